/*
 * Navigation bar view. It inflates its layout into itself and exposes the child views as public
 * fields, so screens can set their text, images, visibility and click listeners. The left and
 * right areas are private containers. A tap anywhere in either one is passed on to whichever of
 * that area's text or image button is visible, so listeners set on those public children fire for
 * taps on the whole area. The conversation area starts hidden.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class NaviBar extends RelativeLayout {
    private LinearLayout leftArea;
    private LinearLayout rightArea;

    public RelativeLayout root;
    public ImageButton leftImage;
    public TextView leftText;
    public TextView title;
    public ImageButton rightImage;
    public TextView rightText;
    public LinearLayout conversationArea;
    public ImageView conversationStatusImage;
    public TextView conversationStatusText;
    public TextView conversationTargetNickname;
    public ImageView image_daltavia_navi_right;
    public RatingBar ratingbar_daltavia_navi;
    public LinearLayout layout_daltavia_navi_videoinvite;

    public NaviBar(Context context) {
        super(context);
        init();
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NaviBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the children, which the findViewById calls
        // below need.
        inflate(getContext(), R.layout.daltavia_item_navi, this);

        layout_daltavia_navi_videoinvite = (LinearLayout) findViewById(R.id.layout_daltavia_navi_videoinvite);
        ratingbar_daltavia_navi = (RatingBar) findViewById(R.id.daltavia_navi_ratingbar);
        image_daltavia_navi_right = (ImageView) findViewById(R.id.daltavia_navi_right_image);
        root = (RelativeLayout) findViewById(R.id.daltavia_navi_root);
        title = (TextView) findViewById(R.id.daltavia_navi_title);
        leftArea = (LinearLayout) findViewById(R.id.daltavia_navi_left);
        leftText = (TextView) findViewById(R.id.daltavia_navi_left_text);
        leftImage = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        rightArea = (LinearLayout) findViewById(R.id.daltavia_navi_right);
        rightText = (TextView) findViewById(R.id.daltavia_navi_right_text);
        rightImage = (ImageButton) findViewById(R.id.daltavia_navi_right_img);
        conversationArea = (LinearLayout) findViewById(R.id.daltavia_navi_conversation_area);

        conversationStatusImage = (ImageView) findViewById(R.id.daltavia_navi_conversation_status_image);
        conversationStatusText = (TextView) findViewById(R.id.daltavia_navi_conversation_status_text);
        conversationTargetNickname = (TextView) findViewById(R.id.daltavia_navi_conversation_target_nickname);

        // Hidden by default; screens that show a conversation status have to make it visible
        // themselves.
        conversationArea.setVisibility(View.GONE);
        leftArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the child's own click listener, if one is set. When both
                // children are visible, the text fires first and then the image; when neither is
                // visible, the tap does nothing.
                if (leftText.getVisibility() == View.VISIBLE) {
                    leftText.performClick();
                }
                if (leftImage.getVisibility() == View.VISIBLE) {
                    leftImage.performClick();
                }
            }
        });
        rightArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the left area: visible text first, then the visible image button.
                if (rightText.getVisibility() == View.VISIBLE) {
                    rightText.performClick();
                }
                if (rightImage.getVisibility() == View.VISIBLE) {
                    rightImage.performClick();
                }
            }
        });
    }
}
