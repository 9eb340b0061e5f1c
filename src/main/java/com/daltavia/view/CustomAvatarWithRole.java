/*
 * Builds an avatar made of a circular image inside a sized frame, with an admin text badge and a
 * guard icon, sized from XML attributes. init inflates the binding into this view and reads four
 * dimension attributes, writing each one as both width and height so every part is square. The
 * setters return this so calls can be chained, and binding is public so callers can reach the
 * child views directly.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomAvatarBinding;

/**
 * Daltavia
 * Function: 根据角色，建立单一个体的view
 * Desc:这是一个自定义的头像View，新增归属角色的图标标记，提供方法定制图片及文字
 */


public class CustomAvatarWithRole extends RelativeLayout {
    public DaltaviaViewCustomAvatarBinding binding;

    public CustomAvatarWithRole(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomAvatarWithRole(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomAvatarWithRole(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attaching to this view gives the inflated children layout params, which the lines below
        // edit in place.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_avatar, this, true);
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomAvatarWithRole, defStyle, 0);
        // Defaults are pixels, and the cast truncates, so 30.7 becomes 30.
        int avatarWidth = (int) a.getDimension(R.styleable.CustomAvatarWithRole_avatarSize, 30);
        // The params are changed during construction, before the first layout pass reads them.
        binding.imgAvatar.getLayoutParams().width = avatarWidth;
        binding.imgAvatar.getLayoutParams().height = avatarWidth;

        // The frame's default is two pixels larger than the avatar's default of 30.
        int avatarWithRoleWidth = (int) a.getDimension(R.styleable.CustomAvatarWithRole_avatarLayoutSize, 32);
        binding.customAvatarLayout.getLayoutParams().width = avatarWithRoleWidth;
        binding.customAvatarLayout.getLayoutParams().height = avatarWithRoleWidth;

        int adminWidth = (int) a.getDimension(R.styleable.CustomAvatarWithRole_adminIconSize, 16);
        binding.adminIcon.getLayoutParams().width = adminWidth;
        binding.adminIcon.getLayoutParams().height = adminWidth;

        int guardWidth = (int) a.getDimension(R.styleable.CustomAvatarWithRole_guardIconSize, 16);
        binding.guardIcon.getLayoutParams().width = guardWidth;
        binding.guardIcon.getLayoutParams().height = guardWidth;

        // The TypedArray is recycled only after all four dimensions have been read.
        a.recycle();

    }

    public CustomAvatarWithRole setAvatarBackground(int colorRes) {
        binding.customAvatarLayout.setBackgroundResource(colorRes);
        return this;
    }

    public CustomAvatarWithRole setAvatar(String avatarUrl) {
        // A null or empty URL shows the placeholder; otherwise the image is downloaded as a circle
        // with the same placeholder.
        if (TextUtils.isEmpty(avatarUrl)) {
            binding.imgAvatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
        } else {
            ImageDownloader.getInstance().loadCirCle(getContext(), binding.imgAvatar, avatarUrl, R.drawable.daltavia_img_avatar_bg);
        }
        return this;
    }

    /**
     * visible takes a View visibility constant such as VISIBLE or GONE, and null text is shown as
     * an empty string.
     */
    public CustomAvatarWithRole setAdminIcon(CharSequence charSequence, int visible) {
        binding.adminIcon.setVisibility(visible);
        binding.adminIcon.setText(charSequence == null ? "" : charSequence);
        return this;
    }

    public CustomAvatarWithRole setGuardIcon(int res) {
        binding.guardIcon.setImageResource(res);
        return this;
    }

    /**
     * Returns the inflated root, which is a child of this view, not the view itself.
     */
    public View getView() {
        return binding.getRoot();
    }
}
