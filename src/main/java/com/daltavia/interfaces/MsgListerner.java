package com.daltavia.interfaces;

import com.daltavia.model.Msg;
import com.daltavia.model.TeamRequest;

import java.io.Serializable;

/**
 * Sends what the chat input produced: text, or an option such as Image with no data.
 */
public interface MsgListerner {
    void onSend(Msg.Type type, Serializable data);

    /** A tap on something in a message, such as an answer to a question. */
    default void onClickView(Object obj) {
    }

    /** A team invitation in the chat, accepted or refused. */
    default void onTeamInviteClick(TeamRequest teamRequest, boolean isAccept) {
    }
}
