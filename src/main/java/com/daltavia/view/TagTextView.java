/*
 * Draws a bordered tag label in one of four color styles, chosen by an index passed from code or
 * by the tagColorIndex XML attribute. setColorIndex is the only place that applies the stored
 * padding and text size along with the colors. Values set through setTExtSize or setPaddingSize
 * therefore appear only after the next setColorIndex call.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import me.daltavia.R;

public class TagTextView extends AppCompatTextView {

    private int color;
    private int bgRes;

    /**
     * The size in sp, applied by setColorIndex.
     */
    private int textSize = 18;

    /**
     * Padding in pixels: left is used for both horizontal sides and top for both vertical sides.
     */
    private int left = 14;
    private int top = 10;

    public TagTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Starts with style 1 so a tag made without attributes has colors; its padding and text
        // size wait until setColorIndex is called.
        color = ContextCompat.getColor(context, R.color.mi_stroke_tag1_color);
        bgRes = R.drawable.shape_border_tag1_bg;
        setBackgroundResource(bgRes);
        setTextColor(color);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
        // Falls back to 1 when the attribute is missing; the value is read before the array is
        // recycled.
        int colorIndex = typedArray.getInteger(R.styleable.TagTextView_tagColorIndex, 1);
        typedArray.recycle();
        setColorIndex(colorIndex);
    }

    public void setColorIndex(int index) {
        // Resets to style 1 first, so any index other than 2, 3 or 4, for example 0 or 7, gives
        // style 1.
        color = ContextCompat.getColor(getContext(), R.color.mi_stroke_tag1_color);
        bgRes = R.drawable.shape_border_tag1_bg;
        setPadding(left, top, left, top);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (index == 2) {
            bgRes = R.drawable.shape_border_tag2_bg;
            color = ContextCompat.getColor(getContext(), R.color.mi_stroke_tag2_color);
        } else if (index == 3) {
            bgRes = R.drawable.shape_border_tag3_bg;
            color = ContextCompat.getColor(getContext(), R.color.mi_stroke_tag3_color);
        } else if (index == 4) {
            bgRes = R.drawable.shape_border_tag4_bg;
            color = ContextCompat.getColor(getContext(), R.color.mi_stroke_tag4_color);
        }
        setBackgroundResource(bgRes);
        setTextColor(color);
    }

    /**
     * Only stores the size; it takes effect on the next setColorIndex.
     */
    public void setTExtSize(int size) {
        this.textSize = size;
    }

    /**
     * Only stores the values; both take effect on the next setColorIndex.
     */
    public void setPaddingSize(int l, int t) {
        this.left = l;
        this.top = t;
    }

}
