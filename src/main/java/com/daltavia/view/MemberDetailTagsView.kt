/*
 * Shows up to two character tags and two hobby tags of a member in four fixed TextViews.
 * notifyTags hides the view and every child of the tags layout, then fills the slots in tag-list
 * order. The view becomes visible once any slot is filled.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvavik.model.Tag
import com.daltavia.model.V2Member
import me.daltavia.R

/**
 *
 * @desc 2个性格特征、2个个人爱好
 */
class MemberDetailTagsView : LinearLayout{

    private var view: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_member_tags, this)
        visibility = View.GONE
    }

    fun notifyTags(member: V2Member) {
        // With null or empty tags it returns here hidden, and the children are not reset.
        visibility = View.GONE
        if(member.tag_list == null || member.tag_list.size <= 0){
            return
        }

        for (i in 0 until view!!.findViewById<LinearLayout>(R.id.tags).childCount) {
            view!!.findViewById<LinearLayout>(R.id.tags).getChildAt(i).visibility = View.GONE
        }

        // Slot pools: tag1 and tag2 take character tags, tag3 and tag4 take hobbies, and each used
        // slot is taken from the front.
        val tagNatures = ArrayList<TextView>()
        tagNatures.add(view!!.findViewById(R.id.tag1))
        tagNatures.add(view!!.findViewById(R.id.tag2))

        val tagPerhaps = ArrayList<TextView>()
        tagPerhaps.add(view!!.findViewById(R.id.tag3))
        tagPerhaps.add(view!!.findViewById(R.id.tag4))

        // For example, hobby A, character B, hobby C and hobby D put A in tag3, B in tag1 and C in
        // tag4, and D is dropped.
        for (tag: Tag in member.tag_list) {
            if ("个人爱好" == tag.type && tagPerhaps.size > 0) {
                val tagView = tagPerhaps[0]
                tagPerhaps.removeAt(0)
                tagView.text = tag.value
                tagView.visibility = View.VISIBLE
                visibility = View.VISIBLE
            } else if ("性格特点" == tag.type && tagNatures.size > 0) {
                val tagView = tagNatures[0]
                tagNatures.removeAt(0)
                tagView.text = tag.value
                tagView.visibility = View.VISIBLE
                visibility = View.VISIBLE
            } else if (tagPerhaps.size == 0 && tagNatures.size == 0) {
                break
            }
        }
    }

}
