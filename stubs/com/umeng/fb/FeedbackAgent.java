// Stand-in for Umeng's feedback agent, which is not served: there is no feedback conversation to sync or open.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
        Toast.makeText(context, "Feedback is not available", Toast.LENGTH_SHORT).show();
    }
}
