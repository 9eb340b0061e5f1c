/*
 * Holds a configuration record whose fields are set from outside, and turns several of its raw
 * lists and maps into Option lists. Dictionary maps keyed by numeric strings go through initAttrs,
 * tag lists go through initTags, and profession groups go through initProfession one group key at
 * a time. Plain number lists become Options whose text is the number itself. Most getters
 * dereference their field with !!, so they throw NullPointerException unless that field was set
 * first, while the auto_score getters fall back to 0. All getters read the same public vars and
 * cache nothing.
 */
package com.daltavia.model

import com.google.gson.internal.LinkedTreeMap
import com.elvavik.model.Option
import com.daltavia.model.live.BaseLiveModel

class Configuration : BaseLiveModel() {
    var remove_sweetheart_rose_count = 0

    /**
     * 非心动受邀请私密变视频价格
     */
    var private_video_room_rose = 0
    fun getRemoveSweetheartRoseCount(): Int {
        return remove_sweetheart_rose_count
    }

    var vip_controller_recent = false

    /**
     * 非心动邀请私密变视频的价格说明
     */
    var private_video_room_rose_desc: String = ""
    fun getPrivateVideoRose(): Int {
        return private_video_room_rose
    }

    /**
     * 男用户显示身份卡和男士直接视频玫瑰数
     */
    var show_card_into_video_room = 0
    fun getShowCardCount(): Int {
        return show_card_into_video_room
    }

    var popup_blind_data = false
    fun getPopupBlindData(): Boolean {
        return popup_blind_data
    }

    /**
     * 行业数据
     */
    var profession: Map<String, List<LinkedTreeMap<String, Any>>?>? = null
    /**
     * Builds a new LinkedHashMap on each call, so the groups keep the iteration order of
     * profession; throws if profession or any group list is null.
     */
    fun getNewProfession(): LinkedHashMap<String, List<Option>> {
        val myPros = LinkedHashMap<String, List<Option>>()
        profession!!.forEach { entry ->
            myPros[entry.key] = initProfession(entry.value!!)
        }
        return myPros
    }

    /**
     * 获取二级菜单的方法
     */
    fun initProfession(data: List<LinkedTreeMap<String, Any>>?): List<Option> {
        val Options = mutableListOf<Option>()

        // Each map becomes one Option that starts as value 0 and empty text, for example {id=3.0,
        // name=IT} gives value 3 and text IT.
        for (i in 0 until data!!.size){
            val model: Option = Option(0,"")
            // 数值作为 value，字符串作为 text
            for ((name, value) in data[i]) {
                var valueTemp = 0
                // A Double is truncated by toInt, so 2.9 becomes 2. If a map holds several numbers
                // or several strings, the last one iterated overwrites the earlier ones, and
                // values of other types are skipped.
                if (value is Double) {
                    valueTemp = value.toInt()
                    model.value = valueTemp
                }else if (value is String){
                    model.text = value.toString()
                }else if (value is Int){
                    valueTemp = value as Int
                    model.value = valueTemp
                }
            }
            Options.add(model)
        }
        return Options
    }

    /**
     * 学历字典数据（全部）
     */
    fun getEducations(): List<Option> {
        val items: MutableList<Option> =
            ArrayList()
        // Same conversion as initAttrs: each key is parsed as the value and its string becomes the
        // text, and a non-numeric key makes parseInt throw NumberFormatException.
        for ((key, value) in attrs!!.education!!) {
            val item = Option(
                Integer.parseInt(key), value
            )
            items.add(item)
        }
        return items
    }

    /**
     * 婚姻状况字段字典数据（全部）
     */
    fun getMarriages(): List<Option> {
        // This and the getters below share initAttrs, and each throws NullPointerException if
        // attrs or its particular map is unset.
        return initAttrs(attrs!!.marriage!!)
    }

    /**
     * 年收入字典数据（全部）
     */
    fun getSalarys(): List<Option> {
        return initAttrs(attrs!!.salary!!)
    }

    /**
     * 血型字典数据（全部）
     */
    fun getBloodTypes(): List<Option> {
        return initAttrs(attrs!!.blood_type!!)
    }

    /**
     * 居住状况字典数据（全部）
     */
    fun getLivingConditions(): List<Option> {
        return initAttrs(attrs!!.living_condition!!)
    }

    /**
     * 吸烟状况字典数据（全部）
     */
    fun getSmokings(): List<Option> {
        return initAttrs(attrs!!.smoking!!)
    }

    /**
     * 是否需要孩子字典数据（全部）
     */
    fun getNeedBabys(): List<Option> {
        return initAttrs(attrs!!.need_baby!!)
    }

    /**
     * 饮酒情况字典数据（全部）
     */
    fun getDrinkings(): List<Option> {
        return initAttrs(attrs!!.drinking!!)
    }

    /**
     * 是否和父母同住字典数据（全部）
     */
    fun getLiveWithParent(): List<Option> {
        return initAttrs(attrs!!.live_with_parent!!)
    }

    /**
     * 能否接受异地恋字典数据（全部）
     */
    fun getTwoPlaceLoves(): List<Option> {
        return initAttrs(attrs!!.two_place_love!!)
    }

    var attrs: ConfigAttrs? = null
    /**
     * Converts the entries in the map's iteration order, for example {"1": "A", "2": "B"} gives
     * Option(1, "A") then Option(2, "B"); a key such as "x" throws NumberFormatException.
     */
    fun initAttrs(map: Map<String, String>): List<Option> {
        val items: MutableList<Option> =
            ArrayList()
        val entries = map.entries
        for ((key, value) in entries) {
            val item = Option(
                Integer.parseInt(key), value
            )
            items.add(item)
        }
        return items
    }

    /**
     * 用户创建的个人标签数据
     */
    fun initTags(list: List<NewTag>): List<Option> {
        val interests = mutableListOf<Option>()

        for (i in 0 until list.size){
            // tag_id becomes the value, name the text, and tag_type_id is carried in value2.
            val tag = Option(list[i].tag_id,list[i].name)
            tag.value2 = list[i].tag_type_id
            interests.add(tag)
        }

        return interests
    }

    /**
     * 用户创建的个人年龄数据
     */
    var ages: List<Int>? = null
    fun getAge(): List<Option> {
        val ages: MutableList<Option> =
            ArrayList()
        // Value and text carry the same number, so 25 gives Option(25, "25").
        for (i in this.ages!!.indices) {
            val item = Option(
                this.ages!![i], this.ages!![i].toString()
            )
            ages.add(item)
        }
        return ages
    }

    /**
     * 用户创建的个人身高数据
     */
    var height: List<Int>? = null
    fun getHeights(): List<Option> {
        val ages: MutableList<Option> =
            ArrayList()
        // Same shape as getAge, so 170 gives Option(170, "170").
        for (i in height!!.indices) {
            val item = Option(
                height!![i], height!![i].toString()
            )
            ages.add(item)
        }
        return ages
    }

    /**
     * 用户创建的个人省份数据
     */
    var provinces: List<Provinces>? = null

    /**
     * 用户创建的个人性格数据
     */
    var characters: List<NewTag>? = null
    fun getProvince(): List<Option> {
        val ages: MutableList<Option> =
            ArrayList()
        // location_id becomes the value and name the text.
        for (i in provinces!!.indices) {
            val item = Option(
                provinces!![i].location_id, provinces!![i].name
            )
            ages.add(item)
        }
        return ages
    }

    fun getCharacter(): List<Option> {
        val ages: MutableList<Option> =
            ArrayList()
        // Mirrors initTags, including tag_type_id in value2, but reads characters directly.
        for (i in characters!!.indices) {
            val item = Option(
                characters!![i].tag_id, characters!![i].name
            )
            item.value2 = characters!![i].tag_type_id
            ages.add(item)
        }
        return ages
    }

    /**
     * 用户创建的兴趣数据
     */
    var interests: List<NewTag>? = null
    fun getInterest(): List<Option> {
        // Both interests and charming_parts go through initTags and throw if their list is null.
        return initTags(interests!!)
    }

    /**
     * 用户创建的魅力部位数据
     */
    var charming_parts: List<NewTag>? = null
    fun getCharmingParts(): List<Option> {
        return initTags(charming_parts!!)
    }

    var base_config: BaseConfig? = null

    /**
     * These base_config getters throw NullPointerException if base_config has not been set.
     */
    fun getBlindDateDurationReward(): Int {
        return base_config!!.blind_date_duration_reward
    }

    // 邀约盲约
    fun getVideoBlindDateReward():Int{
        return base_config!!.video_blind_date_reward
    }

    fun getMaxBabyCupidAge():Int{
        return base_config!!.max_baby_cupid_age
    }

    fun getFirstLoginReward():Int{
        return base_config!!.first_login_reward
    }

    var guide_urls: List<String>? = null

    fun getGuideUrls():List<String>{
        // Returns the stored list reference and throws if guide_urls is null.
        return guide_urls!!
    }

    var join_team_gift: Int = 0

    fun getJoinTeamRose():Int{
        return join_team_gift
    }

    fun getRoomRequestRose():Int{
        return room_request_rose_count
    }

    fun getChatRoomId():String{
        return chat_room_id
    }

    // video_room_rose[0] 为所需玫瑰数，[1] 为提示时间
    fun getVideoNeedRose(): Int {
        // Both entries are strings parsed with toInt, so a list shorter than two or a non-numeric
        // entry throws.
        return video_room_rose!![0].toInt()
    }

    fun getVideoToastTime(): Int {
        return video_room_rose!![1].toInt()
    }

    fun isMatchmaker(): Boolean {
        return is_matchmaker
    }

    fun getVideoBiuniquePrices(): Int {
        // Returns one_minute_consume_gift, not one_minute_blind_date_gift.
        return one_minute_consume_gift
    }

    fun getEmptyLiveTimeout(): Int {
        return empty_live_timeout
    }

    var age_ranges: List<String>? = null
    var height_ranges: List<String>? = null

    /**
     * 男生结束直播弹窗点赞赠送玫瑰
     */
    var male_end_mic_like_rose_count: List<Int>? = null

    var invite_count: List<String>? = null

    var one_minute_blind_date_gift: Int = 0

    var one_minute_consume_gift: Int = 0

    var empty_live_timeout: Int = 0

    /**
     * 通道费
     */
    var room_request_rose_count = 0

    var video_room_rose: List<String>? = null

    var video_room_list_default_avatar: Int = 0

    var is_matchmaker = false

    var auto_invite_popup_frequency: Int = 5

    var chat_room_id: String = ""

    var auto_score: List<Int>? = null
    /**
     * Returns the first auto_score entry, or 0 when the list is null or empty, so [7, 3] gives 7.
     */
    fun getHighPraiseDays(): Int {
        return if (auto_score != null) {
            if (auto_score!!.size > 0) auto_score!![0] else 0
        } else 0
    }

    /**
     * Returns the second entry, or 0 when fewer than two exist, so [7] gives 0 here while
     * getHighPraiseDays gives 7.
     */
    fun getHighPraiseDayOfCounts(): Int {
        return if (auto_score != null) {
            if (auto_score!!.size > 1) auto_score!![1] else 0
        } else 0
    }

    var friend_request_desc: String? = null
    var friend_request_rose_count: Int = 0
    var room_video_rose_count: Int = 0
    var system_member_id: String? = null

    /**
     * 检测那些是心动用户
     */
    var vip_controller_like: Boolean = false
}
