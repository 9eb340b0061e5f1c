/*
 * Part of the backend stand-in (see Backend): one-to-one video calls (video_calls) and a chat's
 * video blind-date invitations (video_bd_requests). Each change of a call or an invitation is
 * also sent to the other member as the server's custom IM message (the IM stand-in, NimStore),
 * which is how the app hears that it is called, accepted, refused or hung up.
 */
package com.elvavik.backend;

import com.elvavik.backend.Backend.Failure;
import com.elvavik.backend.Backend.Req;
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
        if (r.is("POST", "video_bd_requests")) return invite(r);
        if (r.is("POST", "video_bd_requests/*")) return answerInvite(r);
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

    /** A member of the call moves it on from the given status; the other member is told. */
    private JsonElement change(Req r, String from, String to, JsonObject call) {
        call = call != null ? call : found(r);
        String me = str(r.me(), "id");
        if (!me.equals(str(call, "caller_id")) && !me.equals(str(call, "receiver_id"))) throw new Failure(403, 40301, "无权操作");
        if (from.equals(str(call, "status"))) {
            call.addProperty("status", to);
            tell(call, me, me.equals(str(call, "caller_id")) ? str(call, "receiver_id") : str(call, "caller_id"));
        }
        return b.view("video_calls", call, r.me);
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
        return v;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
