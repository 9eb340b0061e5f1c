/*
 * One clickable row per question: it inflates the item layout, shows the question's content and
 * passes that same question object to the listener on tap. Everything is set up in the
 * constructor, and there is no way to rebind the row to another question.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.network.response.QuestionsResponse;

import me.daltavia.R;

public class QuestionItemView extends LinearLayout {
    private QuestionsResponse.Questions question;
    private QuestionSelectListener listener;

    public QuestionItemView(Context context, QuestionsResponse.Questions question, QuestionSelectListener listener) {
        super(context);
        this.question = question;
        this.listener = listener;
        init();
    }

    private void init() {
        // A null question leaves the row empty: nothing is inflated and no listener is attached.
        if (this.question == null) {
            return;
        }
        inflate(getContext(), R.layout.daltavia_item_question, this);
        TextView questionText = (TextView) findViewById(R.id.daltavia_torture_question_item);
        questionText.setText(this.question.content);
        questionText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The listener is not null-checked, so a row built with a null listener throws
                // when tapped.
                QuestionItemView.this.listener.onQuestionSelected(QuestionItemView.this.question);
            }
        });
    }

    public interface QuestionSelectListener {
        void onQuestionSelected(QuestionsResponse.Questions questions);
    }
}
