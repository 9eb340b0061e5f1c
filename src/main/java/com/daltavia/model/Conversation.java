package com.daltavia.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.utils.AppBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Instrumented
public class Conversation extends BaseModel {

    public enum Action {
        JOIN(1), BLACK(0), USE_ROSE(2), DELETE(3);

        private final int id;

        Action(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }

    @SerializedName("id")
    public int conversation_id;

    public Member member;

    // 开启排名显示 | 自己是否是star
    public int star;
    // 来源：互相喜欢、异性猜拳
    public String source;
    // 是否来源于视频房
    @SerializedName("from_video_room")
    public boolean fromVideoRoom;
    // 聊天框开启状态
    public boolean open;
    // 消息未读状态
    public boolean unread;

    // 开启状态：显示用户资料
    public boolean see_info;
    // 在线状态：是否男在线 | 是否女在线
    public LiveStatus live_status;

    // 聊天框自定义信息
    public HashMap<String, String> custom_msg;
    public boolean asking;
    /*
    *  是否屏蔽信件
    * */
    public boolean private_chat;
    /*
    * 男性用户状态
    * */
    public String male_status;
    /*
     * 女性用户状态
     * */
    public String female_status;

    public boolean free;

    public String time() {
        return CommonUtils.formatTime(updated_at);
    }

    public boolean isDuiduiBump() {
        return source != null && source.equals("from_duiduibump");
    }

    public String source(Context context) {
        if (CurrentMember.mine(context).isFemale()) {
            return female_status;
        } else {
            return male_status;
        }
    }

    public Member male_member;
    public Member female_member;
    public Date updated_at;


    public Date read_last_at;

    public int unread_count;
    public int msg_count;
    public long gift_price;
    /*
    * 标识目标是否为未读，对方有消息才显示
    * */
    public boolean target_unread;

    public boolean show_blind_date_request;

    public Member currentMember() {
        if (member.member_id.equals(male_member.member_id)) {
            return female_member;
        } else {
            return male_member;
        }
    }

    public boolean otherIsBabyCupid() {
        return member != null && member.is_baby_cupid;
    }

    public boolean otherIsCupid() {
        return member != null && member.is_matchmaker;
    }

    public void createStatus() {
        ConversationStatus status = new ConversationStatus();
        status.conversation_id = conversation_id;
        status.unreadCount = unread_count;
        status.status = unread_count == 0 ? 1 : 0;
        status.save();
    }

    public int unreadMsgCount() {
        List<ConversationStatus> list = ConversationStatus.find(ConversationStatus.class, "CONVERSATIONID = ? AND STATUS =  ?", "" + this.conversation_id, "" + ConversationStatus.Status.UNREAD.value);
        if (list.size() > 0) {
            ConversationStatus status = list.get(0);
            return status.unreadCount;
        } else {
            return 0;
        }
    }

    public static int allUnreadMsgCount(Context context){
        Cursor cursor = null;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(MiscUtils.getMetaValue(context, "DATABASE")).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            cursor =
                !(db instanceof SQLiteDatabase) ? db.rawQuery("Select Sum(UNREAD_COUNT) as s from CONVERSATION_STATUS",null) :SQLiteInstrumentation.rawQuery(db,"Select Sum(UNREAD_COUNT) as s from CONVERSATION_STATUS",null);
            int unreadCount = 0;
            if (cursor.moveToFirst()) {
                unreadCount = cursor.getInt(cursor.getColumnIndex("s"));
            }
            return unreadCount;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null){
                try{
                    cursor.close();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return 0;
    }

    public void setRead() {
        List<ConversationStatus> list = ConversationStatus.find(ConversationStatus.class, "CONVERSATIONID = ? ", conversation_id + "");
        if (list.size() > 0) {
            ConversationStatus status = list.get(0);
            status.status = ConversationStatus.Status.READ.value;
            status.unreadCount = 0;
            status.save();

            AppBus.getInstance().post(status);
        }
    }

    /** The conversations kept on this device, as the list last saved them. */
    public static List<Conversation> getConversations() {
        return listAll(Conversation.class);
    }

    /**
     * Keeps the conversation as one row under its server id, after its members (the row keeps
     * only their ids), so that getConversations gives them back.
     */
    @Override
    public long save() {
        for (Member m : new Member[]{member, male_member, female_member}) {
            if (m != null) m.save();
        }
        setId((long) conversation_id);
        return super.save();
    }

    public static int unreadCount() {
        return ConversationStatus.find(ConversationStatus.class, "STATUS =  ?", "" + ConversationStatus.Status.UNREAD.value).size();
    }

    public boolean isCurrConversationMatchmaker(Context context) {
        return !TextUtils.isEmpty(source) && "from_matchmaker".equals(source) && CurrentMember.mine(context).isMatchmaker;
    }

    public List<String> getCustomMsgKeys() {
        if (this.custom_msg == null || this.custom_msg.size() == 0) {
            return null;
        }
        Iterator it = this.custom_msg.keySet().iterator();
        List keys = new ArrayList();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }

}
