/*
 * Part of the backend stand-in (see Backend): one-to-one video calls (video_calls) and their
 * camera, a chat's video blind-date invitations (video_bd_requests), a private video room opened
 * from a call, and a video room's stage: a member's request, the presenter's invitation
 * (video_invites), the guest's answer and his leaving, and the presenter's prompt to give a guest
 * gifts. Each change of a call or an invitation is also sent to the other member as the server's
 * custom IM message (the IM stand-in, NimStore), which is how the app hears that it is called,
 * accepted, refused or hung up, that the camera was switched, invited onto a video room's stage,
 * that the stage changed, or asked to score the room's presenter; a guest's leaving and the prompt
 * go to the room's chat room. A call that ends (hung up, refused, cancelled) leaves its VideoCall
 * message in the pair's chat.
 */
package com.elvavik.backend;

import com.elvavik.backend.Backend.Failure;
import com.elvavik.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStore;

import static com.elvavik.backend.Backend.num;
import static com.elvavik.backend.Backend.obj;
import static com.elvavik.backend.Backend.str;

final class Calls {
    private final Backend b;
    private final Rules rules;

    Calls(Backend backend, Rules rules) {
        b = backend;
        this.rules = rules;
    }

    JsonElement answer(Req r) {
        if (r.is("POST", "video_calls/call")) return call(r);
        if (r.is("POST", "video_calls/*/operation")) return answerCall(r, "0".equals(r.param("type")) ? "accept" : "refuse");
        if (r.is("POST", "video_calls/*/cancel")) return change(r, "waiting", "cancel", null);
        if (r.is("POST", "video_calls/*/hung_up")) return hangUp(r);
        if (r.is("POST", "video_calls/*/switch")) return cameraSwitch(r);
        if (r.is("POST", "video_rooms/private")) return privateRoom(r);
        if (r.is("POST", "video_bd_requests")) return invite(r);
        if (r.is("POST", "video_bd_requests/*")) return answerInvite(r);
        if (r.is("POST", "video_rooms/*/hang_up")) return leaveStage(r);
        if (r.is("GET", "video_rooms/*/request")) return applyForStage(r);
        if (r.is("POST", "video_rooms/invite")) return inviteOnStage(r);
        if (r.is("POST", "video_rooms/invite_after") || r.is("POST", "video_invite(_log)?s/*/operation")) return takeStage(r);
        if (r.is("POST", "video_invites/*/ask_gift")) return askGift(r);
        return null;
    }

    /** The price of a minute's call in roses: the kept configuration's. */
    private int price() {
        return b.all("configurations").stream().mapToInt(c -> num(str(c, "one_minute_consume_gift"))).findFirst().orElse(0);
    }

    private int roses(String memberId) {
        return num(str(b.find("members", memberId), "rose_count"));
    }

    /**
     * A call rings the receiver; one already in a call is busy. A member who is neither female
     * nor a cupid pays for it (the caller first), and must have a minute's roses.
     */
    private JsonElement call(Req r) {
        JsonObject caller = r.me();
        JsonObject receiver = b.find("members", r.param("receiver_id"));
        if (receiver == null) throw new Failure(404, 40404, "找不到资源");
        String payer = payer(caller) ? str(caller, "id") : payer(receiver) ? str(receiver, "id") : null;
        if (str(caller, "id").equals(payer) && roses(payer) < price()) throw new Failure(403, 50002, "玫瑰不足");
        boolean busy = b.all("video_calls").stream().anyMatch(c -> ("waiting".equals(str(c, "status")) || "accept".equals(str(c, "status")))
                && (str(receiver, "id").equals(str(c, "caller_id")) || str(receiver, "id").equals(str(c, "receiver_id"))));
        JsonObject call = b.keep("video_calls", obj("caller_id", caller.get("id"), "receiver_id", receiver.get("id"),
                "status", busy ? "busy" : "waiting", "free", payer == null, "payer_id", payer, "timestamp", now(), "camera", true));
        call.addProperty("channel_id", "video_call_" + str(call, "id"));
        if (!busy) tell(call, str(caller, "id"), str(receiver, "id"));
        return b.view("video_calls", call, caller);
    }

    private static boolean payer(JsonObject m) {
        return num(str(m, "sex")) != 1 && !Boolean.parseBoolean(str(m, "is_matchmaker"));
    }

    /** The receiver accepts (a paying receiver needs a minute's roses) or refuses a ringing call. */
    private JsonElement answerCall(Req r, String status) {
        JsonObject call = found(r);
        if (!str(r.me(), "id").equals(str(call, "receiver_id"))) throw new Failure(403, 40301, "无权操作");
        if ("accept".equals(status) && str(r.me, "id").equals(str(call, "payer_id")) && roses(str(r.me, "id")) < price()) {
            throw new Failure(403, 50002, "玫瑰不足");
        }
        if ("accept".equals(status)) call.addProperty("accepted_at", now());
        return change(r, "waiting", status, call);
    }

    /**
     * Ends an accepted call: the payer pays each begun minute, as far as the roses go, to the
     * other member; both read its duration and cost.
     */
    private JsonElement hangUp(Req r) {
        JsonObject call = found(r);
        if ("accept".equals(str(call, "status"))) {
            int seconds = (int) (now() - num(str(call, "accepted_at")));
            String payer = str(call, "payer_id");
            int roses = payer == null ? 0 : Math.min(roses(payer), (seconds + 59) / 60 * price());
            if (roses > 0) {
                String other = payer.equals(str(call, "caller_id")) ? str(call, "receiver_id") : str(call, "caller_id");
                rules.spend(b.find("members", payer), roses, other, obj("scene_type", "video_call"));
                call.add("income", obj("money", roses * Rules.FEN_PER_ROSE));
            }
            Backend.merge(call, obj("duration", seconds, "reduce_rose", roses));
        }
        return change(r, "accept", "hung_up", call);
    }

    /**
     * A member of the call moves it on from the given status; the other member is told. Its end
     * (hung up, refused, cancelled) is a VideoCall message of the caller in the pair's chat.
     */
    private JsonElement change(Req r, String from, String to, JsonObject call) {
        call = call != null ? call : found(r);
        String me = str(r.me(), "id"), other = other(call, me);
        if (from.equals(str(call, "status"))) {
            call.addProperty("status", to);
            tell(call, me, other);
            if (!to.equals("accept")) rules.addToChat(b.find("members", str(call, "caller_id")), str(call, "receiver_id"), obj("meta_type", "VideoCall", "videocall", b.view("video_calls", call, null)));
        }
        return b.view("video_calls", call, r.me);
    }

    /** The camera's operator turns it on or off (switch): the call keeps it as camera, and the other member is told. */
    private JsonElement cameraSwitch(Req r) {
        JsonObject call = found(r);
        String other = other(call, str(r.me(), "id"));
        call.addProperty("camera", Boolean.parseBoolean(r.param("switch")));
        tell(call, str(r.me, "id"), other);
        return b.view("video_calls", call, r.me);
    }

    /** The other member of the call; refused to one not in it. */
    private static String other(JsonObject call, String me) {
        if (!me.equals(str(call, "caller_id")) && !me.equals(str(call, "receiver_id"))) throw new Failure(403, 40301, "无权操作");
        return me.equals(str(call, "caller_id")) ? str(call, "receiver_id") : str(call, "caller_id");
    }

    private JsonObject found(Req r) {
        JsonObject record = b.find(r.seg(0), r.seg(1));
        if (record == null) throw new Failure(404, 40404, "找不到资源");
        return record;
    }

    /** The server's custom IM message (CustomMsg, type VIDEO_CALL) from one member of the call to the other. */
    private void tell(JsonObject call, String from, String to) {
        JsonObject view = b.view("video_calls", call, b.find("members", to));
        NimStore.push(from, to, obj("msgType", "VIDEO_CALL", "videoCall", view).toString());
    }

    // ---- a chat's video blind-date invitation ----

    /** The invitation waits for its target, who is told; it lapses by its timestamp (seconds). */
    private JsonElement invite(Req r) {
        JsonObject request = b.keep("video_bd_requests", obj("initiator_id", r.me().get("id"), "target_id", r.param("target_id"),
                "status", "waiting", "timestamp", now(), "scene_type", r.param("scene_type"), "video_room_id", r.param("video_room_id")));
        return sendInvite(request, r.param("target_id"), r.me);
    }

    /** The target accepts or refuses it, the initiator cancels it. */
    private JsonElement answerInvite(Req r) {
        JsonObject request = found(r);
        String me = str(r.me(), "id");
        boolean initiator = me.equals(str(request, "initiator_id"));
        if (!initiator && !me.equals(str(request, "target_id"))) throw new Failure(403, 40301, "无权操作");
        if ("waiting".equals(str(request, "status"))) request.addProperty("status", r.param("type"));
        // accepted, it opens a video room for both: the one it names, else the initiator's own
        if ("accept".equals(str(request, "status")) && b.find("video_rooms", str(request, "video_room_id")) == null) {
            request.add("video_room_id", rules.ownVideoRoom(b.find("members", str(request, "initiator_id"))).get("id"));
        }
        return sendInvite(request, initiator ? str(request, "target_id") : str(request, "initiator_id"), r.me);
    }

    private JsonObject sendInvite(JsonObject request, String to, JsonObject me) {
        JsonObject push = inviteView(request, b.find("members", to));
        NimStore.push(str(me, "id"), to, obj("msgType", "VIDEO_BLIND_DATE_REQUEST", "videoBlindDateRequest", push).toString());
        return inviteView(request, me);
    }

    private JsonObject inviteView(JsonObject request, JsonObject viewer) {
        JsonObject v = b.view("video_bd_requests", request, viewer);
        JsonObject initiator = b.find("members", str(request, "initiator_id"));
        if (initiator != null) v.add("initiator", rules.member(initiator, viewer));
        JsonObject room = b.find("video_rooms", str(request, "video_room_id"));
        if (room != null) v.add("video_room", rules.videoRoom(room, viewer));
        return v;
    }

    // ---- a video room's stage ----

    /** A member asks to go on the stage: kept once among the room's requests, which its presenter invites from. */
    private JsonElement applyForStage(Req r) {
        JsonObject room = found(r);
        String coll = "video_rooms/" + r.seg(1) + "/requests";
        if (b.filter(coll, obj("member_id", r.me().get("id"))).isEmpty()) b.create(coll, new JsonObject(), r.me);
        return Backend.merge(rules.videoRoom(room, r.me), obj("requested", true));
    }

    /**
     * The presenter invites members (invite_ids[]) onto his room's stage, free or to be paid: each
     * gets an invite and is told (CM_VIDEO_INVITE) with the room and his invite's id.
     */
    private JsonElement inviteOnStage(Req r) {
        JsonObject room = b.filter("video_rooms", obj("member_id", r.me().get("id"))).stream().findFirst().orElseThrow(() -> new Failure(404, 40404, "找不到资源"));
        for (JsonElement id : r.params.has("invite_ids") ? r.params.getAsJsonArray("invite_ids") : new JsonArray()) {
            inviteOnStage(room, id, Boolean.parseBoolean(r.param("is_free_invite")));
        }
        return obj("status", "success");
    }

    private void inviteOnStage(JsonObject room, JsonElement id, boolean free) {
        JsonObject invite = b.keep("video_invites", obj("video_room_id", room.get("id"), "member_id", id, "status", "waiting", "pay_fee", free ? "free" : "no_pay"));
        JsonObject msg = obj("uniq_id", now(), "videoRoom", rules.videoRoom(room, b.find("members", id.getAsString())),
                "videoInviteMsg", obj("current_time", now(), "is_free_invite", free, "ids", obj(str(invite, "id"), id)));
        NimStore.push(str(room, "member_id"), id.getAsString(), obj("msgType", "CM_VIDEO_INVITE", "videoRoomMsg", msg).toString());
    }

    /**
     * 私密直播 from a call: the caller's own video room becomes a private one (unvisible) that he
     * presents in, and the other member (female_id) is invited onto its stage for free.
     */
    private JsonElement privateRoom(Req r) {
        JsonObject female = b.find("members", r.param("female_id"));
        if (female == null) throw new Failure(404, 40404, "找不到资源");
        JsonObject room = Backend.merge(rules.presenting(rules.ownVideoRoom(r.me())), obj("unvisible", true));
        inviteOnStage(room, female.get("id"), true);
        return rules.videoRoom(room, r.me);
    }

    /**
     * The invitee answers his invite (video_invite_id, or the id in the path; status 1 accepts).
     * Accepting a waiting invite seats him in his sex's seat unless it is taken; with a guest of
     * the other sex seated, the two have a blind date (video_blind_dates). The room comes
     * back with how it ended (invited_info), and its stage is told (VIDEO_ROOM) that it changed.
     */
    private JsonElement takeStage(Req r) {
        JsonObject invite = b.find("video_invites", r.params.has("video_invite_id") ? r.param("video_invite_id") : r.seg(1));
        if (invite == null || !str(r.me(), "id").equals(str(invite, "member_id"))) throw new Failure(404, 40404, "找不到资源");
        JsonObject room = b.find("video_rooms", str(invite, "video_room_id"));
        String seat = num(str(r.me, "sex")) == 1 ? "invite_female" : "invite_male", me = str(r.me, "id"), presenter = str(room, "member_id");
        String status = !"1".equals(r.param("status")) ? "refuse" : "waiting".equals(str(invite, "status")) && !room.has(seat) ? "success" : "fail";
        if ("waiting".equals(str(invite, "status"))) invite.addProperty("status", status);
        if ("success".equals(status)) {
            room.add(seat, obj("id", invite.get("id"), "pay_fee", invite.get("pay_fee"), "timestamp", now(), "member", rules.member(r.me, null)));
            String other = seat.equals("invite_male") ? "invite_female" : "invite_male";
            if (room.get(other) instanceof JsonObject) { // a man and a woman on the stage: a blind date through the presenter
                String them = str(room.getAsJsonObject(other).getAsJsonObject("member"), "id");
                b.keep("video_blind_dates", obj("video_room_id", room.get("id"), "cupid_id", presenter, "male_id", seat.equals("invite_male") ? me : them, "female_id", seat.equals("invite_male") ? them : me));
            }
            String requests = "video_rooms/" + str(room, "id") + "/requests";
            b.filter(requests, obj("member_id", me)).forEach(asked -> b.data.get(requests).remove(str(asked, "id")));
            for (String seated : new String[]{"invite_male", "invite_female"}) {
                if (room.has(seated)) tellRoom(room, presenter, str(room.getAsJsonObject(seated).getAsJsonObject("member"), "id"));
            }
            tellRoom(room, me, presenter);
        }
        return Backend.merge(rules.videoRoom(room, r.me), obj("invited_info", obj("status", status)));
    }

    /** The server's message that a video room changed (VIDEO_ROOM), with the room as the member sees it. */
    private void tellRoom(JsonObject room, String from, String to) {
        JsonObject msg = obj("uniq_id", now(), "videoRoom", rules.videoRoom(room, b.find("members", to)));
        NimStore.push(from, to, obj("msgType", "VIDEO_ROOM", "videoRoomMsg", msg).toString());
    }

    /**
     * The presenter, or the guest himself, takes a guest (target_id) off the stage, his mic
     * closed; a woman's time there counts as the presenter's (female_connected); the room's
     * chat room is told (VIDEO_ROOM). A male guest is asked to score the
     * presenter (VIDEO_INVITE_SCORE): the invite, his time on stage since its timestamp (seconds)
     * and the roses it cost.
     */
    private JsonElement leaveStage(Req r) {
        JsonObject room = found(r);
        String me = str(r.me(), "id"), target = String.valueOf(r.param("target_id")), presenter = str(room, "member_id");
        if (!me.equals(presenter) && !me.equals(target)) throw new Failure(403, 40301, "无权操作");
        for (String seat : new String[]{"invite_male", "invite_female"}) {
            JsonObject invite = room.get(seat) instanceof JsonObject ? room.getAsJsonObject(seat) : null;
            if (invite == null || !target.equals(str(invite.getAsJsonObject("member"), "id"))) continue;
            room.remove(seat);
            if (seat.equals("invite_female")) rules.keepPresentedTime(room.get("member_id"), "female_connected", num(str(invite, "timestamp"))); // the presenter's time with a woman on the stage
            if (seat.equals("invite_male")) {
                JsonObject score = obj("member", rules.member(b.find("members", presenter), b.find("members", target)), "videoInvited", invite.get("id"),
                        "timestamp", now() - num(str(invite, "timestamp")), "rose_count", num(str(invite, "rose_count")));
                NimStore.push(presenter, target, obj("msgType", "VIDEO_INVITE_SCORE", "videoScore", score).toString());
            }
        }
        return rules.videoRoom(rules.tellVideoRoom(Rules.speak(room, target, false), r.me, "VIDEO_ROOM"), r.me);
    }

    /**
     * The presenter asks the room to give gifts to a guest (ask_gift on his invite): the room is
     * told (VIDEO_ROOM_ASK_GIFT, with the guest as its videoGiftTip's target); answers the text shown.
     */
    private JsonElement askGift(Req r) {
        JsonObject invite = found(r), room = b.find("video_rooms", str(invite, "video_room_id"));
        if (!str(r.me(), "id").equals(str(room, "member_id"))) throw new Failure(403, 40301, "无权操作");
        JsonObject guest = b.find("members", str(invite, "member_id"));
        String text = "主持人提醒大家给" + str(guest, "nickname") + "送礼物";
        rules.sendToChatRoom(room, str(r.me, "id"), obj("msgType", "VIDEO_ROOM_ASK_GIFT", "content", text, "videoGiftTip", obj("target", rules.member(guest, null), "content", text)));
        return obj("msg", "已提醒送礼");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
