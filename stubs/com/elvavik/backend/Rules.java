/*
 * Part of the backend stand-in (see Backend): the few rules with domain meaning that the app's
 * jobs rest on. Sign-in by a captcha (sent by a stand-in SMS that prints it) or by a sign-in
 * service's token; members and their tokens; chats between two members and their messages;
 * friend requests, black lists and likes; the wallet (roses and income); gifts that spend
 * roses; orders, which stay unpaid; the GraphQL profile and the horoscope client's calls. A rule
 * returns null to leave the answer to the generic rules, after its side effects.
 */
package com.elvavik.backend;

import com.elvavik.backend.Backend.Failure;
import com.elvavik.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.elvavik.backend.Backend.num;
import static com.elvavik.backend.Backend.obj;
import static com.elvavik.backend.Backend.str;

final class Rules {
    /** The app's own rate (WalletActivity): 10 fen of income buy one rose. */
    private static final int FEN_PER_ROSE = 10;

    private final Backend b;
    private final SecureRandom random = new SecureRandom();

    Rules(Backend backend) {
        b = backend;
    }

    JsonElement answer(Req r) {
        if (r.seg(0).equals("play")) return play(r);
        if (r.path.equals("graphiql")) return graphql(r);
        // sign-in
        if (r.is("PUT", "auths/send_captcha") || r.is("PUT", "members/send_captcha") || r.is("POST", "members/login_get_captcha")) return sendCaptcha(r);
        if (r.is("POST", "auths/phone_auth")) return signIn(r, "phone", r.param("phone"));
        if (r.is("POST", "auths/wx_auth")) return signIn(r, "wx", first(r, "code", "access_token", "openid", "unionid"));
        if (r.is("POST", "auths/huawei")) return signIn(r, "huawei", r.param("access_token"));
        if (r.is("POST", "members/create")) return createMember(r);
        if (r.is("POST", "members/login")) return phoneLogin(r);
        if (r.is("PUT", "members/*/validate_captcha")) return validatePhone(r);
        if (r.is("POST", "login")) return renewToken(r);
        // members
        if (r.is("GET", "members/mine")) return member(r.me(), r.me);
        if (r.is("POST", "members/*/upload_avatar")) self(r, r.seg(1)).add("avatar_url", r.params.get("avatar"));
        if (r.is("POST", "members/*/delete_picture")) return b.view("pictures", b.data.get("pictures").remove(str(mine(r, b.find("pictures", r.param("picture_id"))), "id")), r.me);
        if (r.is("GET", "members/black")) return blacklist(r.me());
        if (r.is("POST", "[a-z_]+/\\d+/like")) return like(r);
        if (r.is("PUT", "moments/*/destroy")) return b.view("moments", b.data.get("moments").remove(str(mine(r, b.find("moments", r.seg(1))), "id")), r.me);
        // chats and messages
        if (r.is("GET", "chats/search") || r.is("POST", "chats/free") || r.is("POST", "chats/wechat")) return chat(chatWith(r.me(), r.param("target_id")), r.me);
        if (r.is("POST", "members/*/female_like") || r.is("POST", "members/*/male_like")) {
            b.generic(r);
            return chat(chatWith(r.me(), r.seg(1)), r.me);
        }
        if (r.is("GET", "chats")) return myChats(r);
        if (r.is("GET", "chats/\\d+")) return chat(myChat(r, r.seg(1)), r.me);
        if (r.is("POST", "conversations/*/(msgs|answer|gift)")) return send(r);
        if (r.is("GET", "conversations/*/msgs(/before)?")) return msgs(r);
        // friends
        if (r.is("POST", "friend_requests")) return requestFriend(r);
        if (r.is("GET", "friend_requests(/search)?")) return friendRequests(r);
        if (r.is("POST", "friend_requests/*")) return answerRequest(r);
        if (r.is("GET", "friends(/search)?")) return friends(r);
        if (r.is("DELETE", "friends/*")) return unfriend(r);
        // wallet, gifts, orders
        if (r.is("GET", "wallets")) return bill(r.me());
        if (r.is("POST", "rose_exchange_records")) return exchange(r.me());
        if (r.is("POST", "cash_requests")) return cash(r);
        if (r.is("GET", "cash_requests/preview")) return cashPreview(r);
        if (r.is("POST", "gifts/gift_list")) return obj("gift", b.page("gifts", new JsonObject(), b.all("gifts"), r.me), "rose_count", num(str(r.me(), "rose_count")));
        if (r.is("POST", "gifts/\\d+")) return spendOnGift(r, r.seg(1));
        if (r.verb.equals("POST") && r.params.has("gift_id")) spendOnGift(r, r.param("gift_id"));
        if (r.is("POST", "red_packets")) spend(r.me(), num(r.param("rose")), null, r.params);
        if (r.is("POST", "pays/*")) return order(r);
        if (r.is("GET", "pays/detail")) return found(b.find("pays", r.param("out_trade_no")));
        return null;
    }

    // ---- members ----

    /** A member as the viewer reads it (V2Member): never its token; its photos, its age, its relation to the viewer. */
    JsonObject member(JsonObject m, JsonObject me) {
        JsonObject v = m.deepCopy();
        v.remove("token");
        v.add("member_id", m.get("id"));
        JsonArray photos = new JsonArray();
        for (JsonObject p : b.filter("pictures", by(m))) photos.add(obj("id", p.get("id"), "url", p.get("picture")));
        v.add("photos", photos);
        try {
            v.addProperty("age", Period.between(LocalDate.parse(str(m, "birthday").substring(0, 10)), LocalDate.now()).getYears());
        } catch (RuntimeException noBirthday) {
            // the member gave none
        }
        if (me != null && m != me) v.add("member_relation", relation(me, str(m, "id")));
        return v;
    }

    /** The member a path names, which must be the signed-in one. */
    private static JsonObject self(Req r, String id) {
        if (!id.equals(str(r.me(), "id"))) throw new Failure(403, 40301, "无权操作");
        return r.me;
    }

    /** RelationshipStatus: friends, pending requests either way, black lists either way. */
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
        JsonObject liked = found(b.find(r.seg(0), r.seg(1)));
        List<JsonObject> mine = b.filter(r.path, by(r.me()));
        if ("cancel".equals(r.param("operate"))) mine.forEach(x -> b.data.get(r.path).remove(str(x, "id")));
        else if (mine.isEmpty()) b.create(r.path, new JsonObject(), r.me);
        return b.view(r.seg(0), liked, r.me);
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
     * turns into a member (action "register").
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
        return m != null ? register(m, "login") : obj("action", "register", "auth_id", auth.get("id"), "phone", auth.get("phone"));
    }

    private JsonElement createMember(Req r) {
        JsonObject auth = b.find("auths", r.param("auth_id"));
        JsonObject fields = r.params.get("member") instanceof JsonObject ? r.params.getAsJsonObject("member") : new JsonObject();
        if (auth != null && auth.get("data") instanceof JsonObject) Backend.merge(fields, auth.getAsJsonObject("data"));
        JsonObject m = newMember(auth != null ? str(auth, "phone") : null, fields);
        m.add("register_api_key", r.params.get("api_key"));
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
        return Backend.merge(member(m, m), obj("token", m.get("token"), "user_id", m.get("id"), "action", action));
    }

    // ---- chats and messages ----

    /** The one chat between two members, kept on first use. */
    private JsonObject chatWith(JsonObject me, String target) {
        if (b.find("members", target) == null) throw new Failure(404, 40404, "找不到该用户");
        for (JsonObject c : b.all("chats")) if (has(c, str(me, "id")) && has(c, target)) return c;
        JsonArray ids = new JsonArray();
        ids.add(str(me, "id"));
        ids.add(target);
        return b.keep("chats", obj("member_ids", ids, "conversation_type", "normal", "updated_at", Backend.now()));
    }

    private JsonObject myChat(Req r, String id) {
        JsonObject c = found(b.find("chats", id));
        if (!has(c, str(r.me(), "id"))) throw new Failure(403, 40301, "无权查看");
        return c;
    }

    private static boolean has(JsonObject chat, String memberId) {
        return chat.getAsJsonArray("member_ids").contains(new JsonPrimitive(memberId));
    }

    /** NewConversation as the viewer reads it: its own side with the unread count, the other side, their relation. */
    JsonObject chat(JsonObject c, JsonObject me) {
        JsonObject v = c.deepCopy();
        v.add("conversation_id", c.get("id"));
        for (JsonElement id : c.getAsJsonArray("member_ids")) {
            JsonObject side = obj("member", member(b.find("members", id.getAsString()), me));
            boolean mine = me != null && id.getAsString().equals(str(me, "id"));
            if (mine) {
                side.addProperty("unread_count", b.all("conversations/" + str(c, "id") + "/msgs").stream()
                        .filter(msg -> !id.getAsString().equals(str(msg, "member_id")) && !msg.get("is_readed").getAsBoolean()).count());
            } else if (me != null) {
                v.add("member_relation", relation(me, id.getAsString()));
            }
            v.add(mine ? "member_conversation" : "target_conversation", side);
        }
        return v;
    }

    private JsonArray myChats(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : b.all("chats")) if (has(c, str(r.me(), "id"))) mine.add(c);
        mine.sort((x, y) -> str(y, "updated_at").compareTo(str(x, "updated_at")));
        return b.page("chats", r.params, mine, r.me);
    }

    /**
     * A message in a chat: its content, or the kept file's URL, is under its type (text, image,
     * audio ...) as the app's Msg reads it; an answer and a gift are messages too.
     */
    private JsonElement send(Req r) {
        JsonObject c = myChat(r, r.seg(1));
        JsonObject msg = obj("conversation_id", c.get("id"), "member_id", r.me.get("id"), "is_readed", false);
        if (r.seg(2).equals("answer")) {
            Backend.merge(msg, obj("meta_type", "answer", "answer", obj("answer_id", r.params.get("answer_id"))));
        } else if (r.seg(2).equals("gift")) {
            for (JsonElement id : c.getAsJsonArray("member_ids")) if (!id.getAsString().equals(str(r.me, "id"))) r.params.add("target_id", id);
            Backend.merge(msg, obj("meta_type", "consume_record", "consume_record", spendOnGift(r, r.param("gift_id"))));
        } else {
            JsonObject meta = r.params.get("meta") instanceof JsonObject ? r.params.getAsJsonObject("meta") : new JsonObject();
            if (String.valueOf(str(meta, "content")).startsWith(b.url() + "/files/")) meta.add("url", meta.get("content"));
            Backend.merge(msg, obj("meta_type", r.params.get("meta_type"), String.valueOf(r.param("meta_type")), meta));
        }
        b.keep("conversations/" + str(c, "id") + "/msgs", msg);
        Backend.merge(c, obj("last_msg", msg.has("text") ? str(msg.getAsJsonObject("text"), "content") : str(msg, "meta_type")));
        return b.view("msgs", msg, r.me);
    }

    /** A chat's messages, newest first; msg_id asks for those before it. The reader has now read the other's. */
    private JsonArray msgs(Req r) {
        myChat(r, r.seg(1));
        r.params.remove("member_id"); // names the reader, not a sender
        String coll = "conversations/" + r.seg(1) + "/msgs";
        JsonArray page = b.page(coll, r.params, b.filter(coll, r.params), r.me);
        for (JsonObject msg : b.all(coll)) if (!str(r.me, "id").equals(str(msg, "member_id"))) msg.addProperty("is_readed", true);
        return page;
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
        return Backend.merge(q.deepCopy(), obj("target", member(b.find("members", str(q, sent ? "target_id" : "member_id")), me)));
    }

    /** status 1 lists the requests the viewer received, 0 those it sent; a nickname narrows them. */
    private JsonElement friendRequests(Req r) {
        boolean received = "1".equals(r.param("status"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : b.filter("friend_requests", obj(received ? "target_id" : "member_id", str(r.me(), "id")))) list.add(request(q, r.me));
        return listed("friend_requests", list, r);
    }

    /** The receiver accepts, refuses or ignores; accepting makes both members friends. */
    private JsonElement answerRequest(Req r) {
        JsonObject q = found(b.find("friend_requests", r.seg(1)));
        if (!str(r.me(), "id").equals(str(q, "target_id"))) throw new Failure(403, 40301, "无权操作");
        q.add("status", r.params.get("status"));
        if ("accept".equals(r.param("status"))) {
            b.keep("friends", obj("member_id", q.get("member_id"), "target_id", q.get("target_id"), "active_at", Backend.now()));
            b.keep("friends", obj("member_id", q.get("target_id"), "target_id", q.get("member_id"), "active_at", Backend.now()));
        }
        return request(q, r.me);
    }

    private JsonElement friends(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : b.filter("friends", by(r.me()))) list.add(b.view("friends", f, r.me));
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

    // ---- wallet, gifts, orders ----

    /** Bill: the income left (fen), today's income, and what waits in cash requests. */
    private JsonObject bill(JsonObject me) {
        int today = 0, processing = 0;
        for (JsonObject i : b.filter("incomes", by(me))) {
            if (str(i, "created_at").startsWith(Backend.now().substring(0, 10))) today += num(str(i, "amount"));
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

    /** CashPreview: the amount asked (or all income) and the viewer's latest real-name certification. */
    private JsonElement cashPreview(Req r) {
        int amount = num(r.param("amount"));
        List<JsonObject> certs = b.filter("cash_requests/real_name_certifications", by(r.me()));
        return obj("amount", amount > 0 ? amount : num(str(r.me, "avaliable")), "real_name_certification", certs.isEmpty() ? null : certs.get(0));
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
    private JsonObject spend(JsonObject me, int roses, String targetId, JsonObject params) {
        int have = num(str(me, "rose_count"));
        if (roses > have) throw new Failure(403, 50002, "玫瑰不足");
        Backend.merge(me, obj("rose_count", have - roses, "consume_rose_count", num(str(me, "consume_rose_count")) + roses));
        JsonObject target = b.find("members", targetId);
        if (target != null) {
            target.addProperty("avaliable", num(str(target, "avaliable")) + roses * FEN_PER_ROSE);
            b.keep("incomes", obj("member_id", target.get("id"), "source_id", me.get("id"), "amount", roses * FEN_PER_ROSE));
        }
        return b.create("consume_records", obj("target_id", targetId, "rose", roses, "scene_type", params.get("scene_type")), me);
    }

    /**
     * An order for a kept product, which stays unpaid: the payment service's stand-in never
     * pays. PayResponse carries what the Huawei pay request is built from, unsigned.
     */
    private JsonElement order(Req r) {
        JsonObject product = found(b.find("products", r.param("product_id")));
        JsonObject order = b.create("pays", obj("pay_method", r.seg(1), "product_id", product.get("id"), "status", "unpaid", "paid", false), r.me());
        order.addProperty("out_trade_no", str(order, "id"));
        JsonObject huawei = obj("amount", str(product, "price"), "productName", product.get("name"), "productDesc", product.get("desc"),
                "requestId", str(order, "id"), "country", "CN", "currency", "CNY", "sdkChannel", "1", "urlVer", "2");
        return Backend.merge(order.deepCopy(), obj("huawei_pay", huawei));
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

    /**
     * Records of a module (DriftStar, Plugin ...) under play/Module, made by the user whose token
     * the client sends: GET with an id answers that record, GET without one lists them (page,
     * per), POST keeps a new one or, with an id, updates it. A POST naming a drift star
     * (driftstar_id) is a reply to it. User/login signs in by the sign-in service's openid.
     */
    private JsonElement play(Req r) {
        List<String> s = r.segs.subList(Math.min(r.segs.size(), 3), r.segs.size());
        if (s.isEmpty()) throw new Failure(404, 40404, "找不到资源");
        String coll = "play/" + s.get(0);
        for (int i = 2; i + 1 < s.size(); i += 2) r.params.addProperty(s.get(i), s.get(i + 1));
        if (coll.equals("play/User") && s.size() > 1 && s.get(1).equals("login")) {
            String identity = first(r, "qq_openid", "access_token");
            List<JsonObject> known = b.filter(coll, obj("identity", identity));
            JsonObject made = Backend.merge(r.params.deepCopy(), obj("identity", identity, "token", UUID.randomUUID().toString()));
            return play(!known.isEmpty() && identity != null ? known.get(0) : b.keep(coll, made));
        }
        JsonObject record = b.find(coll, r.param("id"));
        if (r.verb.equals("GET")) {
            if (record != null) return play(record);
            JsonArray list = new JsonArray();
            for (JsonElement x : b.page(coll, r.params, b.filter(coll, r.params), null)) list.add(play(x));
            return list;
        }
        if (record != null) return play(Backend.merge(record, r.params));
        List<JsonObject> user = b.filter("play/User", obj("token", r.token));
        JsonObject made = Backend.merge(r.params.deepCopy(), obj("user_id", user.isEmpty() || r.token == null ? null : user.get(0).get("id")));
        JsonObject star = b.find("play/DriftStar", r.param("driftstar_id"));
        if (star == null) return play(b.create(coll, made, null));
        if (!(star.get("replys") instanceof JsonArray)) star.add("replys", new JsonArray());
        star.getAsJsonArray("replys").add(made);
        made.addProperty("_id", star.getAsJsonArray("replys").size());
        star.addProperty("reply_num", star.getAsJsonArray("replys").size());
        return made;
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
