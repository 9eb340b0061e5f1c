package com.daltavia.interfaces;

import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;

import java.util.List;

/**
 * The chat screen as ConversationManager drives it: each part is redrawn from the conversation
 * that the manager holds.
 */
public interface IConversationUI {

    void notifyLoading(int visibility);

    /**
     * conversation is null when none could be loaded.
     */
    void notifyEmptyDataView(NewConversation conversation);

    void notifyTitleBar(NewConversation conversation);

    void notifyRecyclerView(NewConversation conversation);

    void notifyTopFloatView(NewConversation conversation);

    void notifyInviteVideoCallBtn(NewConversation conversation);

    void notifyMsgInputLayout(NewConversation conversation);

    void notifyAdapterConversation(NewConversation conversation);

    /**
     * isNewest: the newest page, which replaces the list; else an older page to append.
     */
    void loadHistoryMsgsNotify(boolean isNewest, List<Msg> msgs);

    void notifyExperienceCardsCount(int count);
}
