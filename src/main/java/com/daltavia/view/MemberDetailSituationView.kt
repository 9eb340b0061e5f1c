/*
 * Builds a member profile section as label and value rows. notifySituation clears the map and the
 * row container, then fills the map from member.detail under fixed labels. It lets setTagText
 * replace the charm, character and hobby placeholders with joined tag values, then inflates one
 * row per entry that has text and is not "保密". The view starts hidden and becomes visible only
 * when at least one row was added, so the same instance can be refilled for another member.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvavik.model.Tag
import com.elvavik.notification.utils.TextUtils
import com.daltavia.model.V2Member
import me.daltavia.R

/**
 *
 * @desc 详细资料：学历、职业、居住情况、魅力部位、血型、性格特点、个人爱好等
 */
class MemberDetailSituationView : LinearLayout{

    /**
     * Insertion-ordered, so rows appear in the order the labels are put in notifySituation; keys
     * are the resolved label strings.
     */
    private val detailMap = LinkedHashMap<String, String>()
    private var view: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Inflating with this as root attaches the layout to this view, so view holds the tree
        // that notifySituation searches.
        view = View.inflate(context, R.layout.daltavia_view_member_situation, this)
        visibility = View.GONE
    }

    fun notifySituation(member: V2Member) {
        // Both are cleared first so a repeat call keeps no rows or values from the previous
        // member.
        detailMap.clear()
        view!!.findViewById<LinearLayout>(R.id.situationLayout).removeAllViews()

        if(member.detail != null){
            // 详细资料
            detailMap[context.getString(R.string.mi_member_info_education)] = member.detail.education
            detailMap[context.getString(R.string.mi_member_info_profession)] = member.detail.profession
            detailMap[context.getString(R.string.mi_member_info_living_condition)] = member.detail.livingCondition
            // Charm, character and hobby start as the secret placeholder; setTagText only
            // overwrites keys already present, so with a null detail they never appear.
            detailMap[context.getString(R.string.mi_member_info_charm)] = context.getString(R.string.mi_member_info_secret)
            detailMap[context.getString(R.string.mi_member_info_blood_type)] = member.detail.bloodType
            detailMap[context.getString(R.string.mi_member_info_living_with_parents)] = member.detail.isLivewithparent
            detailMap[context.getString(R.string.mi_member_info_living_together_before_marry)] = member.detail.isTwoPlaceLove
            detailMap[context.getString(R.string.mi_member_info_character)] = context.getString(R.string.mi_member_info_secret)
            detailMap[context.getString(R.string.mi_member_info_hobby)] = context.getString(R.string.mi_member_info_secret)
        }

        setTagText(member.tag_list)

        for(key: String in detailMap.keys){
            val value = detailMap[key]
            // Empty values, such as a tag group with no matching tags, and the literal "保密"
            // produce no row.
            if(!TextUtils.isEmpty(value) && "保密" != value){
                val itemView = inflate(context, R.layout.daltavia_item_member_detail_situation, null)
                itemView.findViewById<TextView>(R.id.situationTitle).text = key
                itemView.findViewById<TextView>(R.id.situationDesc).text = value
                view!!.findViewById<LinearLayout>(R.id.situationLayout).addView(itemView)
            }
        }

        val visible = view!!.findViewById<LinearLayout>(R.id.situationLayout).childCount > 0
        visibility = if (visible){
            View.VISIBLE
        }else{
            View.GONE
        }
    }


    /**
     * Joins tag values per type, each followed by ". ", so hobby tags "a" and "b" give "a. b. ".
     * With null or empty tags it returns at once and the placeholders stay.
     */
    private fun setTagText(tags: List<Tag>?) {
        if(tags == null || tags.isEmpty()){
            return
        }

        var hobby = ""
        var character = ""
        var charm = ""
        for (tag in tags) {
            val value = tag.value
            if("个人爱好" == tag.type){
                hobby += value + ". "
            }else if("性格特点" == tag.type){
                character += value + ". "
            }else if("魅力部位" == tag.type){
                charm += value + ". "
            }
        }
        val hobby_key = context.getString(R.string.mi_member_info_hobby)
        val character_key = context.getString(R.string.mi_member_info_character)
        val charm_key = context.getString(R.string.mi_member_info_charm)
        if(detailMap.containsKey(hobby_key)){
            detailMap[hobby_key] = hobby
        }
        if(detailMap.containsKey(character_key)){
            detailMap[character_key] = character
        }
        if(detailMap.containsKey(charm_key)){
            detailMap[charm_key] = charm
        }
    }
}
