/*
 * Holds the app configuration sent by the server: option lists for profile fields, tag and range
 * pickers, reward and rose amounts, and video-invite limits. A JSON object is loaded through
 * BaseObject.initWithJson, which calls initParamWithJsonAndKey once per top-level key. That method
 * picks the helper matching the key and either appends to the pre-built lists or sets a scalar
 * field. Most lists are only appended to, so loading a second JSON into the same instance adds to
 * the options already there. The invite checks at the end combine these limits with values kept in
 * preferences and with the stored current member.
 */
package com.elvavik.model;

import android.content.Context;

import com.elvavik.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configuration extends BaseObject {

    private static final long serialVersionUID = 1L;
    /**
     * Filled in ascending numeric id order from attrs.profession; the categorized profession map
     * below comes from the separate top-level profession key.
     */
    private List<Option> professions = new ArrayList<Option>();
    private List<Option> educations = new ArrayList<Option>();
    private List<Option> marriages = new ArrayList<Option>();
    private List<Option> salarys = new ArrayList<Option>();
    private List<Option> bloodTypes = new ArrayList<Option>();
    private List<Option> livingConditions = new ArrayList<Option>();
    private List<Option> smokings = new ArrayList<Option>();
    private List<Option> needBabys = new ArrayList<Option>();
    private List<Option> drinkings = new ArrayList<Option>();
    private List<Option> twoPlaceLoves = new ArrayList<Option>();
    private List<Option> liveWithParent = new ArrayList<Option>();
    private List<Option> ages = new ArrayList<Option>();
    private List<Option> heights = new ArrayList<Option>();
    private List<Option> provinces = new ArrayList<Option>();
    /**
     * Range entries: each Option's value holds min, its value2 holds max and its label holds desc,
     * as built by initRanges.
     */
    private List<Option> ageRanges = new ArrayList<Option>();
    private List<Option> heightRanges = new ArrayList<Option>();
    private List<Option> characters = new ArrayList<>();
    private List<Option> interests = new ArrayList<>();
    private List<Option> charmingParts = new ArrayList<>();
    /**
     * Starts at 1, but a base_config object without audio_call_max_count sets it to 0, because
     * optInt falls back to 0.
     */
    private int audioCallMaxCount = 1;
    private int first_login_reward;
    private int blindDateDurationReward;
    private int video_blind_date_reward;
    private int max_baby_cupid_age;

    private List<String> guideUrls = new ArrayList<>();
    /**
     * Maps a category name to its profession options, kept in the order the categories were read
     * from the JSON.
     */
    private LinkedHashMap<String, List<Option>> profession = new LinkedHashMap<>();

    private String chat_room_id;
    /**
     * 打开视频房 需要的玫瑰花和超时
     **/
    private int video_need_rose;
    private int video_toast_time;
    private boolean is_matchmaker;
    private int join_team_gift;
    private int private_video_room_rose;
    private boolean popup_blind_data;
    /**
     * 邀请间隔、邀请人数限制、有效用户条件（配合video_invite_min_age,  video_invite_max_age,  female_age使用）
     **/
    private int video_invite_rate;
    private int video_invite_count;


    /**
     * Positions 0 to 4 of the invite_count array fill video_invite_rate (in minutes),
     * video_invite_count, video_invite_max_age, video_invite_min_age and female_age, in that
     * order.
     */
    private int video_invite_max_age;
    private int video_invite_min_age;
    private int female_age;
    private int video_biunique_price;
    private int show_card_into_video_room;

    private int empty_live_timeout;
    private int remove_sweetheart_rose_count;
    private int room_request_rose_count;

    public int getRoomRequestRose() {
        return room_request_rose_count;
    }

    public int getRemoveSweetheartRoseCount() {
        return remove_sweetheart_rose_count;
    }

    public boolean getPopupBlindData() {
        return popup_blind_data;
    }

    /**
     * Value of the join_team_gift key, read with optInt.
     */
    public int getJoinTeamRose() {
        return join_team_gift;
    }

    public int getPrivateVideoRose() {
        return private_video_room_rose;
    }

    /**
     * Value of the show_card_into_video_room key.
     */
    public int getShowCardCount() {
        return show_card_into_video_room;
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes what every other
     * reader of this configuration sees.
     */
    public List<Option> getEducations() {
        return educations;
    }

    public List<Option> getMarriages() {
        return marriages;
    }

    public List<Option> getSalarys() {
        return salarys;
    }

    public List<Option> getBloodTypes() {
        return bloodTypes;
    }

    public List<Option> getLivingConditions() {
        return livingConditions;
    }

    public List<Option> getLiveWithParent() {
        return liveWithParent;
    }

    public List<Option> getTwoPlaceLoves() {
        return twoPlaceLoves;
    }

    public List<Option> getAges() {
        return ages;
    }

    public List<Option> getHeights() {
        return heights;
    }

    public List<Option> getProvinces() {
        return provinces;
    }

    public List<Option> getCharacters() {
        return characters;
    }

    public List<Option> getInterests() {
        return interests;
    }

    public List<Option> getCharmingParts() {
        return charmingParts;
    }

    public int getBlindDateDurationReward() {
        return blindDateDurationReward;
    }

    public int getVideoBlindDateReward() {
        return video_blind_date_reward;
    }

    public int getMaxBabyCupidAge() {
        return max_baby_cupid_age;
    }

    public List<String> getGuideUrls() {
        return guideUrls;
    }

    /**
     * Returns the map built from the top-level profession key, not the flat professions list built
     * from attrs.
     */
    public LinkedHashMap<String, List<Option>> getNewProfession() {
        return profession;
    }

    public int getVideoNeedRose() {
        return video_need_rose;
    }

    public int getVideoToastTime() {
        return video_toast_time;
    }

    public boolean isMatchmaker() {
        return is_matchmaker;
    }

    /**
     * Value of the one_minute_consume_gift key.
     */
    public int getVideoBiuniquePrice() {
        return video_biunique_price;
    }

    public int getEmptyLiveTimeout() {
        return empty_live_timeout;
    }



    /**
     * Empty configuration: every list is empty, audioCallMaxCount is 1 and the other numbers are 0
     * or false until initWithJson is called.
     */
    public Configuration() {
    }

    /**
     * A null object leaves the configuration empty, because initWithJson returns early on null.
     */
    public Configuration(JSONObject jSONObject) {
        initWithJson(jSONObject);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jSONObject, String key)
            throws JSONException {
        // All five typed reads of the value happen up front. The opt getters return null, an empty
        // string, false or 0 when the value has another type, so each branch below uses only the
        // read that matches its key's expected shape.
        JSONObject attrJsonObject = jSONObject.optJSONObject(key);
        JSONArray attrValuesJsonArray = jSONObject.optJSONArray(key);
        String channel = jSONObject.optString(key);
        boolean pop = jSONObject.optBoolean(key);
        int cost = jSONObject.optInt(key);
        // attrs holds one object per profile field, each mapping numeric ids to labels; initAttrs
        // sorts each one by id into the matching list.
        if ("attrs".equals(key)) {
            initAttrs(attrJsonObject.optJSONObject("profession"), professions);
            initAttrs(attrJsonObject.optJSONObject("education"), educations);
            initAttrs(attrJsonObject.optJSONObject("marriage"), marriages);
            initAttrs(attrJsonObject.optJSONObject("salary"), salarys);
            initAttrs(attrJsonObject.optJSONObject("blood_type"), bloodTypes);
            initAttrs(attrJsonObject.optJSONObject("living_condition"),
                    livingConditions);
            initAttrs(attrJsonObject.optJSONObject("smoking"), smokings);
            initAttrs(attrJsonObject.optJSONObject("drinking"), drinkings);
            initAttrs(attrJsonObject.optJSONObject("need_baby"), needBabys);
            initAttrs(attrJsonObject.optJSONObject("two_place_love"),
                    twoPlaceLoves);
            initAttrs(attrJsonObject.optJSONObject("live_with_parent"),
                    liveWithParent);
        }
        if ("provinces".equals(key)) {
            initProvinces(attrValuesJsonArray, provinces);
        }

        if ("ages".equals(key)) {
            initAgesHeight(attrValuesJsonArray, ages);
        }
        if ("height".equals(key)) {
            initAgesHeight(attrValuesJsonArray, heights);
        }
        if ("age_ranges".equals(key)) {
            initRanges(attrValuesJsonArray, ageRanges);
        }
        if ("height_ranges".equals(key)) {
            initRanges(attrValuesJsonArray, heightRanges);
        }
        if ("characters".equals(key)) {
            initTags(attrValuesJsonArray, characters);
        }
        if ("interests".equals(key)) {
            initTags(attrValuesJsonArray, interests);
        }
        if ("charming_parts".equals(key)) {
            initTags(attrValuesJsonArray, charmingParts);
        }
        // base_config is a nested object; a missing sub-key reads as 0 and replaces the field's
        // earlier value.
        if ("base_config".equals(key)) {
            audioCallMaxCount = attrJsonObject.optInt("audio_call_max_count");
            first_login_reward = attrJsonObject.optInt("first_login_reward");
            blindDateDurationReward = attrJsonObject.optInt("blind_date_duration_reward");
            video_blind_date_reward = attrJsonObject.optInt("video_blind_date_reward");
            max_baby_cupid_age = attrJsonObject.optInt("max_baby_cupid_age");
        }
        if ("guide_urls".equals(key)) {
            initGuideUrls(attrValuesJsonArray, guideUrls);
        }
        // The top-level profession key is a category map, unlike attrs.profession, which fills the
        // flat professions list.
        if ("profession".equals(key)) {
            initNewProfession(attrJsonObject, profession);
        }

        if ("chat_room_id".equals(key)) {
            chat_room_id = channel;
        }
        // video_room_rose is an array whose first two entries are the rose cost and the toast
        // time.
        if ("video_room_rose".equals(key)) {
            initVideoRoomRose(attrValuesJsonArray);
        }
        // Scalar keys: booleans come from optBoolean and numbers from optInt, so a key present
        // with a different type sets false or 0.
        if ("is_matchmaker".equals(key)) {
            is_matchmaker = pop;
        }
        if ("join_team_gift".equals(key)) {
            join_team_gift = cost;
        }
        if ("private_video_room_rose".equals(key)) {
            private_video_room_rose = cost;
        }
        if ("popup_blind_data".equals(key)) {
            popup_blind_data = pop;
        }
        if ("empty_live_timeout".equals(key)) {
            empty_live_timeout = cost;
        }
        // invite_count is a positional array, decoded by initInviteCount.
        if ("invite_count".equals(key)) {
            initInviteCount(attrValuesJsonArray);
        }
        if ("one_minute_consume_gift".equals(key)) {
            video_biunique_price = cost;
        }
        if ("show_card_into_video_room".equals(key)) {
            show_card_into_video_room = cost;
        }
        if ("remove_sweetheart_rose_count".equals(key)) {
            remove_sweetheart_rose_count = cost;
        }
        if ("room_request_rose_count".equals(key)) {
            room_request_rose_count = cost;
        }
    }

    /**
     * Each element is read as an object with tag_id, name and tag_type_id; tag_type_id goes into
     * value2 so callers can group tags by type.
     */
    private void initTags(JSONArray ages2, List<Option> ages) {
        for (int i = 0; i < ages2.length(); i++) {
            JSONObject tag = ages2.optJSONObject(i);
            Option option = new Option(tag.optInt("tag_id"),
                    tag.optString("name"));
            option.setValue2(tag.optInt("tag_type_id"));
            ages.add(option);
        }
    }

    /**
     * Elements that are not objects are skipped. Example: {"min":20,"max":25,"desc":"20-25"}
     * becomes an Option with value 20, label 20-25 and value2 25.
     */
    private void initRanges(JSONArray ages2, List<Option> ages) {
        for (int i = 0; i < ages2.length(); i++) {
            JSONObject tag = ages2.optJSONObject(i);
            if (tag != null) {
                Option option = new Option(tag.optInt("min"),
                        tag.optString("desc"));
                option.setValue2(tag.optInt("max"));
                ages.add(option);
            }
        }
    }

    /**
     * Turns each object's location_id and name into an Option, keeping the array order.
     */
    private void initProvinces(JSONArray jsonArray, List<Option> options) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jSONObject = jsonArray.optJSONObject(i);
            options.add(new Option(jSONObject.optInt("location_id"),
                    jSONObject.optString("name")));
        }
    }

    /**
     * Each element supplies both the id and the label: element 170 becomes an Option with id 170
     * and label "170".
     */
    private void initAgesHeight(JSONArray age,
                                List<Option> ages) {
        for (int i = 0; i < age.length(); i++) {
            ages.add(new Option(age.optInt(i), age.optString(i)));
        }
    }

    /**
     * Keys must be numeric strings mapped to labels. A non-numeric key makes Integer.valueOf throw
     * before any option is added.
     */
    private void initAttrs(JSONObject attrsProfessionJsonObject,
                           List<Option> attrs) {
        Iterator<?> keyTags = attrsProfessionJsonObject.keys();

        // TreeMap orders the keys as numbers: keys "1", "2", "10" come out as 1, 2, 10.
        SortedMap<Integer, String> sortedMap = new TreeMap<Integer, String>();

        while (keyTags.hasNext()) {
            String myKey = (String) keyTags.next();
            sortedMap.put(Integer.valueOf(myKey), attrsProfessionJsonObject.optString(myKey));
        }

        Set<Integer> keys = sortedMap.keySet();
        for (Integer key : keys) {
            int id = key;
            attrs.add(new Option(id, sortedMap.get(key)));
        }

    }

    /**
     * Appends each element as text, in array order.
     */
    private void initGuideUrls(JSONArray guideUrlsJsonArray, List<String> guideUrls) {
        for (int i = 0; i < guideUrlsJsonArray.length(); i++) {
            guideUrls.add(guideUrlsJsonArray.optString(i));
        }
    }

    /**
     * Each key is a category whose value is an array of objects with id and name. put replaces any
     * list already stored under that category, so, unlike the other loaders, this one does not
     * accumulate on repeated loads.
     */
    private void initNewProfession(JSONObject professionJsonObject, HashMap<String, List<Option>> map) {
        Iterator<?> categoryIterator = professionJsonObject.keys();
        if (categoryIterator == null) {
            return;
        }
        while (categoryIterator.hasNext()) {
            String key = (String) categoryIterator.next();
            JSONArray detailJsonArray = professionJsonObject.optJSONArray(key);
            List<Option> list = new ArrayList<>();
            for (int i = 0; i < detailJsonArray.length(); i++) {
                JSONObject detailJsonObject = detailJsonArray.optJSONObject(i);
                list.add(new Option(detailJsonObject.optInt("id"), detailJsonObject.optString("name")));
            }
            map.put(key, list);
        }
    }

    /**
     * Only indexes 0 and 1 are read; further entries are ignored. Example: ["20","30"] sets
     * video_need_rose to 20 and video_toast_time to 30. A non-numeric entry makes parseInt throw,
     * which initWithJson catches, so any later entry stays unset.
     */
    private void initVideoRoomRose(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {

            if (i == 0) {
                video_need_rose = Integer.parseInt(array.optString(i));
            }
            if (i == 1) {
                video_toast_time = Integer.parseInt(array.optString(i));
            }
        }

    }

    /**
     * Reads up to five positional entries; a shorter array leaves the later fields at their
     * previous values. Example: ["5","3","10","5","18"] sets a 5-minute rate, a count limit of 3,
     * max age 10, min age 5 and female_age 18. A non-numeric entry stops the parsing at that
     * point.
     */
    private void initInviteCount(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            if (i == 0) {
                video_invite_rate = Integer.parseInt(array.optString(i));
            }
            if (i == 1) {
                video_invite_count = Integer.parseInt(array.optString(i));
            }
            if (i == 2) {
                video_invite_max_age = Integer.parseInt(array.optString(i));
            }
            if (i == 3) {
                video_invite_min_age = Integer.parseInt(array.optString(i));
            }
            if (i == 4) {
                female_age = Integer.parseInt(array.optString(i));
            }
        }
    }

    /**
     * Returns true while no more than video_invite_rate minutes have passed since the time stored
     * under the video_invite_rate preference. Example: a rate of 5 gives a 300000 ms window, so a
     * last invite 200000 ms ago returns true. With no stored time the default 0 makes the elapsed
     * time the full current epoch value, so a first invite is not over the rate.
     */
    public boolean isOverRate(Context context) {
        long last_invite_time = PrefUtils.getLong(context, "video_invite_rate", 0L);
        long current_time = System.currentTimeMillis();
        if (current_time - last_invite_time > video_invite_rate * 60 * 1000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the stored invite count with the configured limit using a strict greater-than: with
     * a limit of 3, a stored 3 returns false and a stored 4 returns true.
     */
    public boolean isOverCount(Context context) {
        int invite_count = PrefUtils.getInt(context, "video_invite_count", 0);
        if (invite_count > video_invite_count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when age is below female_age. Otherwise it is true when age is at most
     * video_invite_min_age above the current member's age, or at most video_invite_max_age below
     * it. Example with female_age 18, min 5, max 10 and a current age of 30: ages 16, 33 and 22
     * match, and 40 does not. The current age comes from CurrentMember.mine, which reads and
     * parses preferences on every call.
     */
    public boolean matchCondition(Context context, int age) {
        if (age < female_age) {
            return true;
        }
        //当前用户的年龄
        int current_age = CurrentMember.mine(context).age;
        if (current_age <= age && age - current_age <= video_invite_min_age) {
            return true;
        }
        return current_age >= age && current_age - age <= video_invite_max_age;
    }
}
