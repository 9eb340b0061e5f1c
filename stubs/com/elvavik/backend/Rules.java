/*
 * Part of the backend stand-in (see Backend): the few rules with domain meaning that the app's
 * jobs rest on. The configuration the server starts with. Sign-in by a captcha (sent by a stand-in SMS that prints it) or by a sign-in
 * service's token; members and their tokens, basic info and visits; chats between two members and their messages;
 * friend requests, black lists and likes; moments and their photos; teams, their members, managers, gags and invitations; a matchmaker's
 * singles board and guests; the wallet (roses and income); gifts that spend
 * roses; orders, which stay unpaid, and the older mall's store (its products by price, its orders); invite codes; love rooms and video rooms (their
 * stage, roles, gifts and contributions, each change sent to the room's chat room); a presenter's time; the GraphQL profile and the horoscope client's calls. A rule
 * returns null to leave the answer to the generic rules, after its side effects.
 */
package com.elvavik.backend;

import com.daltavia.model.Grade;
import com.daltavia.model.Msg;
import com.daltavia.utils.AESUtil;
import com.elvavik.backend.Backend.Failure;
import com.elvavik.backend.Backend.Req;
import com.elvavik.common.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.elvavik.backend.Backend.num;
import static com.elvavik.backend.Backend.obj;
import static com.elvavik.backend.Backend.str;

final class Rules {
    /** The app's own rate (WalletActivity): 10 fen of income buy one rose. */
    static final int FEN_PER_ROSE = 10;
    /** Every how many likes and passes of cards a member is asked to finish the avatar or the phone. */
    static final int CHECK_USERINFO = 5;

    private final Backend b;
    private final SecureRandom random = new SecureRandom();

    Rules(Backend backend) {
        b = backend;
        b.keep("configurations", startConfiguration());
    }

    JsonElement answer(Req r) {
        if (r.seg(0).equals("play")) return play(r);
        if (r.path.equals("graphiql")) return graphql(r);
        if (r.seg(0).equals("store")) return store(r);
        // one-to-one video calls, a chat's video invitations and a video room's stage (Calls)
        if (r.seg(0).matches("video_calls|video_bd_requests|video_invites|video_invite_logs") || r.path.matches("video_rooms/(\\d+/(hang_up|request)|invite|invite_after|private)")) return new Calls(b, this).answer(r);
        // sign-in
        if (r.is("PUT", "auths/send_captcha") || r.is("PUT", "members/send_captcha") || r.is("POST", "members/login_get_captcha")) return sendCaptcha(r);
        if (r.is("POST", "auths/phone_auth")) return signIn(r, "phone", r.param("phone"));
        if (r.is("POST", "auths/wx_auth")) return signIn(r, "wx", first(r, "code", "access_token", "openid", "unionid"));
        if (r.is("POST", "auths/huawei")) return signIn(r, "huawei", r.param("access_token"));
        if (r.is("POST", "members/create")) return createMember(r);
        if (r.is("POST", "members/login")) return phoneLogin(r);
        if (r.is("PUT", "members/*/validate_captcha")) return validatePhone(r);
        if (r.is("POST", "login")) return renewToken(r);
        // the server's settings: the kept configuration; its sub-paths read its lists of texts (agreements)
        if (r.is("GET", "configurations/*")) return setting(r.seg(1));
        // members
        if (r.is("GET", "members/mine")) return member(r.me(), r.me);
        if (r.is("GET", "members/[0-9a-f]{32}")) return inTeam(inScene(member(visited(found(b.find("members", r.seg(1))), r.me()), r.me), r), r); // with the viewer's relation to it
        // a certification video waits for the operators' review; the member reads it back as video_auth
        if (r.is("POST", "auths/video_auth")) return b.view(r.path, b.create(r.path, Backend.merge(r.params.deepCopy(), obj("video_url", r.params.get("video"), "status", "checking")), r.me()), r.me);
        if (r.is("POST", "members/*/upload_avatar")) profile(Backend.merge(self(r, r.seg(1)), obj("avatar_url", r.params.get("avatar"))));
        if (r.is("POST", "members/*/delete_picture")) return Backend.merge(b.view("pictures", b.data.get("pictures").remove(str(mine(r, b.find("pictures", r.param("picture_id"))), "id")), r.me), obj("result", "success"));
        if (r.is("GET", "members/black")) return blacklist(r.me());
        // ExtendInfo: the member as a scene (a team) shows it, with the IM account and avatar
        if (r.is("GET", "members/*/ext")) {
            JsonObject m = found(b.find("members", r.seg(1)));
            return Backend.merge(member(m, r.me), obj("account", m.get("id"), "avatar", m.get("avatar_url"), "type", r.params.get("scene_type")));
        }
        if (r.is("GET", "members/recommends|members/*/favourite")) return b.page("members", r.params, suitors(r.me()), r.me);
        if (r.is("GET", "members/*/follower")) return member(found(follower(self(r, r.seg(1)), r.param("target_id"))), r.me);
        if (r.is("GET", "members/praise_count")) return obj("count", newFollowers(r.me()));
        if (r.is("GET", "members/praise")) return b.page("members", r.params, followers(r.me()), r.me);
        if (r.is("GET", "single_groups/leader(/search)?")) return singles(r);
        // a row of the board opens the chat with that single; her matchmaker tops her (top) or takes her off the board
        if (r.is("GET", "single_groups/leader/*/conversation")) return chat(chatWith(r.me(), str(ledSingle(r), "member_id")), r.me);
        if (r.is("PUT", "single_groups/leader/*/top")) return b.view("single_groups/leader", Backend.merge(ledSingle(r), obj("top", Boolean.parseBoolean(r.param("top")))), r.me);
        if (r.is("DELETE", "single_groups/leader/\\d+")) return b.view("single_groups/leader", b.data.get("single_groups/leader").remove(str(ledSingle(r), "id")), r.me);
        if (r.is("POST", "[a-z_]+/\\d+/like")) return like(r);
        if (r.is("POST", "moments")) return moment(r);
        if (r.is("GET", "moments/list")) return b.page("moments", r.params, b.filter("moments", r.params), r.me); // member_id names whose, even the caller
        // a moment's comments, newest first (a reply names its comment as parent_id); one comment is moment_comments/{id}, its replies oldest first;
        // each as its viewer reads it (is_like, allow_delete)
        if (r.is("GET", "moments/\\d+/comment")) {
            List<JsonObject> comments = b.filter(r.path, r.params);
            comments.removeIf(c -> num(str(c, "parent_id")) != 0);
            return b.page("moment_comments", r.params, comments, r.me());
        }
        if (r.is("POST", "moments/\\d+/comment")) return b.view("moment_comments", b.find(r.path, str(b.generic(r).getAsJsonObject(), "id")), r.me);
        if (r.is("GET", "moment_comments/\\d+")) return b.view("moment_comments", found(comment(r.seg(1))), r.me());
        if (r.is("DELETE", "moment_comments/\\d+")) return uncomment(r);
        if (r.is("GET", "moment_comments/\\d+/comment")) {
            List<JsonObject> replies = replies(found(comment(r.seg(1))));
            replies.removeIf(x -> num(str(x, "id")) <= num(r.param("last_id")));
            return b.page("moment_comments", new JsonObject(), replies, r.me());
        }
        if (r.is("GET", "moments/*/like")) return shown(b.generic(r), "created_at");
        if (r.is("PUT", "moments/*/destroy")) return Backend.merge(b.view("moments", b.data.get("moments").remove(str(mine(r, b.find("moments", r.seg(1))), "id")), r.me), obj("status", "hide"));
        // chats and messages
        if (r.is("GET", "chats/search") || r.is("POST", "chats/free") || r.is("POST", "chats/wechat")) return chat(chatWith(r.me(), r.param("target_id")), r.me);
        if (r.is("POST", "members/*/female_like") || r.is("POST", "members/*/male_like")) {
            b.generic(r);
            return chat(chatWith(r.me(), r.seg(1)), r.me);
        }
        if (r.is("GET", "chats/list")) return chatsOfType(r);
        if (r.is("GET", "chats/search_by_nickname")) return chatsNamed(r);
        if (r.is("GET", "chats/recent_visitor")) return shown(visitors(looked(r, "recent_visitor")), "created_at");
        if (r.is("GET", "chats/notification")) return shown(notifications(looked(r, "notification")), "created_at");
        if (r.is("GET", "chats/video_blind_date")) return blindDates(looked(r, "video_blind_date"));
        if (r.is("GET", "chats/unread_count")) return obj("count", b.all("chats").stream().filter(c -> has(c, str(r.me(), "id"))).mapToLong(c -> unread(c, str(r.me, "id"))).sum());
        if (r.is("GET", "chats")) return myChats(r);
        if (r.is("GET", "conversations")) return conversations(r);
        if (r.is("GET", "conversations/search")) { // its pages count from 1
            r.params.addProperty("page", num(r.param("page")) - 1);
            return conversations(r);
        }
        if (r.is("GET", "conversations/\\d+")) return conversation(myChat(r, r.seg(1)), r.me);
        if (r.is("PUT", "conversations/\\d+")) return conversation(act(r), r.me);
        if (r.is("GET", "chats/\\d+")) return chat(myChat(r, r.seg(1)), r.me);
        // NewConversation.Action: switch 1 opens free chat, 0 (CLOSE_CHAT) takes the chat out of the caller's lists
        if (r.is("POST", "chats/*/switch")) {
            JsonObject c = myChat(r, r.seg(1));
            return chat("1".equals(r.param("switch")) ? Backend.merge(c, obj("free_chat", true)) : hide(c, r.me.get("id")), r.me);
        }
        if (r.is("POST", "conversations/*/(msgs|answer|gift)")) return send(r, r.seg(1), r.seg(2));
        if (r.is("GET", "conversations/*/msgs(/before)?")) return msgs(r);
        // friends
        if (r.is("POST", "friend_requests")) return requestFriend(r);
        if (r.is("GET", "friend_requests(/search)?")) return friendRequests(r);
        if (r.is("POST", "friend_requests/*")) return answerRequest(r);
        if (r.is("GET", "friends(/search)?")) return friends(r);
        if (r.is("DELETE", "friends/*")) return unfriend(r);
        // teams
        if (r.is("POST", "teams")) return createTeam(r);
        if (r.is("GET", "teams")) return teams(r, null);
        if (r.is("GET", "teams/search")) return teams(r, String.valueOf(r.param("key_word")));
        if (r.is("GET", "teams/key_word")) return setting("team_key_words");
        if (r.is("GET", "teams/\\d+")) return team(found(b.find("teams", r.seg(1))), r.me());
        if (r.is("POST", "teams/*/request")) return joinTeam(r);
        if (r.is("POST", "teams/*/leave")) return leaveTeam(r);
        if (r.is("GET", "teams/*/(member_list|active_members)")) return teamMembers(r);
        if (r.is("POST", "teams/*/(manager|gag|remove)")) return manage(r);
        if (r.is("POST", "teams/*/invite")) return inviteIntoTeam(r);
        if (r.is("PUT", "teams/*/invite")) return answerTeamInvite(r);
        // 加群 in a video room: the viewer joins the room's team
        if (r.is("POST", "video_rooms/*/add_team")) {
            JsonObject team = found(b.find("teams", str(found(b.find("video_rooms", r.seg(1))), "team_id")));
            join(team, r.me(), str(team, "member_id"));
            JsonArray teams = new JsonArray();
            teams.add(team(team, r.me));
            return teams;
        }
        if (r.is("GET", "teams/*/search_members")) return invitable(r);
        // wallet, gifts, orders
        if (r.is("GET", "wallets")) return bill(r.me());
        if (r.is("POST", "rose_exchange_records")) return exchange(r.me());
        if (r.is("POST", "cash_requests")) return cash(r);
        if (r.is("GET", "cash_requests/preview")) return cashPreview(r);
        // a payout account waits for the operators' review; its photo is read back as auth_photo_url
        if (r.is("POST", "cash_requests/real_name_certifications")) return b.create(r.path, Backend.merge(r.params.deepCopy(), obj("auth_photo_url", r.params.get("auth_photo"), "status", "checking")), r.me());
        // a presenter's time: this month's (LiveDuration), her video room's by day and period (LiveDurationsDetail) and the periods' rules
        if (r.is("GET", "members/duration")) return duration(r.me());
        if (r.is("GET", "live_durations")) return liveDurations(r);
        if (r.is("GET", "live_durations/instructions")) return periodRules();
        if (r.is("GET", "cash_requests")) return withdrawals(b.page(r.path, r.params, b.filter(r.path, by(r.me())), r.me));
        if (r.is("GET", "incomes|cash_requests|consume_records")) return b.page(r.path, r.params, b.filter(r.path, by(r.me())), r.me);
        if (r.is("GET", "products")) return obj("products", b.page("products", r.params, b.filter("products", obj("category", r.param("category"))), r.me), "pay_methods", new String[]{"alipay", "weixin"});
        if (r.is("GET", "gifts/member_gift_list")) return guardianGifts(r);
        if (r.is("POST", "gifts/gift_list")) return obj("gift", b.page("gifts", new JsonObject(), b.all("gifts"), r.me), "rose", singleRose(r.me), "rose_count", num(str(r.me(), "rose_count")));
        // a gift sent in a chat (scene_type conversation, scene_id the chat) is a message of it
        if (r.is("POST", "gifts/\\d+") && "conversation".equals(r.param("scene_type"))) {
            r.params.addProperty("gift_id", r.seg(1));
            return send(r, r.param("scene_id"), "gift").get("consume_record");
        }
        // a gift in a love room or a video room: from the gift panel (its scene) or the room's rose button
        if (r.is("POST", "gifts/\\d+") && String.valueOf(r.param("scene_type")).matches("room|video_room") || r.is("POST", "rooms/\\d+/gifts|video_rooms/\\d+/give_gifts")) return giftInRoom(r);
        // a gift given in a team's chat (scene_type team, scene_id the team) is told to the team (TEAM_GIFT)
        if (r.is("POST", "gifts/\\d+") && "team".equals(r.param("scene_type"))) {
            JsonObject record = spendOnGift(r, r.seg(1));
            toTeam(found(b.find("teams", r.param("scene_id"))), r.me, obj("msgType", "TEAM_GIFT", "giftConsumeRecord", record));
            return record;
        }
        if (r.is("POST", "gifts/\\d+")) return spendOnGift(r, r.seg(1));
        if (r.verb.equals("POST") && r.params.has("gift_id")) spendOnGift(r, r.param("gift_id"));
        if (r.is("GET", "video_rooms/home")) return videoRoomSections(r.me);
        if (r.is("GET", "video_rooms/receiption")) return videoRoom(found(reception(r.me())), r.me);
        // a member's own video room, and a video room as the rooms read it
        if (r.is("GET", "video_rooms")) return videoRoom(ownVideoRoom(r), r.me);
        if (r.is("GET", "video_rooms/\\d+")) return videoRoom(unblocked(r), r.me);
        if (r.is("POST", "video_rooms/*/leave")) leaveOwnVideoRoom(found(b.find("video_rooms", r.seg(1))), r.me());
        // live rooms, their mic requests and rose packets
        if (r.is("POST", "rooms")) return room(openRoom(r), r.me);
        if (r.is("GET", "rooms/\\d+")) return room(unblocked(r), r.me);
        // the room lists, newest first, a page at a time
        if (r.is("GET", "rooms/list")) return rooms(r);
        if (r.is("GET", "video_rooms/list")) return videoRooms(r);
        if (r.is("POST", "rooms/*/requests2")) return requestMic(r);
        if (r.is("PUT", "rooms/*/requests")) return seat(r);
        if (r.is("POST", "rooms/*/switch")) return room(micSwitch(r), r.me);
        // the love rooms' and video rooms' stage, roles and gifts, told to their chat rooms as they change
        if (r.is("POST", "rooms/\\d+/operate")) return room(unseat(presented(r), r.param("target_id")), r.me);
        if (r.is("POST", "(video_)?rooms/\\d+/block_user")) return blockUser(r);
        if (r.is("POST", "(video_)?rooms/\\d+/gag")) return gag(r);
        if (r.is("POST", "(video_)?rooms/\\d+/role")) return setRole(r);
        if (r.is("POST", "rooms/\\d+/(guardian_angel|sweetheart)")) return relate(r);
        if (r.is("PUT", "members/remove_sweetheart")) return parted(r.me());
        if (r.is("POST", "rooms/\\d+/contribution")) return paged(givers("room", r.seg(1), null, r.me), r.params);
        if (r.is("GET", "(video_)?rooms/\\d+/mic_list")) return paged(givers(Backend.singular(r.seg(0)), r.seg(1), r.param("target_id"), r.me), r.params);
        if (r.is("GET", "(video_)?rooms/\\d+/mic_contribution")) return stageContributions(r);
        if (r.is("POST", "video_rooms/\\d+/switch")) return videoRoom(tellVideoRoom(micSwitch(r), r.me, "VIDEO_ROOM"), r.me);
        if (r.is("PUT", "video_rooms/\\d+/notice")) return videoRoom(tellVideoRoom(Backend.merge(presented(r), obj("notice", r.param("notice"))), r.me, "VIDEO_ROOM_NOTICE"), r.me);
        if (r.is("POST", "video_rooms/\\d+/push_msg")) return pushMsg(r);
        if (r.is("POST", "rooms/*/sync")) return sync(r);
        if (r.is("GET", "red_packets")) return obj("rose_count", num(str(r.me(), "rose_count")));
        if (r.is("POST", "red_packets")) return packet(openPacket(r), r.me);
        if (r.is("GET", "red_packets/\\d+")) return packet(found(b.find("red_packets", r.seg(1))), r.me);
        if (r.is("POST", "red_packets/\\d+")) return packet(grab(r), r.me);
        if (r.is("POST", "pays/*")) return order(r);
        if (r.is("GET", "pays/detail")) return b.view("pays", found(b.find("pays", r.param("out_trade_no"))), r.me);
        // matchmaker applications, in review until the operators decide; the video is read back as video_url
        if (r.is("POST", "cupids/cupid")) return b.view("cupids", b.create("cupids", Backend.merge(r.params.deepCopy(), obj("video_url", r.params.get("video"), "status", "checking")), r.me()), r.me);
        if (r.is("GET", "cupids/cupid_instructions")) return cupidApplyInfo(r.me());
        // the matchmakers: the applications the operators passed
        if (r.is("GET", "cupids")) return b.page("cupids", r.params, where("cupids", "status", "pass"), r.me);
        // invite codes
        if (r.is("GET", "invite_codes/instruction")) return obj("invite_code", inviteCode(r.me()), "rules", new String[]{"好友填写你的邀请码，即成为你邀请的会员"});
        if (r.is("GET", "invite_codes/share_preview")) return obj("html", "<html><body><h2>我的邀请码：" + inviteCode(r.me()) + "</h2></body></html>");
        if (r.is("POST", "invite_codes/fill_in")) return fillInInviteCode(r);
        if (r.is("GET", "invite_codes/invited")) return shown(b.page("invite_codes", r.params, b.filter("invite_codes", obj("inviter_id", str(r.me(), "id"))), r.me), "created_at");
        return null;
    }

    // ---- members ----

    /** The members of the other sex, newest first, less those the member liked or passed: the cards a member is offered. */
    private List<JsonObject> suitors(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : b.all("members")) if (m != me && num(str(m, "sex")) != num(str(me, "sex")) && !judged(me, m)) out.add(m);
        return out;
    }

    /** Whether the viewer already liked (male_like, female_like) or passed (ignore) the member's card. */
    private boolean judged(JsonObject me, JsonObject m) {
        for (String judgement : new String[]{"male_like", "female_like", "ignore"}) {
            if (!b.filter("members/" + str(m, "id") + "/" + judgement, by(me)).isEmpty()) return true;
        }
        return false;
    }

    /** The member of this id when it liked me (male_like or female_like): a like makes a follower. */
    private JsonObject follower(JsonObject me, String id) {
        for (String like : new String[]{"male_like", "female_like"}) {
            if (!b.filter("members/" + str(me, "id") + "/" + like, obj("member_id", id)).isEmpty()) return b.find("members", id);
        }
        return null;
    }

    /** The members who liked me, my followers, less those I liked back or passed (the follow tab's cards). */
    private List<JsonObject> followers(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : b.all("members")) if (follower(me, str(m, "id")) != null && !judged(me, m)) out.add(m);
        return out;
    }

    /** Today's new followers: the likes of me (male_like or female_like) kept today. */
    private int newFollowers(JsonObject me) {
        int count = 0;
        for (String like : new String[]{"male_like", "female_like"}) {
            for (JsonObject l : b.all("members/" + str(me, "id") + "/" + like)) if (str(l, "created_at").startsWith(Backend.now().substring(0, 10))) count++;
        }
        return count;
    }

    /**
     * The caller's singles on the board (single_groups/leader, its leader_id): those of the sex asked
     * (source), or in the search those whose nickname holds search_key, or whose ID (uid) it is.
     */
    private JsonArray singles(Req r) {
        String key = String.valueOf(r.param("search_key"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject single : where("single_groups/leader", "leader_id", str(r.me(), "id"))) {
            JsonObject m = b.find("members", str(single, "member_id"));
            if (m != null && (r.path.endsWith("search") ? String.valueOf(str(m, "nickname")).contains(key) || key.equals(String.valueOf(AESUtil.decryptInt(str(m, "id"), AESUtil.KeyIv.MEMBER)))
                    : num(r.param("source")) == num(str(m, "sex")))) found.add(single);
        }
        found.sort((x, y) -> Boolean.compare("true".equals(str(y, "top")), "true".equals(str(x, "top")))); // the tops first
        return b.page("single_groups/leader", r.params, found, r.me);
    }

    /** The entry of the board the path names (single_groups/leader/{id}), which only the single's matchmaker (leader_id) may use. */
    private JsonObject ledSingle(Req r) {
        JsonObject single = found(b.find("single_groups/leader", r.seg(2)));
        if (!str(r.me(), "id").equals(str(single, "leader_id"))) throw new Failure(403, 40301, "无权操作");
        return single;
    }

    /** Whether a member is a matchmaker's guest, whose info she may save: a single on her board, a guest on her video room's stage, or in a call with her. */
    boolean guestOf(JsonObject me, String id) {
        if (me == null || !"true".equals(str(me, "is_matchmaker"))) return false;
        String mine = str(me, "id");
        for (JsonObject single : where("single_groups/leader", "leader_id", mine)) if (id.equals(str(single, "member_id"))) return true;
        for (JsonObject room : where("video_rooms", "member_id", mine)) {
            for (String seat : new String[]{"invite_male", "invite_female"}) {
                if (room.get(seat) instanceof JsonObject && id.equals(str(room.getAsJsonObject(seat).getAsJsonObject("member"), "id"))) return true;
            }
        }
        for (JsonObject call : b.all("video_calls")) {
            if (mine.equals(str(call, "caller_id")) && id.equals(str(call, "receiver_id")) || id.equals(str(call, "caller_id")) && mine.equals(str(call, "receiver_id"))) return true;
        }
        return false;
    }

    /** The video rooms, one section per type (type_id, 0 when none), as the room list's home reads them. */
    private JsonArray videoRoomSections(JsonObject me) {
        java.util.Map<Integer, JsonArray> types = new java.util.TreeMap<>();
        for (JsonObject room : b.all("video_rooms")) {
            types.computeIfAbsent(num(str(room, "type_id")), t -> new JsonArray()).add(videoRoom(room, me));
        }
        JsonArray sections = new JsonArray();
        for (java.util.Map.Entry<Integer, JsonArray> type : types.entrySet()) sections.add(obj("id", type.getKey(), "video_rooms", type.getValue()));
        return sections;
    }

    /** A member as the viewer reads it (V2Member): never its token; its photos, its age, its relation to the viewer and their chat (conversation_id); to itself, its income as money. */
    JsonObject member(JsonObject m, JsonObject me) {
        JsonObject v = m.deepCopy();
        v.remove("token");
        v.addProperty("member_id", AESUtil.decryptInt(str(m, "id"), AESUtil.KeyIv.MEMBER)); // the uid inside the id
        v.addProperty("avatar_url", avatar(m));
        if (!v.has("check_userinfo")) v.addProperty("check_userinfo", CHECK_USERINFO);
        if (!v.has("grade")) v.addProperty("grade", Grade.RANK_C.value); // a matchmaker's rating of the member (GuestInfoDialog), the middle one until she rates it
        JsonArray photos = new JsonArray();
        for (JsonObject p : b.filter("pictures", by(m))) photos.add(obj("id", p.get("id"), "url", p.get("picture")));
        v.add("photos", photos);
        try {
            v.addProperty("age", Period.between(LocalDate.parse(str(m, "birthday").substring(0, 10)), LocalDate.now()).getYears());
        } catch (RuntimeException noBirthday) {
            // the member gave none
        }
        basicInfo(m, v);
        JsonElement base = configuration().get("base_config"); // what an invitee's blind dates earn its inviter, in roses
        int reward = base instanceof JsonObject ? num(str(base.getAsJsonObject(), "blind_date_duration_reward")) : 0;
        v.addProperty("invited_member_blind_date_duration_reward_desc", reward > 0 ? "好友相亲奖励" + reward + "支玫瑰" : "");
        List<JsonObject> videos = b.filter("auths/video_auth", by(m));
        if (m == me && !videos.isEmpty()) v.add("video_auth", obj("status", videos.get(0).get("status"), "video_url", videos.get(0).get("video_url")));
        if (me != null && m != me) v.add("member_relation", relation(me, str(m, "id")));
        JsonObject sweetheart = sweetheart(m);
        if (sweetheart != null) v.add("sweetheart_brand", obj("source", "sweetheart", "member_id", sweetheart.get("id"), "nickname", sweetheart.get("nickname"), "avatar", sweetheart.get("avatar_url")));
        doings(m, v);
        JsonObject chat = me == null || m == me ? null : chatBetween(str(me, "id"), str(m, "id"));
        if (chat != null) v.add("conversation_id", chat.get("id"));
        if (m == me) v.addProperty("money", num(str(m, "avaliable"))); // its wallet's income (fen)
        return v;
    }

    /** A member's avatar: her own, or the server's default. */
    private String avatar(JsonObject m) {
        return m.has("avatar_url") ? str(m, "avatar_url") : b.url() + "/files/default/avatar.png";
    }

    /**
     * What a member's page shows of what she did: her moments' count and newest (moment, as
     * NewMoment), the gifts she was given, by gift (gifts, as ReceivedGift), and her teams with her
     * role in each (teams, as NewTeam).
     */
    private void doings(JsonObject m, JsonObject v) {
        List<JsonObject> moments = b.filter("moments", by(m));
        if (!moments.isEmpty()) v.add("moment", obj("count", moments.size(), "content", moments.get(0).get("content"), "image", list(moments.get(0), "moment_images")));
        JsonArray gifts = new JsonArray(), teams = new JsonArray();
        for (JsonElement gift : given(where("consume_records", "target_id", str(m, "id")))) gifts.add(obj("gift", gift, "count", gift.getAsJsonObject().get("gift_count")));
        v.add("gifts", gifts);
        for (JsonObject team : b.all("teams")) {
            for (JsonObject place : b.filter("teams/" + str(team, "id") + "/members", by(m))) teams.add(Backend.merge(team.deepCopy(), obj("team_id", team.get("id"), "role", place.get("role"))));
        }
        v.add("teams", teams);
    }

    /** The member's types of tags (tag_type_id 1, 2, 3): the configuration's list of each and the type the app reads in tag_list. */
    private static final String[][] TAG_TYPES = {{"characters", "性格特点"}, {"interests", "个人爱好"}, {"charming_parts", "魅力部位"}};

    /**
     * A member's basic info in the texts of the kept configuration: the ids chosen in
     * member_detail as detail (a profession among the professions, the others in attrs; marriage and salary also beside it),
     * location_id and hometown_id as province names, and the newest tags kept of each type as
     * tag_list.
     */
    private void basicInfo(JsonObject m, JsonObject v) {
        JsonObject conf = configuration();
        JsonObject attrs = conf.get("attrs") instanceof JsonObject ? conf.getAsJsonObject("attrs") : new JsonObject();
        if (m.get("member_detail") instanceof JsonObject) {
            JsonObject chosen = m.getAsJsonObject("member_detail"), detail = new JsonObject();
            JsonArray professions = new JsonArray();
            if (conf.get("profession") instanceof JsonObject) conf.getAsJsonObject("profession").entrySet().forEach(e -> professions.addAll(e.getValue().getAsJsonArray()));
            for (String key : chosen.keySet()) {
                String id = str(chosen, key), text = key.equals("profession") ? name(professions, "id", id) : attrs.get(key) instanceof JsonObject ? str(attrs.getAsJsonObject(key), id) : null;
                detail.addProperty(key, text != null ? text : id);
            }
            v.add("detail", detail);
            for (String key : new String[]{"marriage", "salary"}) if (detail.has(key)) v.add(key, detail.get(key)); // the cards read these two beside detail
        }
        for (String place : new String[]{"location", "hometown"}) {
            String name = name(list(conf, "provinces"), "location_id", str(m, place + "_id"));
            if (name != null) v.addProperty(place, name);
        }
        JsonArray tags = new JsonArray();
        List<String> types = new ArrayList<>();
        for (JsonObject kept : b.filter("tags", by(m))) {
            String type = str(kept, "tag_type_id");
            if (types.contains(type) || !(kept.get("tag_ids") instanceof JsonArray)) continue; // an older choice
            types.add(type);
            for (JsonElement id : kept.getAsJsonArray("tag_ids")) {
                for (String[] tagType : TAG_TYPES) {
                    for (JsonElement tag : list(conf, tagType[0])) {
                        if (type.equals(str(tag.getAsJsonObject(), "tag_type_id")) && id.getAsString().equals(str(tag.getAsJsonObject(), "tag_id"))) {
                            tags.add(obj("type", tagType[1], "value", str(tag.getAsJsonObject(), "name")));
                        }
                    }
                }
            }
        }
        if (!tags.isEmpty()) v.add("tag_list", tags);
    }

    /** The newest kept configuration, the server's settings. */
    private JsonObject configuration() {
        List<JsonObject> kept = b.all("configurations");
        return kept.isEmpty() ? new JsonObject() : kept.get(0);
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The name of the entry of a list whose key holds the value. */
    private static String name(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value != null && e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return str(e.getAsJsonObject(), "name");
        return null;
    }

    /** A signed-in member's look at another member's page is kept as a visit. */
    private JsonObject visited(JsonObject m, JsonObject me) {
        if (m != me) b.keep("visits", obj("member_id", me.get("id"), "target_id", m.get("id")));
        return m;
    }

    /** The member a path names, which must be the signed-in one. */
    private static JsonObject self(Req r, String id) {
        if (!id.equals(str(r.me(), "id"))) throw new Failure(403, 40301, "无权操作");
        return r.me;
    }

    /** RelationshipStatus: friends, pending requests either way, the viewer's like, black lists either way. */
    private JsonObject relation(JsonObject me, String other) {
        JsonObject rel = new JsonObject();
        String mine = str(me, "id");
        for (JsonObject f : b.filter("friends", by(me))) {
            if (other.equals(str(f, "target_id"))) rel = obj("is_friend", true, "friend_id", f.get("id"));
        }
        for (JsonObject q : b.all("friend_requests")) {
            boolean sent = mine.equals(str(q, "member_id")) && other.equals(str(q, "target_id"));
            if ("normal".equals(str(q, "status")) && (sent || other.equals(str(q, "member_id")) && mine.equals(str(q, "target_id")))) {
                rel.addProperty(sent ? "is_request" : "is_requested", true);
                rel.add("friend_request_id", q.get("id"));
            }
        }
        rel.addProperty("is_like", follower(b.find("members", other), mine) != null); // the viewer liked the other
        rel.addProperty("is_black", !b.filter("members/" + other + "/black", by(me)).isEmpty());
        rel.addProperty("is_blacked", b.all("members/" + mine + "/black").stream().anyMatch(x -> other.equals(str(x, "member_id"))));
        return rel;
    }

    /** BlackMember: whom the viewer blacked (POST members/{id}/black), and when. */
    private JsonArray blacklist(JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject m : b.all("members")) {
            for (JsonObject black : b.filter("members/" + str(m, "id") + "/black", by(me))) {
                list.add(obj("id", black.get("id"), "created_at", black.get("created_at"), "target", member(m, me)));
            }
        }
        return list;
    }

    /** like keeps the viewer's like of a moment or comment, cancel drops it; the record is answered with like_count and is_like. */
    private JsonElement like(Req r) {
        JsonObject liked = found(r.seg(0).equals("moment_comments") ? comment(r.seg(1)) : b.find(r.seg(0), r.seg(1)));
        List<JsonObject> mine = b.filter(r.path, by(r.me()));
        if ("cancel".equals(r.param("operate"))) mine.forEach(x -> b.data.get(r.path).remove(str(x, "id")));
        else if (mine.isEmpty()) b.create(r.path, new JsonObject(), r.me);
        return b.view(r.seg(0), liked, r.me);
    }

    /**
     * A moment as its screens read it: its time in formatTime's form (time_desc), its likers'
     * avatars (avatar_arr) and, for a matchmaker's, her matchmaker record (cupid_id, cupids/{id}).
     */
    void moment(JsonObject record, JsonObject v) {
        v.add("time_desc", record.get("created_at"));
        shown(v, "time_desc");
        JsonArray avatars = new JsonArray();
        for (JsonObject like : b.all("moments/" + str(record, "id") + "/like")) avatars.add(avatar(b.find("members", str(like, "member_id"))));
        v.add("avatar_arr", avatars);
        JsonObject cupid = newest(where("cupids", "member_id", str(record, "member_id")));
        if (cupid != null) v.add("cupid_id", cupid.get("id"));
    }

    /** A comment on a moment (kept under moments/{id}/comment) by its id, as moment_comments/{id} names it. */
    private JsonObject comment(String id) {
        for (String coll : b.data.keySet()) if (coll.matches("moments/\\d+/comment") && b.find(coll, id) != null) return b.find(coll, id);
        return null;
    }

    /** The replies to a comment (its parent_id), oldest first. */
    private List<JsonObject> replies(JsonObject comment) {
        List<JsonObject> replies = where("moments/" + str(comment, "moment_id") + "/comment", "parent_id", str(comment, "id"));
        Collections.reverse(replies);
        return replies;
    }

    /**
     * A comment as its screens read it (MomentComment): its time in formatTime's form, allow_delete
     * for its author, its replies' count (comment_count) and the first three (level_two).
     */
    void comment(JsonObject record, JsonObject v, JsonObject me) {
        shown(v, "created_at");
        v.addProperty("allow_delete", me != null && str(me, "id").equals(str(record, "member_id")));
        List<JsonObject> replies = replies(record);
        v.addProperty("comment_count", replies.size());
        v.add("level_two", b.page("moment_comments", obj("per", 3), replies, me));
    }

    /** Its author deletes a comment, and with it its replies. */
    private JsonElement uncomment(Req r) {
        JsonObject comment = mine(r, comment(r.seg(1)));
        java.util.Map<String, JsonObject> kept = b.data.get("moments/" + str(comment, "moment_id") + "/comment");
        replies(comment).forEach(reply -> kept.remove(str(reply, "id")));
        kept.remove(str(comment, "id"));
        return new JsonObject();
    }

    /** A moment: its text and its photos (the photo[] parts, kept as files) as the app's Moment reads them, moment_images. */
    private JsonElement moment(Req r) {
        JsonArray images = new JsonArray();
        JsonElement photos = r.params.remove("photo");
        if (photos instanceof JsonArray) for (JsonElement url : photos.getAsJsonArray()) images.add(obj("url", url));
        JsonObject moment = b.create("moments", r.params, r.me());
        moment.add("moment_images", images);
        return b.view("moments", moment, r.me);
    }

    // ---- sign-in ----

    private JsonElement sendCaptcha(Req r) {
        String phone = r.param("phone");
        if (phone == null || phone.isEmpty()) throw new Failure(400, 40001, "手机号不能为空");
        String captcha = String.format("%04d", random.nextInt(10000));
        b.keep("captchas", obj("phone", phone, "captcha", captcha));
        System.out.println("SMS stand-in: captcha " + captcha + " to " + phone);
        return obj("msg", "success", "result", "验证码已发送");
    }

    /** The last captcha sent to the phone must match, and serves once. */
    private void checkCaptcha(Req r) {
        for (JsonObject c : b.filter("captchas", obj("phone", r.param("phone")))) {
            if (!str(c, "captcha").equals(r.param("captcha"))) break;
            b.data.get("captchas").remove(str(c, "id"));
            return;
        }
        throw new Failure(400, 40002, "验证码错误");
    }

    /**
     * Signs in by a phone and its captcha, or by a sign-in service's token: a known identity
     * answers its member (action "login"); a new one is kept as an auth, which members/create
     * turns into a member (action "register"). A service's new account is a member, with its
     * user_id and token, from its first sign-in (the app asks for both), and "login" once
     * members/create has registered it.
     */
    private JsonElement signIn(Req r, String kind, String identity) {
        if (identity == null || identity.isEmpty()) throw new Failure(400, 40003, "登录信息不完整");
        boolean phone = kind.equals("phone");
        if (phone) checkCaptcha(r);
        List<JsonObject> known = b.filter("auths", obj("kind", kind, "identity", identity));
        JsonObject auth = !known.isEmpty() ? known.get(0)
                : b.keep("auths", obj("kind", kind, "identity", identity, "phone", phone ? identity : null, "data", r.params.get("data")));
        JsonObject m = b.find("members", str(auth, "member_id"));
        if (m == null && phone) m = byPhone(identity);
        if (m == null && !phone) {
            m = newMember(null, new JsonObject());
            auth.add("member_id", m.get("id"));
        }
        if (m != null && (phone || m.has("registed"))) return register(m, "login");
        JsonObject answer = obj("action", "register", "auth_id", auth.get("id"), "phone", auth.get("phone"));
        return m != null ? Backend.merge(register(m, "register"), answer) : answer;
    }

    /** A list of texts in the newest kept configuration (configurations/agreements reads "agreements"); empty without one. */
    private JsonElement setting(String name) {
        List<JsonObject> kept = b.all("configurations");
        JsonElement texts = kept.isEmpty() ? null : kept.get(0).get(name);
        return texts != null ? texts : new JsonArray();
    }

    /**
     * The configuration the server starts with, the operators' settings: the choices of a
     * member's basic info (attrs, professions, provinces, ages, heights), the tags to choose
     * (characters, interests and charming parts, tag_type_id 1, 2, 3), the rewards (none; the periods
     * of a day whose video room time earns one, live_duration_periods), and the
     * prices in roses: a minute's video call (one_minute_consume_gift), a video room's stage
     * (video_room_rose: the roses and the time of its notice), a private one's, joining a team.
     */
    private static JsonObject startConfiguration() {
        JsonObject c = JsonParser.parseString("{attrs: {education: {1: '高中及以下', 2: '大专', 3: '本科', 4: '硕士及以上'},"
                + " marriage: {1: '未婚', 2: '离异', 3: '丧偶'}, salary: {1: '2000以下', 2: '2000-4000', 3: '4000-6000', 4: '6000-10000', 5: '10000以上'},"
                + " blood_type: {1: 'A型', 2: 'B型', 3: 'AB型', 4: 'O型'}, living_condition: {1: '已购房', 2: '租房', 3: '与父母同住'},"
                + " smoking: {1: '不吸烟', 2: '偶尔吸烟', 3: '经常吸烟'}, need_baby: {1: '想要', 2: '不想要', 3: '视情况而定'},"
                + " drinking: {1: '不喝酒', 2: '偶尔喝酒', 3: '经常喝酒'}, live_with_parent: {1: '愿意', 2: '不愿意', 3: '视情况而定'},"
                + " two_place_love: {1: '接受', 2: '不接受', 3: '视情况而定'}},"
                + " profession: {'IT/互联网': [{id: 1, name: '程序员'}, {id: 2, name: '产品经理'}], '教育/医疗': [{id: 3, name: '教师'}, {id: 4, name: '医生'}],"
                + " '公务员/事业单位': [{id: 5, name: '公务员'}], '其他': [{id: 6, name: '自由职业'}]},"
                + " base_config: {blind_date_duration_reward: 0, video_blind_date_reward: 0, max_baby_cupid_age: 0, first_login_reward: 0},"
                + " live_duration_periods: {day: {name: '白天', range: '08:00-18:00', duration: 3600, reward: 0}, night: {name: '夜晚', range: '18:00-24:00', duration: 3600, reward: 0}},"
                + " guide_urls: [], one_minute_consume_gift: 10, video_room_rose: ['10', '60'], private_video_room_rose: 20, join_team_gift: 11}").getAsJsonObject();
        JsonArray ages = new JsonArray(), heights = new JsonArray(), provinces = new JsonArray();
        for (int age = 18; age <= 60; age++) ages.add(age);
        for (int height = 140; height <= 200; height++) heights.add(height);
        String[] names = "北京 天津 河北 山西 内蒙古 辽宁 吉林 黑龙江 上海 江苏 浙江 安徽 福建 江西 山东 河南 湖北 湖南 广东 广西 海南 重庆 四川 贵州 云南 西藏 陕西 甘肃 青海 宁夏 新疆 台湾 香港 澳门".split(" ");
        for (int i = 0; i < names.length; i++) provinces.add(obj("location_id", i + 1, "name", names[i]));
        Backend.merge(c, obj("ages", ages, "height", heights, "provinces", provinces));
        String[] tags = {"温柔 开朗 体贴 幽默 稳重 独立", "旅行 音乐 电影 美食 运动 读书", "眼睛 笑容 头发 手"};
        for (int type = 0; type < tags.length; type++) {
            JsonArray list = new JsonArray();
            for (String name : tags[type].split(" ")) list.add(obj("tag_id", (type + 1) * 10 + list.size() + 1, "tag_type_id", type + 1, "name", name));
            c.add(TAG_TYPES[type][0], list);
        }
        return c;
    }

    private JsonElement createMember(Req r) {
        JsonObject auth = b.find("auths", r.param("auth_id"));
        JsonObject fields = r.params.get("member") instanceof JsonObject ? r.params.getAsJsonObject("member") : new JsonObject();
        if (auth != null && auth.get("data") instanceof JsonObject) Backend.merge(fields, auth.getAsJsonObject("data"));
        for (String key : new String[]{"marriage", "salary"}) { // chosen beside the member, ids of the configuration's choices
            if (num(r.param(key)) > 0) Backend.put(fields, "member_detail[" + key + "]", r.params.get(key));
        }
        JsonObject m = b.find("members", auth != null ? str(auth, "member_id") : null);
        m = m != null ? Backend.merge(m, fields) : newMember(auth != null ? str(auth, "phone") : null, fields);
        m.add("register_api_key", r.params.get("api_key"));
        m.addProperty("registed", true);
        if (auth != null) auth.add("member_id", m.get("id"));
        return register(m, "register");
    }

    /** The earlier phone login (Login): a known phone answers its member, a new one becomes one. */
    private JsonElement phoneLogin(Req r) {
        checkCaptcha(r);
        JsonObject m = byPhone(r.param("phone"));
        return register(m != null ? m : newMember(r.param("phone"), new JsonObject()), "login");
    }

    private JsonElement validatePhone(Req r) {
        checkCaptcha(r);
        JsonObject m = self(r, r.seg(1));
        m.add("phone", r.params.get("phone"));
        m.addProperty("phone_validate", true);
        return obj("msg", "success");
    }

    /** Login{user_id, token}, as MiAuthenticator sends it after a 401: a member's own pair answers its token. */
    private JsonElement renewToken(Req r) {
        JsonObject m = b.find("members", r.param("user_id"));
        if (m == null || !str(m, "token").equals(r.param("token"))) throw new Failure(400, 40004, "登录失效");
        return obj("token", m.get("token"));
    }

    private JsonObject newMember(String phone, JsonObject fields) {
        JsonObject m = fields.deepCopy();
        m.remove("id");
        if (phone != null) Backend.merge(m, obj("phone", phone, "phone_validate", true));
        return b.keep("members", Backend.merge(m, obj("token", UUID.randomUUID().toString(), "register_at", Backend.now(), "rose_count", 0, "avaliable", 0)));
    }

    private JsonObject byPhone(String phone) {
        List<JsonObject> found = b.filter("members", obj("phone", phone));
        return phone == null || found.isEmpty() || !found.get(0).has("phone") ? null : found.get(0);
    }

    /** Register (and the earlier Login): the member with its token, also under user_id, and the sign-in's action. */
    private JsonObject register(JsonObject m, String action) {
        profile(m);
        return Backend.merge(member(m, m), obj("token", m.get("token"), "user_id", m.get("id"), "action", action));
    }

    /** The app's server registers a member's IM account (her id) with her profile, and keeps it current: her nickname, avatar and sex. */
    void profile(JsonObject m) {
        NimStore.profile(str(m, "id"), str(m, "nickname"), avatar(m), num(str(m, "sex")));
    }

    // ---- chats and messages ----

    /** The one chat between two members, kept on first use. */
    JsonObject chatWith(JsonObject me, String target) {
        if (b.find("members", target) == null) throw new Failure(404, 40404, "找不到该用户");
        JsonObject kept = chatBetween(str(me, "id"), target);
        if (kept != null) return kept;
        JsonArray ids = new JsonArray();
        ids.add(str(me, "id"));
        ids.add(target);
        return b.keep("chats", obj("member_ids", ids, "conversation_type", "normal", "updated_at", Backend.now()));
    }

    /** The chat between two members, if they have one. */
    private JsonObject chatBetween(String one, String other) {
        for (JsonObject c : b.all("chats")) if (has(c, one) && has(c, other)) return c;
        return null;
    }

    private JsonObject myChat(Req r, String id) {
        JsonObject c = found(b.find("chats", id));
        if (!has(c, str(r.me(), "id"))) throw new Failure(403, 40301, "无权查看");
        return c;
    }

    private static boolean has(JsonObject chat, String memberId) {
        return chat.getAsJsonArray("member_ids").contains(new JsonPrimitive(memberId));
    }

    /** Whether the chat is in the member's lists: his, and not taken out of them since its last message. */
    private static boolean listedFor(JsonObject chat, String memberId) {
        return has(chat, memberId) && !deletedBy(chat).contains(new JsonPrimitive(memberId));
    }

    /** The other member of a chat. */
    private JsonObject other(JsonObject chat, String memberId) {
        for (JsonElement id : chat.getAsJsonArray("member_ids")) if (!id.getAsString().equals(memberId)) return b.find("members", id.getAsString());
        return null;
    }

    /** The messages of a chat, sent by the others, that the member has not read. */
    private long unread(JsonObject c, String memberId) {
        return b.all("conversations/" + str(c, "id") + "/msgs").stream()
                .filter(msg -> !memberId.equals(str(msg, "member_id")) && !msg.get("is_readed").getAsBoolean()).count();
    }

    /**
     * NewConversation as the viewer reads it: its own side with the unread count, each side with
     * when its member last read the chat (read_at), the other side, their relation and, while the
     * other member presents, his live_status.
     */
    JsonObject chat(JsonObject c, JsonObject me) {
        JsonObject v = c.deepCopy();
        v.add("conversation_id", c.get("id"));
        shown(v, "updated_at");
        for (JsonElement id : c.getAsJsonArray("member_ids")) {
            JsonObject side = obj("member", member(b.find("members", id.getAsString()), me), "read_at", readAt(c).get(id.getAsString()));
            boolean mine = me != null && id.getAsString().equals(str(me, "id"));
            if (mine) {
                side.addProperty("unread_count", unread(c, id.getAsString()));
            } else if (me != null) {
                v.add("member_relation", relation(me, id.getAsString()));
                v.add("live_status", liveStatus(b.find("members", id.getAsString())));
            }
            v.add(mine ? "member_conversation" : "target_conversation", side);
        }
        return v;
    }

    /**
     * A time the app shows as it comes (NewConversation, ShareInvite, MomentComment, ReplyNotification, Moment's time_desc,
     * LikedMeMember, Friend, FriendRequest): in CommonUtils.formatTime's form, HH:mm today, else yyyy-MM-dd HH:mm.
     */
    private static <T extends JsonElement> T shown(T records, String key) {
        for (JsonElement e : records.isJsonArray() ? records.getAsJsonArray() : List.of(records)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key) == null) continue;
            java.time.LocalDateTime t = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(str(o, key)), java.time.ZoneId.systemDefault());
            o.addProperty(key, t.format(java.time.format.DateTimeFormatter.ofPattern(t.toLocalDate().equals(LocalDate.now()) ? "HH:mm" : "yyyy-MM-dd HH:mm")));
        }
        return records;
    }

    /** The viewer's chats and a row for each of its lists that has entries (listRow), newest first. */
    private JsonArray myChats(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : b.all("chats")) if (listedFor(c, str(r.me(), "id"))) mine.add(c);
        JsonObject asked = r.params.deepCopy();
        for (String key : asked.keySet()) r.params.remove(key); // each list as its screen reads it first
        r.params.addProperty("chat_type", "like");
        listRow(mine, r, "likes", "我喜欢的人", chatsOfType(r));
        listRow(mine, r, "notification", "评论回复", notifications(r));
        listRow(mine, r, "recent_visitor", "最近访客", visitors(r));
        listRow(mine, r, "video_blind_date", "相亲记录", blindDates(r));
        mine.sort((x, y) -> str(y, "updated_at").compareTo(str(x, "updated_at")));
        JsonArray page = new JsonArray();
        for (JsonObject c : Backend.slice(mine, asked)) page.add(c.has("member_ids") ? chat(c, r.me) : shown(c, "updated_at"));
        return page;
    }

    /**
     * A list as a row of the chats (NewConversation of the list's type): its screen's title with its
     * newest entry's avatar, member's nickname (and text) and time; unread, the entries that others
     * made since the viewer last opened the list (the likes are the viewer's own).
     */
    private void listRow(List<JsonObject> rows, Req r, String type, String title, JsonArray entries) {
        if (entries.isEmpty()) return;
        JsonObject newest = entries.get(0).getAsJsonObject(), chat = b.find("chats", str(newest, "conversation_id"));
        JsonObject member = chat != null ? newest.getAsJsonObject("target_conversation").getAsJsonObject("member") : newest.getAsJsonObject("member");
        int seen = b.filter("looks", obj("member_id", r.me.get("id"), "list", type)).stream().mapToInt(look -> num(str(look, "id"))).max().orElse(0);
        int unread = 0;
        for (JsonElement e : entries) if (chat == null && num(str(e.getAsJsonObject(), "id")) > seen) unread++;
        rows.add(obj("conversation_type", type, "updated_at", chat != null ? chat.get("updated_at") : newest.get("created_at"),
                "last_msg", str(member, "nickname") + (newest.has("content") ? "：" + str(newest, "content") : ""),
                "target_conversation", obj("member", obj("nickname", title, "avatar_url", member.get("avatar_url"))), "member_conversation", obj("unread_count", unread)));
    }

    /** The viewer opened one of its lists: the entries so far are read. */
    private Req looked(Req r, String list) {
        b.keep("looks", obj("member_id", r.me().get("id"), "list", list));
        return r;
    }

    /** The viewer's chats of a type (chat_type), newest first; a "like" chat is one with a member the viewer liked (members/{id}/female_like, male_like). */
    private JsonArray chatsOfType(Req r) {
        String type = String.valueOf(r.param("chat_type")), mine = str(r.me(), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : b.all("chats")) {
            if (!listedFor(c, mine)) continue;
            boolean liked = false;
            for (JsonElement id : c.getAsJsonArray("member_ids")) {
                if (!id.getAsString().equals(mine)) liked = follower(b.find("members", id.getAsString()), mine) != null;
            }
            if (type.equals("like") ? liked : type.equals(str(c, "conversation_type"))) found.add(c);
        }
        found.sort((x, y) -> str(y, "updated_at").compareTo(str(x, "updated_at")));
        JsonArray page = new JsonArray();
        for (JsonObject c : Backend.slice(found, r.params)) {
            JsonObject v = chat(c, r.me);
            v.addProperty("conversation_type", type);
            page.add(v);
        }
        return page;
    }

    /** LikedMeMember: who lately visited the viewer's page (visits), each once at the latest visit, newest first. */
    private JsonArray visitors(Req r) {
        List<JsonObject> latest = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject visit : b.filter("visits", obj("target_id", str(r.me(), "id")))) {
            if (!seen.contains(str(visit, "member_id"))) latest.add(visit);
            seen.add(str(visit, "member_id"));
        }
        JsonArray page = new JsonArray();
        for (JsonObject visit : Backend.slice(latest, r.params)) {
            page.add(obj("id", visit.get("id"), "created_at", visit.get("created_at"), "member", member(b.find("members", str(visit, "member_id")), r.me)));
        }
        return page;
    }

    /**
     * ReplyNotification: what other members did to the viewer's moments and comments, newest
     * first, twenty before last_id: a like of a moment (moments/{id}/like), a comment on it
     * (moments/{id}/comment), and a reply to the viewer's comment (a comment whose replied_id is
     * the viewer, or, naming none, whose parent_id is the viewer's comment). Each opens its moment,
     * and shows the moment's first photo, or its text.
     */
    private JsonArray notifications(Req r) {
        String mine = str(r.me(), "id");
        List<JsonObject> found = new ArrayList<>();
        Pattern reactions = Pattern.compile("moments/(\\d+)/(like|comment)");
        for (String coll : new ArrayList<>(b.data.keySet())) {
            Matcher path = reactions.matcher(coll);
            JsonObject moment = path.matches() ? b.find("moments", path.group(1)) : null;
            if (moment == null) continue;
            boolean comment = path.group(2).equals("comment");
            for (JsonObject x : b.all(coll)) {
                JsonObject parent = comment ? b.find(coll, str(x, "parent_id")) : null;
                String replied = comment ? str(x, "replied_id") : null, to = replied != null && !replied.isEmpty() ? replied : str(parent != null ? parent : moment, "member_id");
                if (mine.equals(str(x, "member_id")) || !mine.equals(to)) continue;
                JsonArray images = list(moment, "moment_images");
                JsonObject n = obj("id", x.get("id"), "created_at", x.get("created_at"), "member", member(b.find("members", str(x, "member_id")), r.me),
                        "meta_type", comment ? "MomentComment" : "MomentLike", "content", comment ? str(x, "content") : "赞了你的动态",
                        "jump_type", parent != null ? "moment_comment" : "moment", "jump_id", (parent != null ? parent : moment).get("id"), "extra_type", images.isEmpty() ? "text" : "image",
                        "extra_content", images.isEmpty() ? moment.get("content") : images.get(0).getAsJsonObject().get("url"));
                if (comment) n.add("moment_comment", b.view("moment_comments", x, r.me));
                found.add(n);
            }
        }
        found.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        found.removeIf(n -> num(r.param("last_id")) > 0 && n.get("id").getAsInt() >= num(r.param("last_id")));
        JsonArray page = new JsonArray();
        Backend.slice(found, new JsonObject()).forEach(page::add);
        return page;
    }

    /**
     * LikedMeMember: the viewer's video blind dates (video_blind_dates, kept when a video room's
     * stage holds a man and a woman), the room's presenter as cupid and the other guest as
     * member; newest first, twenty before last_id.
     */
    private JsonArray blindDates(Req r) {
        String mine = str(r.me(), "id");
        int before = num(r.param("last_id"));
        JsonArray page = new JsonArray();
        for (JsonObject date : b.all("video_blind_dates")) {
            boolean male = mine.equals(str(date, "male_id"));
            if (!male && !mine.equals(str(date, "female_id")) || before > 0 && num(str(date, "id")) >= before || page.size() == 20) continue;
            page.add(obj("id", date.get("id"), "created_at", date.get("created_at"), "cupid", member(b.find("members", str(date, "cupid_id")), r.me),
                    "member", member(b.find("members", str(date, male ? "female_id" : "male_id")), r.me)));
        }
        return page;
    }

    /**
     * The viewer's chats as the older Conversation reads them (a matchmaker's list), less those it
     * deleted; sex, star and a part of the nickname filter the other member; page counts from 0.
     */
    private JsonArray conversations(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : b.all("chats")) {
            if (!listedFor(c, str(r.me(), "id"))) continue;
            JsonObject v = conversation(c, r.me);
            if (r.param("sex") != null && num(r.param("sex")) != num(str(v.getAsJsonObject("member"), "sex")) || r.param("star") != null && num(r.param("star")) != num(str(v, "star"))) continue;
            if (r.param("nickname") != null && !String.valueOf(str(v.getAsJsonObject("member"), "nickname")).contains(r.param("nickname"))) continue;
            mine.add(v);
        }
        mine.sort((x, y) -> str(y, "updated_at").compareTo(str(x, "updated_at")));
        r.params.addProperty("page", num(r.param("page")) + 1); // Backend.slice counts from 1
        JsonArray page = new JsonArray();
        Backend.slice(mine, r.params).forEach(page::add);
        return page;
    }

    /**
     * A chat as the older Conversation reads it: the chat's id, the other member as member and, by
     * sex, as female_ or male_member (the viewer the other side), and its star; its state under the
     * older names: open unless blocked or deleted by the viewer, free (its free_chat), asking, private_chat.
     */
    private JsonObject conversation(JsonObject c, JsonObject me) {
        JsonObject other = other(c, str(me, "id"));
        JsonObject v = member(other, me);
        boolean female = num(str(other, "sex")) == 1;
        return obj("id", c.get("id"), "updated_at", c.has("updated_at") ? c.get("updated_at") : c.get("created_at"), "member", v, "star", num(str(other, "star")), "live_status", liveStatus(other),
                female ? "female_member" : "male_member", v, female ? "male_member" : "female_member", member(me, me),
                "open", !"true".equals(str(c, "blocked")) && !deletedBy(c).contains(me.get("id")), "free", "true".equals(str(c, "free_chat")),
                "asking", "true".equals(str(c, "asking")), "private_chat", "true".equals(str(c, "private_chat")));
    }

    /**
     * Conversation.Action on a chat: 1 JOIN opens it for the viewer as a private chat, 0 BLACK blocks
     * it, 2 USE_ROSE spends one of the viewer's roses on free chat, 3 DELETE takes it out of the viewer's list.
     */
    private JsonObject act(Req r) {
        JsonObject c = myChat(r, r.seg(1));
        JsonElement me = r.me.get("id");
        switch (num(r.param("action"))) {
            case 1:
                deletedBy(c).remove(me);
                return Backend.merge(c, obj("blocked", false, "private_chat", true));
            case 0:
                return Backend.merge(c, obj("blocked", true));
            case 2:
                spend(r.me, 1, null, r.params);
                return Backend.merge(c, obj("free_chat", true));
            case 3:
                hide(c, me);
        }
        return c;
    }

    /** Takes a chat out of the member's lists until its next message. */
    private static JsonObject hide(JsonObject c, JsonElement member) {
        if (!deletedBy(c).contains(member)) deletedBy(c).add(member);
        return c;
    }

    /** The members who took a chat out of their list. */
    private static JsonArray deletedBy(JsonObject c) {
        if (!c.has("deleted_by")) c.add("deleted_by", new JsonArray());
        return c.getAsJsonArray("deleted_by");
    }

    /**
     * A message in a chat: its content, or the kept file's URL, is under its type (text, image,
     * audio ...) as the app's Msg reads it; an answer (the one chosen, its id and content) and a
     * gift are messages too.
     */
    private JsonObject send(Req r, String chatId, String kind) {
        JsonObject c = myChat(r, chatId);
        JsonObject msg = new JsonObject();
        if (kind.equals("answer")) {
            Backend.merge(msg, obj("meta_type", "Answer", "answer", answer(c, String.valueOf(r.param("answer_id")))));
        } else if (kind.equals("gift")) {
            for (JsonElement id : c.getAsJsonArray("member_ids")) if (!id.getAsString().equals(str(r.me, "id"))) r.params.add("target_id", id);
            Backend.merge(msg, obj("meta_type", "ConsumeRecord", "consume_record", spendOnGift(r, r.param("gift_id"))));
        } else if (kind.equals("invite")) { // the invitation itself, not a copy: the message shows how it stands
            msg.addProperty("meta_type", "TeamInvite");
            msg.add("teaminvite", b.find("team_invites", r.param("team_invite_id")));
        } else {
            JsonObject meta = r.params.get("meta") instanceof JsonObject ? r.params.getAsJsonObject("meta") : new JsonObject();
            if (String.valueOf(str(meta, "content")).startsWith(b.url() + "/files/")) meta.add("url", meta.get("content"));
            String type = String.valueOf(r.param("meta_type")); // text, image, audio ... are read as Text, Image, Audio ...
            Backend.merge(msg, obj("meta_type", type.isEmpty() ? type : Character.toUpperCase(type.charAt(0)) + type.substring(1), type, meta));
        }
        return b.view("msgs", addMsg(c, r.me, msg), r.me);
    }

    /** The answer of this id that a question message of the chat offers (Msg.answers), as Answer reads it. */
    private JsonObject answer(JsonObject c, String id) {
        for (JsonObject msg : b.all("conversations/" + str(c, "id") + "/msgs")) {
            for (JsonElement a : list(msg, "answers")) if (id.equals(str(a.getAsJsonObject(), "id"))) return a.getAsJsonObject().deepCopy();
        }
        return obj("id", num(id));
    }

    /** A message the server adds to the chat of two members as sent by `from` (a call's trace): kept and pushed as a sent one. */
    JsonObject addToChat(JsonObject from, String to, JsonObject msg) {
        return addMsg(chatWith(from, to), from, msg);
    }

    /**
     * Keeps a member's message in a chat: it becomes the chat's last message (the app's own labels,
     * [图片] ...), brings the chat back into the lists of a member who took it out, and is pushed
     * to the other member as the msg push GetuiIntentService reads.
     */
    private JsonObject addMsg(JsonObject c, JsonObject from, JsonObject msg) {
        Backend.merge(msg, obj("conversation_id", c.get("id"), "member_id", from.get("id"), "is_readed", false, "created_at", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()));
        b.keep("conversations/" + str(c, "id") + "/msgs", msg);
        Backend.merge(c, obj("last_msg", CommonUtils.gson().fromJson(msg, Msg.class).getConversationLastMsg(), "updated_at", Backend.now()));
        c.remove("deleted_by");
        JsonObject to = other(c, str(from, "id"));
        push(to, "msg", b.view("msgs", msg, to));
        return msg;
    }

    /** A push to the member's phone, the Getui client whose id it uploaded (push_id): its type and its content's JSON, as PushMsg reads them. */
    void push(JsonObject m, String type, JsonElement content) {
        if (m != null && m.has("push_id")) PushManager.transmit(str(m, "push_id"), obj("type", type, "content", content.toString(), "timestamp", System.currentTimeMillis()).toString());
    }

    /** A chat's messages, newest first; msg_id asks for those before it. The reader has now read the other's, and read the chat now (read_at). */
    private JsonArray msgs(Req r) {
        readAt(myChat(r, r.seg(1))).addProperty(str(r.me, "id"), Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        r.params.remove("member_id"); // names the reader, not a sender
        String coll = "conversations/" + r.seg(1) + "/msgs";
        JsonArray page = b.page(coll, r.params, b.filter(coll, r.params), r.me);
        for (JsonObject msg : b.all(coll)) if (!str(r.me, "id").equals(str(msg, "member_id"))) msg.addProperty("is_readed", true);
        return page;
    }

    /** When each member of the chat last read it, by member id. */
    private static JsonObject readAt(JsonObject c) {
        if (!c.has("read_at")) c.add("read_at", new JsonObject());
        return c.getAsJsonObject("read_at");
    }

    /** The viewer's chats whose other member's nickname holds the text (nickname), newest first, a page at a time. */
    private JsonArray chatsNamed(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : b.all("chats")) {
            if (listedFor(c, str(r.me(), "id")) && String.valueOf(str(other(c, str(r.me, "id")), "nickname")).contains(String.valueOf(r.param("nickname")))) found.add(c);
        }
        found.sort((x, y) -> str(y, "updated_at").compareTo(str(x, "updated_at")));
        JsonArray page = new JsonArray();
        for (JsonObject c : Backend.slice(found, r.params)) page.add(chat(c, r.me));
        return page;
    }

    /**
     * LiveStatus of a member while he presents: his open love room (直播中), or his video room
     * while he is in it (相亲中); null otherwise.
     */
    private JsonObject liveStatus(JsonObject m) {
        for (JsonObject room : b.all("rooms")) {
            if (str(m, "id").equals(str(room, "presenter_id")) && "true".equals(str(room, "is_processing"))) return obj("is_live", true, "scene_type", "Room", "scene_id", str(room, "id"), "desc", "直播中");
        }
        for (JsonObject room : b.all("video_rooms")) {
            if (str(m, "id").equals(str(room, "member_id")) && room.has("live_since")) return obj("is_live", true, "scene_type", "VideoRoom", "scene_id", str(room, "id"), "desc", "相亲中");
        }
        return null;
    }

    // ---- friends ----

    private JsonElement requestFriend(Req r) {
        String target = r.param("target_id");
        if (relation(r.me(), target).has("is_friend")) throw new Failure(400, 40005, "已经是好友");
        JsonObject chat = chatWith(r.me, target);
        JsonObject q = obj("member_id", r.me.get("id"), "target_id", target, "source", r.params.get("source"), "status", "normal", "conversation_id", chat.get("id"));
        return request(b.keep("friend_requests", q), r.me);
    }

    /** FriendRequest as the viewer reads it: target is the other member. */
    private JsonObject request(JsonObject q, JsonObject me) {
        boolean sent = str(me, "id").equals(str(q, "member_id"));
        return shown(Backend.merge(q.deepCopy(), obj("target", member(b.find("members", str(q, sent ? "target_id" : "member_id")), me))), "created_at");
    }

    /** status 1 lists the requests the viewer received that still wait, 0 those it sent; a nickname narrows them. */
    private JsonElement friendRequests(Req r) {
        boolean received = "1".equals(r.param("status"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : b.filter("friend_requests", obj(received ? "target_id" : "member_id", str(r.me(), "id")))) {
            if (!received || "normal".equals(str(q, "status"))) list.add(request(q, r.me));
        }
        return listed("friend_requests", list, r);
    }

    /** The receiver accepts, refuses or ignores a waiting request, once; accepting makes both members friends. */
    private JsonElement answerRequest(Req r) {
        JsonObject q = found(b.find("friend_requests", r.seg(1)));
        if (!str(r.me(), "id").equals(str(q, "target_id"))) throw new Failure(403, 40301, "无权操作");
        if (!"normal".equals(str(q, "status"))) throw new Failure(400, 40006, "该请求已处理");
        q.add("status", r.params.get("status"));
        if ("accept".equals(r.param("status"))) {
            b.keep("friends", obj("member_id", q.get("member_id"), "target_id", q.get("target_id"), "active_at", Backend.now()));
            b.keep("friends", obj("member_id", q.get("target_id"), "target_id", q.get("member_id"), "active_at", Backend.now()));
        }
        return request(q, r.me);
    }

    private JsonElement friends(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : b.filter("friends", by(r.me()))) list.add(shown(b.view("friends", f, r.me), "active_at"));
        return listed("friends", list, r);
    }

    /** Ends a friendship on both sides. */
    private JsonElement unfriend(Req r) {
        JsonObject f = mine(r, b.find("friends", r.seg(1)));
        for (JsonObject other : b.filter("friends", obj("member_id", str(f, "target_id"), "target_id", str(f, "member_id")))) b.data.get("friends").remove(str(other, "id"));
        b.data.get("friends").remove(str(f, "id"));
        return b.view("friends", f, r.me);
    }

    /** A search answers a page of those whose target's nickname holds the text; a list (FriendList ...) also the whole count. */
    private JsonElement listed(String name, List<JsonObject> list, Req r) {
        String nickname = r.param("nickname");
        if (nickname != null) list.removeIf(x -> !String.valueOf(str(x.getAsJsonObject("target"), "nickname")).contains(nickname));
        JsonArray page = new JsonArray();
        Backend.slice(list, r.params).forEach(page::add);
        return r.path.endsWith("search") ? page : obj("total_count", list.size(), name, page);
    }

    // ---- teams ----

    /** A team whose maker owns it; its cover (the team[avatar] part) is its avatar_url, its IM team is named after it. */
    private JsonElement createTeam(Req r) {
        JsonObject team = b.create("teams", r.params, r.me());
        team.add("avatar_url", team.remove("avatar"));
        team.addProperty("tid", "team-" + str(team, "id"));
        b.create("teams/" + str(team, "id") + "/members", obj("role", "owner"), r.me);
        return team(team, r.me);
    }

    /** Team as the viewer reads it, with the video room its owner opened for it (video_room). */
    private JsonObject team(JsonObject team, JsonObject me) {
        JsonObject v = roomsTeam(team, me);
        JsonObject room = newest(where("video_rooms", "team_id", str(team, "id")));
        if (room != null) v.add("video_room", videoRoom(room, me));
        return v;
    }

    /** Team as a video room's team reads it: its owner (member), its province (location), its members with their roles and counts, the viewer's own place. */
    private JsonObject roomsTeam(JsonObject team, JsonObject me) {
        JsonObject v = b.view("teams", team, me);
        String province = name(list(configuration(), "provinces"), "location_id", str(team, "location_id"));
        if (province != null) v.addProperty("location", province);
        JsonArray members = new JsonArray();
        int female = 0;
        for (JsonObject place : b.all("teams/" + str(team, "id") + "/members")) {
            JsonObject m = b.find("members", str(place, "member_id"));
            JsonObject teamsMember = teamsMember(place, me);
            members.add(teamsMember);
            if (num(str(m, "sex")) == 1) female++;
            if (me != null && str(me, "id").equals(str(m, "id"))) Backend.merge(v, obj("is_team_member", true, "role", place.get("role"), "teams_member", teamsMember));
        }
        return Backend.merge(v, obj("teams_members", members, "total_count", members.size(), "female_count", female));
    }

    /** The viewer's teams, or, given a word, the teams whose name holds it. */
    private JsonArray teams(Req r, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : b.all("teams")) {
            if (word != null ? String.valueOf(str(t, "name")).contains(word) : !b.filter("teams/" + str(t, "id") + "/members", by(r.me())).isEmpty()) found.add(t);
        }
        JsonArray page = new JsonArray();
        for (JsonObject t : Backend.slice(found, r.params)) page.add(team(t, r.me));
        return page;
    }

    /** Anyone joins a public team at once; a private one keeps the request for its owner (TeamJoin). */
    private JsonElement joinTeam(Req r) {
        JsonObject team = found(b.find("teams", r.seg(1)));
        boolean open = !"private".equals(str(team, "status"));
        String coll = "teams/" + r.seg(1) + (open ? "/members" : "/requests");
        if (open) join(team, r.me(), str(team, "member_id"));
        JsonObject asked = b.filter(coll, by(r.me())).stream().findFirst().orElseGet(() -> b.create(coll, obj("status", "checking"), r.me)); // a private team's request
        return obj("team", team(team, r.me), "team_invite", b.view(coll, asked, r.me));
    }

    /** A member leaves; the owner can't (a team is dismissed instead). */
    private JsonElement leaveTeam(Req r) {
        String coll = "teams/" + str(found(b.find("teams", r.seg(1))), "id") + "/members";
        for (JsonObject place : b.filter(coll, by(r.me()))) {
            if ("owner".equals(str(place, "role"))) throw new Failure(403, 40302, "群主不能退出群组");
            b.data.get(coll).remove(str(place, "id"));
        }
        return new JsonObject();
    }

    /** A team's members (TeamMembers), the owner first, then its managers, then the others, a page at a time. */
    private JsonArray teamMembers(Req r) {
        List<JsonObject> places = b.all("teams/" + str(found(b.find("teams", r.seg(1))), "id") + "/members");
        places.sort(java.util.Comparator.comparingInt(p -> "owner".equals(str(p, "role")) ? 0 : "manager".equals(str(p, "role")) ? 1 : 2));
        JsonArray page = new JsonArray();
        for (JsonObject place : Backend.slice(places, r.params)) page.add(teamsMember(place, r.me));
        return page;
    }

    /** TeamMembers: a member's place in a team (teams/{id}/members), her role and gag, and the member. */
    private JsonObject teamsMember(JsonObject place, JsonObject me) {
        return obj("id", place.get("id"), "role", place.get("role"), "gag", "true".equals(str(place, "gag")), "member", member(b.find("members", str(place, "member_id")), me));
    }

    /** A member's place in a team, or null. */
    private JsonObject teamPlace(String teamId, String memberId) {
        return newest(where("teams/" + teamId + "/members", "member_id", memberId));
    }

    /** A member seen in a team's scene (scene_type team, scene_id the team) carries her place in it (team_member). */
    private JsonObject inTeam(JsonObject m, Req r) {
        JsonObject place = "team".equals(r.param("scene_type")) ? teamPlace(r.param("scene_id"), str(m, "id")) : null;
        if (place != null) m.add("team_member", teamsMember(place, r.me));
        return m;
    }

    /** Makes the member a common member of the team, unless she is in it; the team's session is told who let her in (operator: the owner, or her inviter). */
    private void join(JsonObject team, JsonObject m, String operator) {
        if (teamPlace(str(team, "id"), str(m, "id")) != null) return;
        b.create("teams/" + str(team, "id") + "/members", obj("role", "common"), m);
        tellTeam(team, operator, NotificationType.InviteMember, str(m, "id"));
    }

    /**
     * The owner, or a manager over a common member, manages a member's place (target_id): manager
     * sets its role (by the owner only), gag mutes or frees it and tells the team (GAG_MSG),
     * remove takes it out of the team. Answers the place.
     */
    private JsonObject manage(Req r) {
        JsonObject team = found(b.find("teams", r.seg(1))), mine = teamPlace(r.seg(1), str(r.me(), "id"));
        JsonObject theirs = found(teamPlace(r.seg(1), r.param("target_id")));
        String role = mine == null ? "" : str(mine, "role"), action = r.seg(2);
        boolean owner = "owner".equals(role) && !"owner".equals(str(theirs, "role"));
        if (!owner && !("manager".equals(role) && "common".equals(str(theirs, "role")) && !action.equals("manager"))) throw new Failure(403, 40301, "无权操作");
        if (action.equals("manager")) {
            theirs.add("role", r.params.get("role"));
            tellTeam(team, str(r.me, "id"), "manager".equals(r.param("role")) ? NotificationType.AddTeamManager : NotificationType.RemoveTeamManager, str(theirs, "member_id"));
        }
        if (action.equals("remove")) {
            tellTeam(team, str(r.me, "id"), NotificationType.KickMember, str(theirs, "member_id"));
            b.data.get("teams/" + r.seg(1) + "/members").remove(str(theirs, "id"));
        }
        if (action.equals("gag")) {
            boolean gag = Boolean.parseBoolean(r.param("gag"));
            theirs.addProperty("gag", gag);
            String nickname = str(b.find("members", str(theirs, "member_id")), "nickname");
            toTeam(team, r.me, obj("msgType", "GAG_MSG", "content", str(r.me, "nickname") + (gag ? "将" + nickname + "禁言" : "已取消" + nickname + "禁言")));
        }
        return teamsMember(theirs, r.me);
    }

    /** The server's custom message (CustomMsg) from a member into the team's IM session (its tid), to all its members. */
    private void toTeam(JsonObject team, JsonObject from, JsonObject msg) {
        NimStore.pushTeam(str(from, "id"), str(team, "tid"), accounts(team), msg.toString());
    }

    /** The IM server's notification into the team's session that the operator changed a member's place (target), as it sends one to all its members. */
    private void tellTeam(JsonObject team, String operator, NotificationType type, String target) {
        NimStore.notifyTeam(operator, str(team, "tid"), accounts(team), type, Collections.singletonList(target));
    }

    /** The IM accounts of a team's members. */
    private List<String> accounts(JsonObject team) {
        List<String> members = new ArrayList<>();
        for (JsonObject place : b.all("teams/" + str(team, "id") + "/members")) members.add(str(place, "member_id"));
        return members;
    }

    /** A member of a team invites a member (target_id) into it: the invitation waits ("waitting") and comes to the invitee as a TeamInvite message of their chat. */
    private JsonObject inviteIntoTeam(Req r) {
        JsonObject team = found(b.find("teams", r.seg(1))), chat = chatWith(r.me(), r.param("target_id"));
        if (teamPlace(r.seg(1), str(r.me, "id")) == null) throw new Failure(403, 40301, "无权操作");
        JsonObject invite = b.create("team_invites", obj("team_id", team.get("id"), "target_id", r.param("target_id"), "status", "waitting",
                "team_name", team.get("name"), "avatar_url", team.get("avatar_url")), r.me);
        r.params.add("team_invite_id", invite.get("id"));
        send(r, str(chat, "id"), "invite");
        return b.view("team_invites", invite, r.me);
    }

    /** The invitee agrees to (agree) or refuses a waiting invitation (team_invite_id); agreeing makes her a member. TeamJoin: the invitation and the team. */
    private JsonObject answerTeamInvite(Req r) {
        JsonObject invite = found(b.find("team_invites", r.param("team_invite_id")));
        if (!str(r.me(), "id").equals(str(invite, "target_id"))) throw new Failure(403, 40301, "无权操作");
        JsonObject team = found(b.find("teams", str(invite, "team_id")));
        if ("waitting".equals(str(invite, "status"))) invite.add("status", r.params.get("status"));
        if ("agree".equals(str(invite, "status"))) join(team, r.me, str(invite, "member_id"));
        return obj("team_invite", b.view("team_invites", invite, r.me), "team", team(team, r.me));
    }

    /** Whom the viewer may invite into a team: the viewer's friends who are not in it, of the sex asked for (sex), a page at a time. */
    private JsonArray invitable(Req r) {
        String coll = "teams/" + str(found(b.find("teams", r.seg(1))), "id") + "/members";
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject f : b.filter("friends", by(r.me()))) {
            JsonObject m = b.find("members", str(f, "target_id"));
            if (m != null && b.filter(coll, by(m)).isEmpty() && (r.param("sex") == null || num(r.param("sex")) == num(str(m, "sex")))) friends.add(m);
        }
        JsonArray page = new JsonArray();
        Backend.slice(friends, r.params).forEach(m -> page.add(member(m, r.me)));
        return page;
    }

    // ---- wallet, gifts, orders ----

    /** Bill: the income left (fen), today's income, and what waits in cash requests. */
    private JsonObject bill(JsonObject me) {
        int today = 0, processing = 0;
        for (JsonObject i : b.filter("incomes", by(me))) {
            if (str(i, "created_at").startsWith(Backend.now().substring(0, 10))) today += num(str(i, "money"));
        }
        for (JsonObject c : b.filter("cash_requests", obj("member_id", str(me, "id"), "status", "checking"))) processing += num(str(c, "amount"));
        return obj("avaliable", num(str(me, "avaliable")), "today_incomes", today, "processing_money", processing, "income_tax_deposits", 0);
    }

    /** All whole roses the income buys, at the app's rate; the rest stays. */
    private JsonObject exchange(JsonObject me) {
        int roses = num(str(me, "avaliable")) / FEN_PER_ROSE;
        if (roses < 1) throw new Failure(403, 50010, "钱包余额不足兑换失败");
        Backend.merge(me, obj("avaliable", num(str(me, "avaliable")) - roses * FEN_PER_ROSE, "rose_count", num(str(me, "rose_count")) + roses));
        b.create("rose_exchange_records", obj("rose_count", roses), me);
        return bill(me);
    }

    /** A withdrawal is kept for review ("checking") and leaves the income; nothing is paid out here. */
    private JsonElement cash(Req r) {
        int have = num(str(r.me(), "avaliable"));
        int amount = r.params.has("amount") ? num(r.param("amount")) : have;
        if (amount <= 0 || amount > have) throw new Failure(403, 50011, "余额不足");
        r.me.addProperty("avaliable", have - amount);
        return b.view("cash_requests", b.create("cash_requests", obj("amount", amount, "status", "checking"), r.me), r.me);
    }

    /** What a withdrawal's status reads as in its history (status_desc): in review, or failed (CashPreview's faild); another, as it is. */
    private static final JsonObject CASH_STATUS = obj("checking", "审核中", "faild", "提现失败");

    private static JsonArray withdrawals(JsonArray page) {
        for (JsonElement c : page) {
            String status = str(c.getAsJsonObject(), "status");
            c.getAsJsonObject().addProperty("status_desc", CASH_STATUS.has(String.valueOf(status)) ? str(CASH_STATUS, status) : status);
        }
        return page;
    }

    /** CashPreview: the amount asked (or all income) and the viewer's latest real-name certification. */
    private JsonElement cashPreview(Req r) {
        int amount = num(r.param("amount"));
        List<JsonObject> certs = b.filter("cash_requests/real_name_certifications", by(r.me()));
        return obj("amount", amount > 0 ? amount : num(str(r.me, "avaliable")), "real_name_certification", certs.isEmpty() ? null : certs.get(0));
    }

    /** The gifts of these consume records, by gift (newest first), each with the count given (gift_count). */
    private JsonArray given(List<JsonObject> records) {
        java.util.Map<String, JsonObject> byGift = new java.util.LinkedHashMap<>();
        for (JsonObject record : records) {
            JsonObject gift = b.find("gifts", str(record, "gift_id"));
            if (gift == null) continue;
            JsonObject g = byGift.computeIfAbsent(str(gift, "id"), id -> Backend.merge(gift.deepCopy(), obj("gift_count", 0)));
            g.addProperty("gift_count", num(str(g, "gift_count")) + num(str(record, "count")));
        }
        JsonArray out = new JsonArray();
        byGift.values().forEach(out::add);
        return out;
    }

    /** GuradianGift: who gave the member (member_id) gifts, each with what he gave (gifts) and its roses (rose_count), most roses first. */
    private JsonArray guardianGifts(Req r) {
        List<JsonObject> records = where("consume_records", "target_id", r.param("member_id"));
        records.removeIf(x -> b.find("gifts", str(x, "gift_id")) == null);
        List<JsonObject> rows = new ArrayList<>();
        for (String giver : records.stream().map(x -> str(x, "member_id")).distinct().toList()) {
            List<JsonObject> his = where(records, "member_id", giver);
            rows.add(obj("member", member(b.find("members", giver), r.me), "gifts", given(his), "rose_count", his.stream().mapToInt(x -> num(str(x, "rose"))).sum()));
        }
        rows.sort((x, y) -> y.get("rose_count").getAsInt() - x.get("rose_count").getAsInt());
        return paged(rows, r.params);
    }

    /** The single rose of the rooms' rose button: the gift that costs one rose. */
    private JsonObject singleRose(JsonObject me) {
        for (JsonObject gift : b.all("gifts")) if (num(str(gift, "price")) == 1) return b.view("gifts", gift, me);
        return null;
    }

    /** A gift costs its price times the count in roses; answers the consume record (GiftConsumeRecord). */
    private JsonObject spendOnGift(Req r, String giftId) {
        JsonObject gift = found(b.find("gifts", giftId));
        int count = Math.max(1, num(r.param("count")));
        JsonObject record = spend(r.me(), num(str(gift, "price")) * count, r.param("target_id"), r.params);
        return b.view("consume_records", Backend.merge(record, obj("gift_id", giftId, "count", count)), r.me);
    }

    /**
     * Spends roses, or refuses with the app's code 50002 (not enough roses); the receiver, if
     * any, earns their worth as income at the app's exchange rate.
     */
    JsonObject spend(JsonObject me, int roses, String targetId, JsonObject params) {
        int have = num(str(me, "rose_count"));
        if (roses > have) throw new Failure(403, 50002, "玫瑰不足");
        Backend.merge(me, obj("rose_count", have - roses, "consume_rose_count", num(str(me, "consume_rose_count")) + roses));
        JsonObject target = b.find("members", targetId);
        if (target != null) {
            target.addProperty("avaliable", num(str(target, "avaliable")) + roses * FEN_PER_ROSE);
            b.keep("incomes", obj("member_id", target.get("id"), "source_id", me.get("id"), "money", roses * FEN_PER_ROSE, "desc", "玫瑰收益"));
        }
        return b.create("consume_records", obj("target_id", targetId, "rose", roses, "scene_type", params.get("scene_type"), "scene_id", params.get("scene_id")), me);
    }

    /**
     * An order for a kept product, which stays unpaid: the payment service's stand-in never
     * pays. PayResponse carries what the Alipay and Huawei pay requests are built from, and the
     * WeChat one's when WeChat pay is asked for, unsigned.
     */
    private JsonElement order(Req r) {
        JsonObject product = found(b.find("products", r.param("product_id")));
        JsonObject order = b.create("pays", obj("pay_method", r.seg(1), "product_id", product.get("id"), "status", "unpaid", "paid", false), r.me());
        order.addProperty("out_trade_no", str(order, "id"));
        JsonObject huawei = obj("amount", str(product, "price"), "productName", product.get("name"), "productDesc", product.get("desc"),
                "requestId", str(order, "id"), "country", "CN", "currency", "CNY", "sdkChannel", "1", "urlVer", "2");
        String alipay = "out_trade_no=\"" + str(order, "id") + "\"&subject=\"" + str(product, "name") + "\"&total_fee=\"" + str(product, "price") + "\"";
        JsonObject weixin = !r.seg(1).equals("weixin") ? null : obj("prepayid", str(order, "id"), "noncestr", UUID.randomUUID().toString(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        return Backend.merge(order.deepCopy(), obj("huawei_pay", huawei, "alipay", alipay, "weixin", weixin));
    }

    /**
     * The older mall's store (/store/v2): products in a price range (min_price, max_price of the
     * retail price) holding each tag asked (tags[]) among their tags; the orders of the device asked
     * (device_id; none asked, none); an order made from line items of kept products, priced at their
     * sale price plus the shipping charge less what its coupon takes off, unpaid (paid online:
     * waiting for payment; cash on delivery: waiting to ship), which its buyer may cancel
     * (operation_code 1) and then
     * delete (2). Its home is what is kept as its banners, entries (submenus), sections,
     * categories and brands; a shipment's tracking (express) the carrier's steps kept for its
     * number (nu), newest first; an order's payments (pay_logs) those kept for its number
     * (order_num), under the way each was paid (pay_type: alipay_quick, alipay_wap). Anything
     * else is generic.
     */
    private JsonElement store(Req r) {
        if (r.is("GET", "store/home")) {
            JsonObject home = new JsonObject();
            for (String part : new String[]{"banners", "submenus", "sections", "categories", "brands"}) home.add(part, b.page("store/" + part, new JsonObject(), b.all("store/" + part), r.me));
            return home;
        }
        if (r.is("GET", "store/express")) {
            JsonArray steps = new JsonArray();
            for (JsonObject step : b.filter(r.path, obj("com", r.param("com"), "nu", r.param("nu")))) steps.add(obj("time", step.has("time") ? step.get("time") : step.get("created_at"), "content", step.get("content")));
            return obj("expTextName", r.param("com"), "mailNo", r.param("nu"), "ord", "desc", "data", steps);
        }
        if (r.is("GET", "store/pay_logs")) {
            JsonObject logs = new JsonObject();
            for (JsonObject log : b.filter(r.path, obj("order_num", r.param("order_num")))) {
                String type = String.valueOf(str(log, "pay_type"));
                if (!logs.has(type)) logs.add(type, new JsonArray());
                logs.getAsJsonArray(type).add(log);
            }
            return logs;
        }
        if (r.is("GET", "store/products")) {
            List<JsonObject> products = b.filter(r.path, r.params);
            double min = r.params.has("min_price") ? Double.parseDouble(r.param("min_price")) : 0;
            double max = r.params.has("max_price") ? Double.parseDouble(r.param("max_price")) : Double.MAX_VALUE;
            products.removeIf(p -> Double.parseDouble(str(p, "retail_price")) < min || Double.parseDouble(str(p, "retail_price")) > max);
            for (JsonElement tag : r.params.has("tags") ? r.params.getAsJsonArray("tags") : new JsonArray()) {
                products.removeIf(p -> !(p.get("tags") instanceof JsonArray && p.getAsJsonArray("tags").contains(tag)));
            }
            return b.page(r, r.path, products);
        }
        if (r.is("GET", "store/orders")) return b.page(r, r.path, where(r.path, "device_id", String.valueOf(r.param("device_id"))));
        if (r.is("POST", "store/orders")) {
            JsonObject order = b.create(r.path, r.params, r.me);
            JsonArray items = new JsonArray();
            double total = 0;
            JsonObject lines = order.remove("line_items_attributes").getAsJsonObject();
            for (String key : lines.keySet()) {
                JsonObject line = lines.getAsJsonObject(key);
                JsonObject item = found(b.find("store/products", str(line, "product_id"))).deepCopy();
                JsonObject sku = obj("id", str(line, "product_prop_id"));
                for (JsonElement prop : item.has("props") ? item.getAsJsonArray("props") : new JsonArray()) {
                    if (str(line, "product_prop_id").equals(str(prop.getAsJsonObject(), "id"))) sku = prop.getAsJsonObject().deepCopy();
                }
                sku.add("retail_price", line.get("sale_price"));
                sku.add("quantity", line.get("quantity"));
                item.add("sku", sku);
                items.add(item);
                total += Double.parseDouble(str(line, "sale_price")) * num(str(line, "quantity"));
            }
            total += Double.parseDouble(str(order, "shipping_charge")) - couponOff(b.find("store/coupons", str(order, "coupon")), total, str(order, "pay_type"));
            Backend.merge(order, obj("line_items", items, "total", total, "number", "S" + str(order, "id"), "state", "0".equals(str(order, "pay_type")) ? "待付款" : "待发货",
                    "operation_code", 1, "payment_total", 0, "payment_state", "unpaid"));
            return b.view(r.path, order, r.me);
        }
        if (r.is("DELETE", "store/orders/\\d+")) {
            JsonObject order = found(b.find("store/orders", r.seg(2)));
            if (num(str(order, "operation_code")) == 1) return b.view("store/orders", Backend.merge(order, obj("state", "已取消", "operation_code", 2)), r.me);
            if (num(str(order, "operation_code")) != 2) throw new Failure(403, 40301, "订单不能再改");
            return b.view("store/orders", b.data.get("store/orders").remove(r.seg(2)), r.me);
        }
        return null;
    }

    /**
     * What a coupon takes off an order whose items cost this, as the order's screen counts it
     * (CouponsActivity.getCouponMinusMoney): where the items reach its threshold (condition 4) and
     * it suits the pay type (-1 any, 1 when none is kept), its money off the shipping (category 1)
     * or the total (9), or the total at its money's rate (8).
     */
    private static double couponOff(JsonObject coupon, double items, String payType) {
        if (coupon == null || num(str(coupon, "condition")) != 4 || items < num(str(coupon, "additional_condition"))) return 0;
        String suits = coupon.has("pay_type") ? str(coupon, "pay_type") : "1";
        if (!suits.equals("-1") && !suits.equals(payType)) return 0;
        double money = Double.parseDouble(str(coupon, "money"));
        int category = num(str(coupon, "category"));
        return category == 8 ? Math.round(items * (1 - money) * 100) / 100.0 : category == 1 || category == 9 ? money : 0;
    }

    /**
     * CupidApplyInfo: the member's latest application, the time kept as spent in video blind
     * dates, and the time the kept configuration asks for (cupid_limit_duration, seconds).
     */
    private JsonObject cupidApplyInfo(JsonObject me) {
        List<JsonObject> applied = b.filter("cupids", by(me)), settings = b.all("configurations");
        int limit = settings.isEmpty() ? 0 : num(str(settings.get(0), "cupid_limit_duration"));
        return obj("cupid", applied.isEmpty() ? null : b.view("cupids", applied.get(0), me), "limit_duration", limit,
                "blind_date_duration", num(str(me, "blind_date_duration")), "content", "累计参与视频相亲满" + limit / 60 + "分钟即可申请认证红娘");
    }

    // ---- invite codes ----

    /** The member's invite code, given on first asking: six lowercase letters and digits, as the app sends codes lowercased. */
    private String inviteCode(JsonObject me) {
        if (!me.has("invite_code")) me.addProperty("invite_code", Integer.toString(60466176 + random.nextInt(2116316160), 36));
        return str(me, "invite_code");
    }

    /**
     * The invitee keeps another member's code (invite_codes, with inviter_id) and is invited, with the reward the Me tab's row
     * names: a woman, a matchmaker or a baby cupid 0.5 yuan of income, a man 5 roses. A second code, an unknown one, or the
     * member's own, is refused.
     */
    private JsonElement fillInInviteCode(Req r) {
        String code = r.param("invite_code");
        if (r.me().has("invited")) throw new Failure(403, 40303, "你已填写过邀请码");
        JsonObject inviter = b.all("members").stream().filter(m -> code != null && code.equals(str(m, "invite_code"))).findFirst().orElse(null);
        if (inviter == null || inviter == r.me()) throw new Failure(404, 40402, "邀请码不存在");
        b.create("invite_codes", obj("invite_code", code, "inviter_id", inviter.get("id")), r.me);
        if (num(str(r.me, "sex")) == 1 || "true".equals(str(r.me, "is_matchmaker")) || "true".equals(str(r.me, "is_baby_cupid"))) {
            r.me.addProperty("avaliable", num(str(r.me, "avaliable")) + 50);
            b.keep("incomes", obj("member_id", r.me.get("id"), "source_id", inviter.get("id"), "money", 50, "desc", "邀请红包"));
        } else {
            r.me.addProperty("rose_count", num(str(r.me, "rose_count")) + 5);
        }
        r.me.addProperty("invited", true);
        return new JsonObject();
    }

    // ---- live rooms ----

    /** A page of the love rooms as the room list reads them. */
    private JsonArray rooms(Req r) {
        JsonArray page = new JsonArray();
        for (JsonObject room : Backend.slice(b.all("rooms"), r.params)) page.add(room(room, r.me));
        return page;
    }

    /** A page of the video rooms of one type (type_id, 0 when none). */
    private JsonArray videoRooms(Req r) {
        List<JsonObject> typed = new ArrayList<>();
        for (JsonObject room : b.all("video_rooms")) if (num(str(room, "type_id")) == num(r.param("type_id"))) typed.add(room);
        JsonArray page = new JsonArray();
        for (JsonObject room : Backend.slice(typed, r.params)) page.add(videoRoom(room, r.me));
        return page;
    }

    /** A room that its maker presents at once; its IM chat room and RTC channel are named after it. */
    private JsonObject openRoom(Req r) {
        JsonObject room = b.create("rooms", r.params, r.me());
        String name = "room-" + str(room, "id");
        return Backend.merge(room, obj("presenter_id", r.me.get("id"), "chat_room_id", name, "channel_id", name, "is_processing", true));
    }

    /**
     * The member's own video room, made on first asking with its IM chat room and RTC channel; each
     * asking names its theme, team and privacy anew, and he presents in it until he leaves it.
     */
    private JsonObject ownVideoRoom(Req r) {
        return Backend.merge(presenting(ownVideoRoom(r.me())), obj("name", r.param("name"), "team_id", r.param("team_id"), "unvisible", Boolean.parseBoolean(r.param("unvisible"))));
    }

    /** Its owner presents her video room from now on (live_since), until she leaves it. */
    JsonObject presenting(JsonObject room) {
        if (!room.has("live_since")) room.addProperty("live_since", Instant.now().getEpochSecond());
        return room;
    }

    /** Its owner leaving her video room ends her time presenting it. */
    private void leaveOwnVideoRoom(JsonObject room, JsonObject me) {
        if (room.has("live_since") && str(me, "id").equals(str(room, "member_id"))) keepPresentedTime(room.get("member_id"), "video_live", room.remove("live_since").getAsLong());
    }

    /** The member's own video room, made on first use with its IM chat room and RTC channel. */
    JsonObject ownVideoRoom(JsonObject me) {
        List<JsonObject> mine = b.filter("video_rooms", by(me));
        JsonObject room = mine.isEmpty() ? b.create("video_rooms", new JsonObject(), me) : mine.get(0);
        String name = "video-room-" + str(room, "id");
        return Backend.merge(room, obj("chat_room_id", name, "channel_id", name));
    }

    /** A female member's daily reception: the newest video room of a matchmaker that is open (not free, not private); none for others. */
    private JsonObject reception(JsonObject me) {
        if (num(str(me, "sex")) != 1) return null;
        for (JsonObject room : b.all("video_rooms")) {
            JsonObject owner = b.find("members", str(room, "member_id"));
            if (owner != null && "true".equals(str(owner, "is_matchmaker")) && !"free".equals(str(room, "status")) && !"true".equals(str(room, "unvisible"))) return room;
        }
        return null;
    }

    /** VideoRoom reads its id as room_id, its owner as member, whether the viewer manages it as is_manager, the team it was opened for as team. */
    JsonObject videoRoom(JsonObject room, JsonObject me) {
        JsonObject v = b.view("video_rooms", room, me);
        v.add("room_id", room.get("id"));
        v.addProperty("is_manager", me != null && managing(roleOf("video_rooms/" + str(room, "id"), str(me, "id"))));
        JsonObject team = b.find("teams", str(room, "team_id"));
        if (team != null) v.add("team", roomsTeam(team, me));
        return v;
    }

    /** Room as the viewer reads it: its presenter, its seats, its latest rose packet and the viewer's role in it (room_role). */
    private JsonObject room(JsonObject room, JsonObject me) {
        JsonObject v = b.view("rooms", room, me);
        v.add("presenter", member(found(b.find("members", str(room, "presenter_id"))), me));
        JsonObject role = me == null ? null : roleOf("rooms/" + str(room, "id"), str(me, "id"));
        if (role != null) v.add("room_role", listOf(role));
        JsonObject packet = b.find("red_packets", str(room, "red_packet_id"));
        if (packet != null) v.add("red_packet", packet(packet, me));
        return v;
    }

    /**
     * A request to go on the mic (MicRequests): asked again it is withdrawn; a seated member is
     * approved already. The room is told the new count of requests (APPLY_MIC, CANCEL_APPLY).
     */
    private JsonObject requestMic(Req r) {
        JsonObject room = found(b.find("rooms", r.seg(1)));
        String coll = "rooms/" + r.seg(1) + "/requests";
        String mine = str(r.me(), "id");
        for (String seat : seats(room).keySet()) {
            if (mine.equals(str(seats(room).getAsJsonObject(seat).getAsJsonObject("member"), "id"))) return obj("status", "approval", "member", member(r.me, r.me));
        }
        for (JsonObject asked : b.filter(coll, by(r.me))) {
            b.data.get(coll).remove(str(asked, "id"));
            tellRequests(room, r.me, "CANCEL_APPLY");
            return Backend.merge(b.view(coll, asked, r.me), obj("status", "cancel"));
        }
        JsonObject asked = b.create(coll, obj("status", "checking"), r.me);
        asked.add("requests_id", asked.get("id"));
        tellRequests(room, r.me, "APPLY_MIC");
        return b.view(coll, asked, r.me);
    }

    /**
     * The presenter seats the members whose requests ids[] names on the first free seats ("1" is
     * the guest's); each is told to the room (NEW_STAGE_ON, with the requests left). Answers the room.
     */
    private JsonObject seat(Req r) {
        JsonObject room = found(b.find("rooms", r.seg(1)));
        if (!str(r.me(), "id").equals(str(room, "presenter_id"))) throw new Failure(403, 40301, "无权操作");
        String coll = "rooms/" + r.seg(1) + "/requests";
        JsonObject seats = seats(room);
        for (JsonElement id : r.params.has("ids") ? r.params.getAsJsonArray("ids") : new JsonArray()) {
            JsonObject asked = found(b.find(coll, id.getAsString()));
            b.data.get(coll).remove(id.getAsString());
            int seat = 1;
            while (seats.has(String.valueOf(seat))) seat++;
            seats.add(String.valueOf(seat), obj("member", member(b.find("members", str(asked, "member_id")), null)));
            sendToChatRoom(room, str(r.me, "id"), obj("msgType", "NEW_STAGE_ON", "account", asked.get("member_id"), "content", String.valueOf(b.all(coll).size()), "room", room(room, null)));
        }
        return room(room, r.me);
    }

    /** Opens (type 1) or closes (0) a member's mic in a love room or a video room: the presenter switches any member's, a member his own. */
    private JsonObject micSwitch(Req r) {
        JsonObject room = found(b.find(r.seg(0), r.seg(1)));
        String target = String.valueOf(r.param("target_id"));
        if (!str(r.me(), "id").equals(presenterOf(room)) && !target.equals(str(r.me, "id"))) throw new Failure(403, 40301, "无权操作");
        return speak(room, target, "1".equals(r.param("type")));
    }

    /** Opens or closes a member's mic in a room, as its can_speak lists them. */
    static JsonObject speak(JsonObject room, String memberId, boolean open) {
        JsonArray speakers = room.get("can_speak") instanceof JsonArray ? room.getAsJsonArray("can_speak") : new JsonArray();
        speakers.remove(new JsonPrimitive(memberId));
        if (open) speakers.add(memberId);
        room.add("can_speak", speakers);
        return room;
    }

    /** A member's count of the room's audience (online_num): the room keeps the highest as active_num; the presenter's last one (live_end) ends the room and her time presenting it. */
    private JsonObject sync(Req r) {
        JsonObject room = found(b.find("rooms", r.seg(1)));
        Backend.merge(room, obj("online_num", num(r.param("online_num")), "active_num", Math.max(num(r.param("online_num")), num(str(room, "active_num")))));
        if (Boolean.parseBoolean(r.param("live_end")) && str(r.me(), "id").equals(str(room, "presenter_id")) && "true".equals(str(room, "is_processing"))) {
            room.addProperty("is_processing", false);
            keepPresentedTime(room.get("presenter_id"), "audio_live", Instant.parse(str(room, "created_at")).getEpochSecond());
        }
        return obj("active_num", room.get("active_num"));
    }

    private static JsonObject seats(JsonObject room) {
        if (!(room.get("living_members") instanceof JsonObject)) room.add("living_members", new JsonObject());
        return room.getAsJsonObject("living_members");
    }

    /** A love room's presenter (presenter_id), or a video room's owner (member_id). */
    private static String presenterOf(JsonObject room) {
        return str(room, room.has("presenter_id") ? "presenter_id" : "member_id");
    }

    /** The room (rooms/{id} or video_rooms/{id}) that the caller presents; refused to anyone else. */
    private JsonObject presented(Req r) {
        JsonObject room = found(b.find(r.seg(0), r.seg(1)));
        if (!str(r.me(), "id").equals(presenterOf(room))) throw new Failure(403, 40301, "无权操作");
        return room;
    }

    /** The room (rooms/{id} or video_rooms/{id}) as its caller sees it, unless it blocked him (block_user). */
    private JsonObject unblocked(Req r) {
        JsonObject room = found(b.find(r.seg(0), r.seg(1)));
        if (!where(r.path + "/blocks", "member_id", str(r.me(), "id")).isEmpty()) throw new Failure(403, 40302, "你已被禁止进入该房间");
        return room;
    }

    /** Takes a member off a room's stage (a love room's seat, a video room's invite_male or invite_female) and closes his mic. */
    static JsonObject unseat(JsonObject room, String memberId) {
        JsonObject seats = room.has("presenter_id") ? seats(room) : room;
        seats.entrySet().removeIf(seat -> seat.getKey().matches("\\d+|invite_(male|female)") && seat.getValue() instanceof JsonObject
                && String.valueOf(memberId).equals(str(seat.getValue().getAsJsonObject().getAsJsonObject("member"), "id")));
        return speak(room, memberId, false);
    }

    /** The server's custom message (CustomMsg) to a room's chat room, from the member who acted: each member in the room gets it. */
    void sendToChatRoom(JsonObject room, String from, JsonObject customMsg) {
        NimStore.pushToChatRoom(str(room, "chat_room_id"), from, null, customMsg.toString(), null);
    }

    /** A video room's chat room is told that the room changed (VIDEO_ROOM) or its notice did (VIDEO_ROOM_NOTICE), with the room. */
    JsonObject tellVideoRoom(JsonObject room, JsonObject from, String type) {
        sendToChatRoom(room, str(from, "id"), obj("msgType", type, "videoRoomMsg", obj("uniq_id", System.currentTimeMillis() / 1000, "videoRoom", videoRoom(room, null))));
        return room;
    }

    /** The presenter's count of mic requests follows each request and its withdrawal. */
    private void tellRequests(JsonObject room, JsonObject me, String type) {
        sendToChatRoom(room, str(me, "id"), obj("msgType", type, "account", me.get("id"), "content", String.valueOf(b.all("rooms/" + str(room, "id") + "/requests").size())));
    }

    /**
     * The presenter silences a member (target_id, 强制闭嘴) for good: he leaves the stage and may
     * not come back into the room. A love room is told to put him out (KICK_OUT), a video room
     * that its stage changed. Answers the room.
     */
    private JsonObject blockUser(Req r) {
        String target = r.param("target_id");
        JsonObject room = unseat(presented(r), target);
        b.keep(r.seg(0) + "/" + r.seg(1) + "/blocks", obj("member_id", target));
        if (!room.has("presenter_id")) return videoRoom(tellVideoRoom(room, r.me, "VIDEO_ROOM"), r.me);
        sendToChatRoom(room, str(r.me, "id"), obj("msgType", "KICK_OUT", "account", target, "room", room(room, null)));
        return room(room, r.me);
    }

    /** RoomRole, a member's place in a room (rooms/{id} or video_rooms/{id}): its manager status (normal, cancel) and whether it is gagged now; null without one. */
    private JsonObject roleOf(String room, String memberId) {
        JsonObject place = memberId == null ? null : newest(where(room + "/roles", "member_id", memberId));
        return place == null ? null : obj("status", place.get("status"), "is_gag", num(str(place, "gag_until")) > System.currentTimeMillis() / 1000);
    }

    private static boolean managing(JsonObject role) {
        return role != null && "normal".equals(str(role, "status"));
    }

    /** The member's place in a room's roles, kept on first use. */
    private JsonObject place(String room, String memberId) {
        JsonObject place = newest(where(room + "/roles", "member_id", memberId));
        return place != null ? place : b.keep(room + "/roles", obj("member_id", memberId));
    }

    /** The presenter makes a member (target_id) a manager of the room (status normal) or no more (cancel); answers his role. */
    private JsonObject setRole(Req r) {
        presented(r);
        Backend.merge(place(r.seg(0) + "/" + r.seg(1), r.param("target_id")), obj("status", r.param("status")));
        return roleOf(r.seg(0) + "/" + r.seg(1), r.param("target_id"));
    }

    /**
     * The presenter or a manager gags a member (target_id) for gag_seconds, or with 0 lifts the
     * gag; a gag is told to the room (NO_SPEAKING). Answers his role.
     */
    private JsonObject gag(Req r) {
        JsonObject room = found(b.find(r.seg(0), r.seg(1)));
        String path = r.seg(0) + "/" + r.seg(1), me = str(r.me(), "id"), target = r.param("target_id");
        if (!me.equals(presenterOf(room)) && !managing(roleOf(path, me))) throw new Failure(403, 40301, "无权操作");
        int seconds = num(r.param("gag_seconds"));
        Backend.merge(place(path, target), obj("gag_until", seconds > 0 ? System.currentTimeMillis() / 1000 + seconds : 0));
        if (seconds > 0) sendToChatRoom(room, me, obj("msgType", "NO_SPEAKING", "account", target, "content", "将" + str(found(b.find("members", target)), "nickname") + "禁言"));
        return roleOf(path, target);
    }

    /** A member as seen in a room (scene_type room or video_room, scene_id), with its role there. */
    private JsonObject inScene(JsonObject v, Req r) {
        JsonObject role = roleOf(r.param("scene_type") + "s/" + r.param("scene_id"), str(v, "id"));
        if (role != null && "room".equals(r.param("scene_type"))) v.add("room_role", listOf(role));
        if (role != null && "video_room".equals(r.param("scene_type"))) Backend.merge(v, obj("video_room_role", role, "is_video_room_manager", managing(role)));
        return v;
    }

    private static JsonArray listOf(JsonElement element) {
        JsonArray list = new JsonArray();
        list.add(element);
        return list;
    }

    private static JsonArray paged(List<JsonObject> records, JsonObject params) {
        JsonArray page = new JsonArray();
        Backend.slice(records, params).forEach(page::add);
        return page;
    }

    /**
     * The presenter makes a member (target_id) the presenter's guardian angel (GUARDIAN_ANGEL), or
     * him and the guest on seat 1 sweethearts (SWEETHEART): each member's view then carries the
     * other as its sweetheart_brand. The room is told.
     */
    private JsonObject relate(Req r) {
        JsonObject room = presented(r);
        boolean sweethearts = r.seg(2).equals("sweetheart");
        JsonObject guest = sweethearts ? found(b.find("members", str(found(seats(room).getAsJsonObject("1")).getAsJsonObject("member"), "id"))) : null;
        JsonObject member = found(b.find("members", r.param("target_id"))), target = sweethearts ? member : r.me;
        if (sweethearts) b.keep("sweethearts", obj("member_id", guest.get("id"), "target_id", member.get("id"), "room_id", room.get("id")));
        sendToChatRoom(room, str(r.me, "id"), obj("msgType", sweethearts ? "SWEETHEART" : "GUARDIAN_ANGEL", "relation_members",
                obj("scene_type", "room", "scene_id", str(room, "id"), "member", member(sweethearts ? guest : member, null), "target", member(target, null), "rose_count", 0)));
        return new JsonObject();
    }

    /** The member's newest sweetheart (sweethearts), the other one of the pair; null without one. */
    private JsonObject sweetheart(JsonObject m) {
        for (JsonObject pair : b.all("sweethearts")) {
            if (str(m, "id").equals(str(pair, "member_id")) || str(m, "id").equals(str(pair, "target_id"))) {
                return b.find("members", str(pair, str(m, "id").equals(str(pair, "member_id")) ? "target_id" : "member_id"));
            }
        }
        return null;
    }

    /** A member parts from its sweetheart (remove_sweetheart); a woman pays the configuration's remove_sweetheart_rose_count. */
    private JsonObject parted(JsonObject me) {
        if (num(str(me, "sex")) == 1) spend(me, num(str(configuration(), "remove_sweetheart_rose_count")), null, new JsonObject());
        b.all("sweethearts").stream().filter(pair -> str(me, "id").equals(str(pair, "member_id")) || str(me, "id").equals(str(pair, "target_id")))
                .forEach(pair -> b.data.get("sweethearts").remove(str(pair, "id")));
        return new JsonObject();
    }

    /**
     * RoomContribution: the members who gave roses in a room (the scene_type and scene_id of their
     * gifts), to one member or (null) to anyone, the most first.
     */
    private List<JsonObject> givers(String scene, String roomId, String target, JsonObject me) {
        java.util.Map<String, Integer> roses = new java.util.LinkedHashMap<>();
        for (JsonObject c : where(where(where("consume_records", "scene_type", scene), "scene_id", roomId), "target_id", target)) {
            roses.merge(str(c, "member_id"), num(str(c, "rose")), Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        roses.forEach((id, n) -> out.add(obj("consume_record", n, "member", member(b.find("members", id), me))));
        out.sort((x, y) -> y.get("consume_record").getAsInt() - x.get("consume_record").getAsInt());
        return out;
    }

    /** LiveContribution: a member on a room's stage, on its seat, with the roses given to him there and his three best givers. */
    private JsonObject contribution(String scene, String roomId, String memberId, int seat, JsonObject me) {
        JsonObject m = found(b.find("members", memberId));
        List<JsonObject> givers = givers(scene, roomId, memberId, me);
        return obj("member_id", m.get("id"), "nickname", m.get("nickname"), "seat", seat, "rose_count", givers.stream().mapToInt(g -> g.get("consume_record").getAsInt()).sum(),
                "contributions", givers.subList(0, Math.min(3, givers.size())));
    }

    /** Each member on a room's stage with what he was given (mic_contribution): a love room's by seat (0 the presenter), a video room's as a list. */
    private JsonElement stageContributions(Req r) {
        JsonObject room = found(b.find(r.seg(0), r.seg(1)));
        String scene = Backend.singular(r.seg(0));
        if (!room.has("presenter_id")) {
            JsonArray list = listOf(contribution(scene, r.seg(1), presenterOf(room), 0, r.me));
            for (String seat : new String[]{"invite_male", "invite_female"}) {
                if (room.get(seat) instanceof JsonObject) list.add(contribution(scene, r.seg(1), str(room.getAsJsonObject(seat).getAsJsonObject("member"), "id"), list.size(), r.me));
            }
            return list;
        }
        JsonObject map = obj("0", contribution(scene, r.seg(1), presenterOf(room), 0, r.me));
        for (String seat : seats(room).keySet()) map.add(seat, contribution(scene, r.seg(1), str(seats(room).getAsJsonObject(seat).getAsJsonObject("member"), "id"), num(seat), r.me));
        return map;
    }

    /**
     * A gift in a love room or a video room (scene_type and scene_id of the gift panel, or the
     * room's own rose button) is spent as any gift, with the room as its scene, and told to the
     * room: SEND_GIFT_ROSE and the room's new contributions (ROOM_CONTRIBUTION) in a love room,
     * VIDEO_ROOM_GIFT in a video room. Answers the consume record.
     */
    private JsonObject giftInRoom(Req r) {
        boolean panel = r.seg(0).equals("gifts");
        String coll = panel ? r.param("scene_type") + "s" : r.seg(0), roomId = panel ? r.param("scene_id") : r.seg(1), giftId = panel ? r.seg(1) : r.param("gift_id");
        JsonObject room = found(b.find(coll, roomId));
        r.params.addProperty("scene_type", Backend.singular(coll));
        r.params.addProperty("scene_id", roomId);
        JsonObject record = spendOnGift(r, giftId);
        JsonObject gift = Backend.merge(b.view("gifts", found(b.find("gifts", giftId)), null), obj("count", record.get("count")));
        boolean video = coll.equals("video_rooms");
        sendToChatRoom(room, str(r.me, "id"), obj("msgType", video ? "VIDEO_ROOM_GIFT" : "SEND_GIFT_ROSE", "account", r.me.get("id"), "toAccount", r.param("target_id"), "gift", gift, "giftConsumeRecord", record));
        if (!video) sendToChatRoom(room, str(r.me, "id"), obj("msgType", "ROOM_CONTRIBUTION", "roomContribution", Backend.slice(givers("room", roomId, null, null), obj("per", 5))));
        return record;
    }

    /**
     * A text in a video room's chat (push_msg): the server sends it to the room's chat room with
     * its sender's extension (ExtendInfo) and answers push_msg success; a gagged sender is refused.
     */
    private JsonObject pushMsg(Req r) {
        JsonObject room = found(b.find("video_rooms", r.seg(1))), me = r.me();
        JsonObject role = roleOf("video_rooms/" + r.seg(1), str(me, "id"));
        if (role != null && role.get("is_gag").getAsBoolean()) throw new Failure(403, 40303, "您已被禁言");
        JsonObject ext = obj("account", me.get("id"), "nickname", me.get("nickname"), "avatar", avatar(me), "sex", num(str(me, "sex")), "is_admin", managing(role));
        NimStore.pushToChatRoom(str(room, "chat_room_id"), str(me, "id"), r.param("content"), null, CommonUtils.gson().fromJson(ext, java.util.Map.class));
        return obj("content", r.param("content"), "push_msg", "success", "ext", ext);
    }

    /** A rose packet paid from the sender's roses, at least one a share; it becomes its room's packet, a stage one (range someone) its seated members' (range_ids, their uids). */
    private JsonObject openPacket(Req r) {
        int roses = num(r.param("rose")), count = num(r.param("count"));
        if (count < 1 || roses < count) throw new Failure(403, 40001, "玫瑰数量不能小于红包个数");
        spend(r.me(), roses, null, r.params);
        JsonObject packet = b.create("red_packets", r.params, r.me);
        Backend.merge(packet, obj("status", "start", "surplus_rose", roses, "surplus_count", count));
        JsonObject room = b.find("rooms", r.param("scene_id"));
        if (room != null) room.add("red_packet_id", packet.get("id"));
        if (room != null && "someone".equals(r.param("range"))) {
            JsonArray seated = new JsonArray();
            for (String seat : seats(room).keySet()) seated.add(seats(room).getAsJsonObject(seat).getAsJsonObject("member").get("member_id"));
            packet.add("range_ids", seated);
        }
        return packet;
    }

    /** One grab a member: a random share that leaves a rose for each share still to come; the last share takes the rest. */
    private JsonObject grab(Req r) {
        JsonObject packet = found(b.find("red_packets", r.seg(1)));
        String coll = "red_packets/" + r.seg(1) + "/records";
        int left = num(str(packet, "surplus_count")), roses = num(str(packet, "surplus_rose"));
        if (left < 1 || !b.filter(coll, by(r.me())).isEmpty()) return packet;
        int share = left == 1 ? roses : 1 + random.nextInt(Math.max(1, Math.min(roses - left + 1, 2 * roses / left)));
        r.me.addProperty("rose_count", num(str(r.me, "rose_count")) + share);
        b.create(coll, obj("rose", share), r.me);
        return Backend.merge(packet, obj("surplus_count", left - 1, "surplus_rose", roses - share, "status", left == 1 ? "end" : "start"));
    }

    /** RosePacketDetail as the viewer reads it: its sender, its grabs, the luckiest once all are taken, and the viewer's own share. */
    private JsonObject packet(JsonObject packet, JsonObject me) {
        JsonObject v = b.view("red_packets", packet, me);
        JsonArray records = new JsonArray();
        JsonObject luck = null;
        for (JsonObject grabbed : b.all("red_packets/" + str(packet, "id") + "/records")) {
            JsonObject record = obj("member", member(b.find("members", str(grabbed, "member_id")), me), "rose", num(str(grabbed, "rose")));
            records.add(record);
            if (luck == null || num(str(grabbed, "rose")) > luck.get("rose").getAsInt()) luck = record;
            if (me != null && str(me, "id").equals(str(grabbed, "member_id"))) v.add("grab_rose", record.get("rose"));
        }
        v.add("red_packet_records", records);
        if ("end".equals(str(packet, "status"))) v.add("luck_record", luck);
        return v;
    }

    // ---- a presenter's time ----

    /** A span of a presenter's time, from since until now (epoch seconds): in a love room (audio_live), in her video room (video_live), with a woman on its stage (female_connected). */
    void keepPresentedTime(JsonElement presenter, String type, long since) {
        b.keep("live_durations", obj("member_id", presenter, "type", type, "started_at", since, "ended_at", Instant.now().getEpochSecond()));
    }

    /** LiveDuration: the presenter's seconds of each type this month. */
    private JsonObject duration(JsonObject me) {
        JsonObject d = obj("audio_live_duration", 0, "video_live_duration", 0, "female_connected_duration", 0);
        for (JsonObject span : b.filter("live_durations", by(me))) {
            String key = str(span, "type") + "_duration";
            if (day(num(str(span, "started_at"))).withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1))) {
                d.addProperty(key, d.get(key).getAsInt() + num(str(span, "ended_at")) - num(str(span, "started_at")));
            }
        }
        return d;
    }

    /**
     * LiveDurationsDetail: a row for each day she presented her video room, newest first, a page at a time, with the
     * configuration's periods (live_duration_periods: day and night, each a range of the day, the seconds that earn its
     * reward and the reward, fen): the seconds presented in its range, those still missing, and the reward once earned.
     */
    private JsonArray liveDurations(Req r) {
        JsonObject periods = periods();
        java.util.TreeMap<LocalDate, JsonObject> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (JsonObject span : b.filter("live_durations", obj("member_id", str(r.me(), "id"), "type", "video_live"))) {
            long from = num(str(span, "started_at")), to = num(str(span, "ended_at"));
            for (LocalDate day = day(from); !day.isAfter(day(to)); day = day.plusDays(1)) {
                JsonObject row = days.computeIfAbsent(day, d -> obj("date", d.toString()));
                for (String name : periods.keySet()) {
                    JsonObject period = periods.getAsJsonObject(name);
                    String[] range = str(period, "range").split("-");
                    long inRange = Math.max(0, Math.min(to, at(day, range[1])) - Math.max(from, at(day, range[0])));
                    int done = (row.has(name) ? num(str(row.getAsJsonObject(name), "duration")) : 0) + (int) inRange, need = num(str(period, "duration"));
                    row.add(name, obj("range", period.get("range"), "duration", done, "remain", Math.max(0, need - done), "reward", done >= need ? num(str(period, "reward")) : 0));
                }
            }
        }
        return paged(new ArrayList<>(days.values()), r.params);
    }

    /** VideoRewardInstructions: a line for each of the configuration's rewarded periods. */
    private JsonArray periodRules() {
        JsonArray lines = new JsonArray();
        for (String name : periods().keySet()) {
            JsonObject period = periods().getAsJsonObject(name);
            lines.add(obj("content", str(period, "name") + " " + str(period, "range") + "：视频相亲满" + num(str(period, "duration")) / 60 + "分钟，奖励"
                    + com.daltavia.utils.WalletsUtils.getMoney(num(str(period, "reward"))) + "元"));
        }
        return lines;
    }

    private JsonObject periods() {
        return configuration().get("live_duration_periods") instanceof JsonObject ? configuration().getAsJsonObject("live_duration_periods") : new JsonObject();
    }

    private static LocalDate day(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** A time of the day (HH:mm, up to 24:00) as epoch seconds. */
    private static long at(LocalDate day, String time) {
        String[] hm = time.trim().split(":");
        return day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + num(hm[0]) * 3600L + num(hm[1]) * 60L;
    }

    // ---- GraphQL: the profile query ----

    /** Answers a query's selection set from the signed-in member: profile is the member, roseCount its rose_count. */
    private JsonElement graphql(Req r) {
        Matcher tokens = Pattern.compile("[A-Za-z_]\\w*|[{}]|\\([^)]*\\)").matcher(String.valueOf(r.param("query")));
        while (tokens.find() && !tokens.group().equals("{")) {
            // the operation's name
        }
        return obj("data", select(tokens, obj("profile", member(r.me(), r.me)), "Query"));
    }

    private static JsonObject select(Matcher tokens, JsonObject source, String typename) {
        JsonObject out = new JsonObject();
        String field = null;
        while (tokens.find() && !tokens.group().equals("}")) {
            String t = tokens.group();
            if (t.equals("{")) {
                JsonElement value = source.get(snake(field));
                String type = field.substring(0, 1).toUpperCase() + field.substring(1);
                out.add(field, value instanceof JsonObject ? select(tokens, (JsonObject) value, type) : JsonNull.INSTANCE);
            } else if (!t.startsWith("(")) {
                field = t;
                JsonElement value = t.equals("__typename") ? new JsonPrimitive(typename) : source.get(snake(t));
                out.add(t, value == null ? JsonNull.INSTANCE : value);
            }
        }
        return out;
    }

    private static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    // ---- the horoscope client: /enter.php/Api/Module/action[/key/value...] ----

    /** Where a sign begins (MM-dd), as the horoscope client's DateUtils.getConstel counts; before the first, 摩羯座. */
    private static final String[][] SIGNS = {{"01-20", "水瓶座"}, {"02-19", "双鱼座"}, {"03-21", "白羊座"}, {"04-20", "金牛座"},
            {"05-21", "双子座"}, {"06-22", "巨蟹座"}, {"07-23", "狮子座"}, {"08-23", "处女座"}, {"09-23", "天秤座"},
            {"10-24", "天蝎座"}, {"11-23", "射手座"}, {"12-22", "摩羯座"}};

    /**
     * The horoscope client's calls, kept under play/Module and answered as its models read them
     * (ids as _id). The caller is the play/User whose token the client sends. A sign's reading
     * (Horoscope/{sign}, by type), its symbol (Star/symbol), plugins and smart answers are what
     * was kept there; follows, drift stars, their replies and shares are kept by the calls, and
     * writes answer {success, errmsg, ...}. Any other call keeps (POST) or lists (GET) its
     * module's records.
     */
    private JsonElement play(Req r) {
        List<String> s = r.segs.subList(Math.min(r.segs.size(), 3), r.segs.size());
        if (s.isEmpty()) throw new Failure(404, 40404, "找不到资源");
        String coll = "play/" + s.get(0), call = s.get(0) + "/" + (s.size() > 1 ? s.get(1) : "");
        for (int i = 2; i + 1 < s.size(); i += 2) r.params.addProperty(s.get(i), s.get(i + 1));
        JsonObject me = r.token == null ? null : newest(where("play/User", "token", r.token));
        if (coll.equals("play/Horoscope")) return reading(newest(where(where(coll, "star_name", s.get(s.size() - 1)), "type", r.param("type"))));
        switch (call) {
            case "User/login": return playLogin(r);
            case "Star/symbol": return reading(newest(where("play/Star", "star_name", r.param("id"))));
            case "SmartAnswer/chat": { // the answer kept for the words the question holds
                for (JsonObject a : b.all("play/SmartAnswer")) {
                    if (a.has("question") && String.valueOf(r.param("q")).contains(str(a, "question"))) return new JsonPrimitive(String.valueOf(str(a, "answer")));
                }
                return new JsonPrimitive("");
            }
            case "Plugin/plugins": { // all, or those the caller follows
                List<JsonObject> plugins = b.all(coll);
                if ("mine".equals(r.param("type"))) plugins.removeIf(p -> where(follows(p), "user_id", id(me)).isEmpty());
                JsonArray list = new JsonArray();
                Backend.slice(plugins, r.params).forEach(p -> list.add(plugin(p, me)));
                return list;
            }
            case "Plugin/plugin": {
                JsonObject p = b.find(coll, r.param("id"));
                return plugin(found(p != null ? p : newest(where(coll, "name", r.param("name")))), me);
            }
            case "Message/random": { // one message, at random, of the plugin whose menu item (the pluginid header) asks it
                List<JsonObject> messages = new ArrayList<>();
                for (JsonObject p : b.all("play/Plugin")) if (holds(p.get("menus"), r.headers.getFirst("pluginid"))) messages.addAll(where(coll, "plugin_id", id(p)));
                JsonArray list = new JsonArray();
                if (!messages.isEmpty()) list.add(play(messages.get(random.nextInt(messages.size()))));
                return list;
            }
            case "DriftStar/stars": { // mine, or others' in random order
                List<JsonObject> stars = "mine".equals(r.param("type")) ? where(coll, "user_id", id(me)) : b.all(coll);
                if (!"mine".equals(r.param("type"))) {
                    stars.removeIf(x -> id(me).equals(str(x, "user_id")));
                    java.util.Collections.shuffle(stars, random);
                }
                JsonArray list = new JsonArray();
                Backend.slice(stars, r.params).forEach(x -> list.add(play(x)));
                return list;
            }
            case "DriftStar/star": { // one more view; its replies, a page of them
                JsonObject star = found(b.find(coll, r.param("id")));
                star.addProperty("scan_num", num(str(star, "scan_num")) + 1);
                JsonArray replys = new JsonArray();
                Backend.slice(where("play/DriftStarReply", "driftstar_id", str(star, "id")), r.params).forEach(x -> replys.add(play(x)));
                JsonObject v = play(star);
                v.add("replys", replys);
                return v;
            }
            case "AtMe/driftstarReply":
            case "AtMe/msg": { // others' replies to the caller's drift stars and comments; msg: those after time, as AtmeMsg
                List<JsonObject> toMe = where("play/DriftStarReply", "to_user_id", id(me));
                String after = time(r.param("time"));
                toMe.removeIf(x -> id(me).equals(str(x, "user_id")) || call.equals("AtMe/msg") && (str(x, "c_date") + " " + str(x, "c_time")).compareTo(after) <= 0);
                JsonArray list = new JsonArray();
                Backend.slice(toMe, r.params).forEach(x -> list.add(call.equals("AtMe/msg") ? atMe(x) : play(x)));
                return list;
            }
            default:
        }
        if (r.verb.equals("POST") && me == null) return obj("success", false, "errmsg", "请先登录");
        switch (call) {
            case "Plugin/follow":
            case "Plugin/unfollow": {
                JsonObject p = found(b.find(coll, r.param("id")));
                if (me == null) return obj("success", false, "errmsg", "请先登录", "plugin_id", p.get("id"));
                List<JsonObject> mine = where(follows(p), "user_id", id(me));
                if (call.endsWith("unfollow")) mine.forEach(x -> b.data.get(coll + "/" + str(p, "id") + "/follows").remove(str(x, "id")));
                else if (mine.isEmpty()) b.keep(coll + "/" + str(p, "id") + "/follows", obj("user_id", me.get("id")));
                return obj("success", true, "plugin_id", p.get("id"));
            }
            case "User/updateProfile": {
                if (me == null || !id(me).equals(r.param("id"))) return obj("success", false, "errmsg", "无权操作");
                Backend.merge(me, obj("whatsup", r.param("whatsup")));
                if (!String.valueOf(r.param("birthday")).isEmpty()) Backend.merge(me, obj("birthday", r.param("birthday"), "constellation", sign(r.param("birthday"))));
                return obj("success", true, "user", playUser(me));
            }
            case "User/updateTimeline": {
                if (me == null) return obj("success", false, "errmsg", "请先登录");
                me.addProperty("timeline_driftstar", time(r.param("time"))); // type driftstar_about
                return obj("success", true, "timeline", me.get("timeline_driftstar"));
            }
            case "DriftStar/makeStar": { // at most ds_max_num a day, where the user has one
                int max = num(str(me, "ds_max_num")), thrown = thrownToday(me);
                if (max > 0 && thrown >= max) return obj("success", false, "errmsg", "今天的星星已经扔完了", "max_throw", max, "throw_num", thrown);
                b.keep(coll, Backend.merge(byUser(me), obj("content", r.param("content"), "reply_num", 0, "scan_num", 0)));
                return obj("success", true, "max_throw", max, "throw_num", thrown + 1);
            }
            case "DriftStar/replyDriftStar": { // to the star's thrower, or to the reply named
                JsonObject star = found(b.find(coll, r.param("driftstar_id")));
                JsonObject to = b.find("play/DriftStarReply", r.param("to_reply_id"));
                b.keep("play/DriftStarReply", Backend.merge(byUser(me), obj("driftstar_id", star.get("id"), "content", r.param("content"),
                        "to_reply_id", to == null ? 0 : to.get("id"), "to_user_id", (to != null ? to : star).get("user_id"))));
                star.addProperty("reply_num", where("play/DriftStarReply", "driftstar_id", str(star, "id")).size());
                return obj("success", true);
            }
            case "App/createShare": {
                JsonObject share = b.keep("play/Share", obj("user_id", me.get("id"), "share_type", r.param("type"), "content_id", r.param("content_id"),
                        "share_img_url", r.param("share_imgurl"), "share_desc", r.param("share_desc"), "create_time", dateTime()));
                return obj("success", true, "share", play(share));
            }
            default:
        }
        if (r.verb.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonElement x : b.page(coll, r.params, b.filter(coll, r.params), null)) list.add(play(x));
            return list;
        }
        return play(b.keep(coll, Backend.merge(r.params.deepCopy(), obj("user_id", me.get("id")))));
    }

    /**
     * User/login by the sign-in service's openid (or token): a known one answers its user, a new one is kept, named after its service.
     * The user answered carries the login before this one (none for a new user); this one is kept as the last: the caller's address,
     * its host's name as the area (no place is looked up here), the device the client names and the time.
     */
    private JsonObject playLogin(Req r) {
        String identity = first(r, "qq_openid", "access_token");
        if (identity == null) throw new Failure(400, 40003, "登录信息不完整");
        JsonObject user = newest(where("play/User", "identity", identity));
        if (user == null) {
            user = b.keep("play/User", obj("identity", identity, "type", r.param("type"), "sns_token", r.param("access_token"), "token", UUID.randomUUID().toString(), "area", ""));
            user.addProperty("nick", r.param("type") + "用户" + str(user, "id"));
        }
        JsonObject answer = playUser(user);
        Backend.merge(user, obj("last_ip", r.ip, "last_area", r.host, "last_device", r.device, "last_time", dateTime()));
        return answer;
    }

    /** A user as the client keeps it (i_user): with today's drift star count. */
    private JsonObject playUser(JsonObject user) {
        return Backend.merge(play(user), obj("ds_throw_num", thrownToday(user), "ds_date", LocalDate.now().toString()));
    }

    private int thrownToday(JsonObject user) {
        return where(where("play/DriftStar", "user_id", id(user)), "c_date", LocalDate.now().toString()).size();
    }

    /** What a drift star or a reply carries of its writer, and when it was written. */
    private static JsonObject byUser(JsonObject user) {
        String[] now = dateTime().split(" ");
        return obj("user_id", user.get("id"), "user_nick", user.get("nick"), "user_avartar", user.get("avartar"), "user_constel", user.get("constellation"),
                "user_gender", user.get("gender"), "area", user.get("area"), "c_date", now[0], "c_time", now[1]);
    }

    /** A reply as AtmeMsg: desc is the reply, content what it answers (the drift star or a comment). */
    private JsonObject atMe(JsonObject reply) {
        JsonObject to = b.find("play/DriftStarReply", str(reply, "to_reply_id"));
        JsonObject about = to != null ? to : b.find("play/DriftStar", str(reply, "driftstar_id"));
        return Backend.merge(play(reply), obj("content_id", reply.get("driftstar_id"), "content_type", to != null ? "reply" : "driftstar",
                "content", about == null ? null : about.get("content"), "desc", reply.get("content"), "create_time", str(reply, "c_date") + " " + str(reply, "c_time")));
    }

    /** A plugin with its followers' count and whether the caller follows it. */
    private JsonObject plugin(JsonObject p, JsonObject me) {
        List<JsonObject> all = follows(p);
        return Backend.merge(play(p), obj("follower_num", all.size(), "me_followed", me != null && !where(all, "user_id", id(me)).isEmpty()));
    }

    /** Whether these menus, or their items, hold the menu item of this id (_id, as PluginMenu reads it). */
    private static boolean holds(JsonElement menus, String id) {
        for (JsonElement m : menus instanceof JsonArray ? menus.getAsJsonArray() : new JsonArray()) {
            if (String.valueOf(id).equals(str(m.getAsJsonObject(), "_id")) || holds(m.getAsJsonObject().get("items"), id)) return true;
        }
        return false;
    }

    private List<JsonObject> follows(JsonObject plugin) {
        return b.all("play/Plugin/" + str(plugin, "id") + "/follows");
    }

    /** The sign of a birthday (yyyy-MM-dd). */
    private static String sign(String birthday) {
        String sign = "摩羯座";
        for (String[] start : SIGNS) if (birthday.substring(5, 10).compareTo(start[0]) >= 0) sign = start[1];
        return sign;
    }

    /** yyyyMMddHHmmss as the client's dates read (yyyy-MM-dd HH:mm:ss); none, "". */
    private static String time(String digits) {
        return digits == null ? "" : digits.replaceAll("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6");
    }

    private static String dateTime() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private List<JsonObject> where(String coll, String key, String value) {
        return where(b.all(coll), key, value);
    }

    /** The records whose key holds the value; a null value filters nothing. */
    private static List<JsonObject> where(List<JsonObject> records, String key, String value) {
        List<JsonObject> out = new ArrayList<>(records);
        if (value != null) out.removeIf(x -> !value.equals(str(x, key)));
        return out;
    }

    private static JsonObject newest(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static String id(JsonObject record) {
        return record == null ? "" : str(record, "id");
    }

    /** A sign's reading or symbol; with none kept, null, which the client shows as no data. */
    private static JsonElement reading(JsonObject record) {
        return record == null ? JsonNull.INSTANCE : play(record);
    }

    /** The horoscope's models read their id as _id. */
    private static JsonObject play(JsonElement record) {
        JsonObject v = record.getAsJsonObject().deepCopy();
        v.add("_id", v.get("id"));
        return v;
    }

    // ---- helpers ----

    private static String first(Req r, String... keys) {
        for (String key : keys) if (r.param(key) != null && !r.param(key).isEmpty()) return r.param(key);
        return null;
    }

    private static JsonObject found(JsonObject record) {
        if (record == null) throw new Failure(404, 40404, "找不到资源");
        return record;
    }

    /** A record the caller kept. */
    private static JsonObject mine(Req r, JsonObject record) {
        if (!str(r.me(), "id").equals(str(found(record), "member_id"))) throw new Failure(403, 40301, "无权操作");
        return record;
    }

    private static JsonObject by(JsonObject member) {
        return obj("member_id", member.get("id"));
    }
}
