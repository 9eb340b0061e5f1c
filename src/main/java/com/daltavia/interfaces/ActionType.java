package com.daltavia.interfaces;

public enum ActionType {
    PRESENT, // 送花
    GUEST_PRESENT, // 嘉宾送花
    VIP_PRESENT, // VIP送花
    OPEN_MICROPHONE, // 打开麦克风
    CLOSE_MICROPHONE, // 关闭麦克风
    MAKE_PAIR, // 点鸳鸯
    END, // 结束
    REMOVE, // 移除
    BANNED, // 禁言
    REPORT, // 举报
    CHAT, // 聊天
    GIVE_GIFT, // 送礼物
    APPLY_MIC, // 申请成为嘉宾
    CANCEL_MIC, // 不想再做嘉宾
    ROOM_SYNC, // 房间设置同步
    AT, // @
    ADMIN_SETTING, // 设置房管
    GIVE_GIFT_CHAT, // 房间连送礼物消息
    GUARD,    // 守护天使
    REQUEST_FRIEND, //申请好友
    GUARDIAN_ANGEL// 守护天使
}
