/*
 * Inflates a one-line text layout into this container and fills its text view with the string
 * passed to the constructor; the text is set once and never changed.
 */
package com.elvavik.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class TextLineItem extends LinearLayout {

    private TextView text;

    public TextLineItem(Context context, String textContent) {
        super(context);
        init(textContent);
    }

    private void init(String textContent) {
        inflate(getContext(), R.layout.mi_item_text_line, this);
        text = (TextView) findViewById(R.id.mi_text_content);

        text.setText(textContent);
    }
}
