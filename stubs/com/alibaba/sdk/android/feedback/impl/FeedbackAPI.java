// Stand-in for the Alibaba feedback SDK (not served): no feedback kept, nothing unread.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {
    private FeedbackAPI() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}
