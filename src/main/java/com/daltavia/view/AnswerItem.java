/*
 * A row view that inflates an answer layout and fills its two text views once, in the constructor.
 * The index passed in is 0-based and is shifted by one, so index 0 shows "1" beside the answer's
 * content.
 */
package com.daltavia.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.model.Answer;

import me.daltavia.R;

public class AnswerItem extends LinearLayout {
    private Answer answer;
    private int answer_index;
    public TextView index;
    public TextView content;

    public AnswerItem(Context context, Answer answer, int index) {
        super(context);
        this.answer = answer;
        this.answer_index = index + 1;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_answer, this);
        index = (TextView) findViewById(R.id.answer_item_index);
        content = (TextView) findViewById(R.id.answer_item_content);

        index.setText(answer_index + "");
        content.setText(answer.content);
    }
}
