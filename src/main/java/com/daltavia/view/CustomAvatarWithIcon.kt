/*
 * Builds a compound avatar view by inflating a layout into this LinearLayout that holds an avatar
 * image, a container behind it and a small icon. All three constructors run init, which reads the
 * CustomAvatarWithIcon styled attributes, falls back to dimension resources for any size not
 * given, and applies sizes and drawables once. The setters change the container background, the
 * avatar image and the icon afterwards. Each setter returns the same view, so calls can be
 * chained. Every setter relies on the view field that init fills in.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import me.daltavia.R

class CustomAvatarWithIcon : LinearLayout {
    private val TAG = CustomAvatarWithIcon::class.java.simpleName
    /**
     * View.inflate with a non-null root attaches the layout to this view and returns that root, so
     * this field refers to the view itself and is non-null after init.
     */
    private var view: View? = null

    /**
     * A view created in code has no attribute set, so every size comes from the dimension
     * resources and no attribute drawables are applied.
     */
    constructor (context: Context) : super(context) {
        init(null, 0)
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        view = View.inflate(context, R.layout.daltavia_view_custom_icon_avatar, this)

        // The TypedArray must be recycled after its last read, which happens at the end of this
        // method.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAvatarWithIcon, defStyle, 0)
        // 自定义头像大小
        val avatarDefaultSize = resources.getDimensionPixelSize(R.dimen.custom_icon_avatar_size)
        // getDimension returns pixels as a float and toInt truncates, so 40.7f becomes 40; the
        // pixel-size default is converted to float only to satisfy this call.
        val avatarSize = typedArray.getDimension(R.styleable.CustomAvatarWithIcon_avatarSize, avatarDefaultSize.toFloat()).toInt()
        // This changes the layout params the inflated layout already gave the image instead of
        // assigning new ones.
        view!!.findViewById<ImageView>(R.id.imgAvatar).layoutParams.width = avatarSize
        view!!.findViewById<ImageView>(R.id.imgAvatar).layoutParams.height = avatarSize
        Logger.i(TAG, "init :: avatarDefaultSize = $avatarDefaultSize, avatarSize = $avatarSize")

        // 自定义头像背景大小
        val avatarLayoutDefaultSize = resources.getDimensionPixelSize(R.dimen.custom_icon_avatar_layout_size)
        val avatarLayoutSize = typedArray.getDimension(R.styleable.CustomAvatarWithIcon_avatarLayoutSize, avatarLayoutDefaultSize.toFloat()).toInt()
        view!!.findViewById<LinearLayout>(R.id.customAvatarLayout).layoutParams.width = avatarLayoutSize
        view!!.findViewById<LinearLayout>(R.id.customAvatarLayout).layoutParams.height = avatarLayoutSize

        // 自定义头像背景资源文件
        val avatarLayoutBg = typedArray.getDrawable(R.styleable.CustomAvatarWithIcon_avatarLayoutDrawable)
        // Without the attribute, the background defined in the layout is kept.
        if (null != avatarLayoutBg) {
            view!!.findViewById<LinearLayout>(R.id.customAvatarLayout).background = avatarLayoutBg
        }
        Logger.i(TAG, "init :: avatarLayoutDefaultSize = $avatarLayoutDefaultSize, avatarLayoutSize = $avatarLayoutSize, avatarLayoutDrawable = $avatarLayoutBg")

        // 自定义头像状态栏图标大小
        val iconDefaultWidth = resources.getDimensionPixelSize(R.dimen.custom_icon_width)
        val iconWidth = typedArray.getDimension(R.styleable.CustomAvatarWithIcon_iconWidth, iconDefaultWidth.toFloat()).toInt()
        view!!.findViewById<ImageView>(R.id.iconImg).layoutParams.width = iconWidth

        val iconDefaultHeight = resources.getDimensionPixelSize(R.dimen.custom_icon_height)
        val iconHeight = typedArray.getDimension(R.styleable.CustomAvatarWithIcon_iconHeight, iconDefaultHeight.toFloat()).toInt()
        view!!.findViewById<ImageView>(R.id.iconImg).layoutParams.height = iconHeight
        // 自定义头像状态栏图标资源文件
        val iconDrawable = typedArray.getDrawable(R.styleable.CustomAvatarWithIcon_iconDrawable)
        // With no icon drawable the icon is set to GONE, so it takes no space in the layout.
        if (null != iconDrawable) {
            view!!.findViewById<ImageView>(R.id.iconImg).setImageDrawable(iconDrawable)
            view!!.findViewById<ImageView>(R.id.iconImg).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.iconImg).visibility = View.GONE
        }
        Logger.i(TAG, "init :: iconDefaultWidth = $iconDefaultWidth, iconWidth = $iconWidth, iconDefaultHeight = $iconDefaultHeight, iconHeight = $iconHeight, iconDrawable = $iconDrawable")
        typedArray.recycle()
    }

    fun setAvatarBackground(resId: Int): CustomAvatarWithIcon {
        view!!.findViewById<LinearLayout>(R.id.customAvatarLayout).setBackgroundResource(resId)
        return this
    }

    fun setAvatar(url: String?): CustomAvatarWithIcon {
        // A null or empty url shows the placeholder directly; otherwise the url goes to
        // loadCirCle, along with the same drawable resource.
        if (TextUtils.isEmpty(url)) view!!.findViewById<ImageView>(R.id.imgAvatar).setImageResource(R.drawable.daltavia_img_avatar_bg)
        else ImageDownloader.getInstance().loadCirCle(context, view!!.findViewById<ImageView>(R.id.imgAvatar), url, R.drawable.daltavia_img_avatar_bg)
        return this
    }

    /**
     * visibility is passed straight to the icon, so it is expected to be View.VISIBLE, INVISIBLE
     * or GONE.
     */
    fun setIconAndVisibility(resId: Int, visibility: Int): CustomAvatarWithIcon {
        view!!.findViewById<ImageView>(R.id.iconImg).setImageResource(resId)
        view!!.findViewById<ImageView>(R.id.iconImg).visibility = visibility
        return this
    }
}
