/*
 * Shows a horizontal row of overlapping round avatars. Each addItems call clears the row, then
 * adds one white circular frame per URL, holding an ImageView loaded through ImageDownloader.
 * Every frame after the first gets a negative start margin of stackMargin, so it slides under or
 * over its neighbour. The sort flag sets the layout direction, so the stack can run right-to-left.
 */
package com.daltavia.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.elvavik.utils.ImageDownloader

import me.daltavia.R

class AvatarListView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    fun addItems(width: Int, height: Int, stackMargin: Int, sort: Int, urlList: List<String>?) {
        // Only REVERSE_ORDER sets right-to-left; other orders restore the inherited direction, on API 17 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayoutDirection(if (sort == REVERSE_ORDER) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_INHERIT)
        }
        // Clearing first makes each call replace the row, not add to it; a null or empty list
        // leaves the row empty.
        removeAllViews()
        if (urlList.isNullOrEmpty()) {
            return
        }
        for (i in urlList!!.indices) {
            val linearLayout = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(width, height)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The first avatar keeps a zero margin; with width 40 and stackMargin 10, each
                // later avatar starts 30 px after the previous one and overlaps it by 10.
                if (i != 0) {
                    layoutParams.marginStart = -stackMargin
                }
            } else {
                // Before API 17 there is no marginStart, so the overlap goes on the left margin.
                if (i != 0) {
                    layoutParams.leftMargin = -stackMargin
                }
            }
            linearLayout.layoutParams = layoutParams
            linearLayout.gravity = Gravity.CENTER
            linearLayout.setBackground(context.resources.getDrawable(R.drawable.daltavia_shape_circle_white_bg))


            val imageView = ImageView(context)
            // The image is shrunk by one border on each side so the white frame shows around it as
            // a ring; with height 40 and a 2 px border, the image is 36 px.
            val border = resources.getDimensionPixelSize(R.dimen.stroke_size_1dp)
            val imageViewLayoutParams = LinearLayout.LayoutParams(width - border * 2, height - border * 2)
            imageView.setLayoutParams(imageViewLayoutParams)
            ImageDownloader.getInstance().loadCirCle(context, imageView, urlList.get(i), R.drawable.daltavia_img_avatar_bg)
            linearLayout.addView(imageView)

            addView(linearLayout)
        }
    }


    companion object {
        const val POSITIVE_SEQUENCE = 0//正序
        const val REVERSE_ORDER = 1//逆序
    }
}
