/*
 * Resets the comment reply box when the soft keyboard closes: its text is cleared, focus is
 * dropped and the view is hidden, so the next reply starts empty; an opening keyboard is only
 * logged.
 */
package com.daltavia.activity

import android.view.View
import com.elvavik.utils.Logger
import com.daltavia.view.CommentInputView
import me.daltavia.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class CommentReplyKeyboardListener(private val activity: CommentReplyActivity) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        Logger.i(activity.TAG, "onCreateView :: KeyboardVisibilityEvent :: isOpen = $isOpen")
        if (!isOpen) {
            // Each step looks up R.id.commentInputView again; the text is cleared before the view
            // is hidden.
            activity.findViewById<CommentInputView>(R.id.commentInputView).getEditText().text.clear()
            activity.findViewById<CommentInputView>(R.id.commentInputView).getEditText().clearFocus()
            activity.findViewById<CommentInputView>(R.id.commentInputView).visibility = View.GONE
        }
    }
}
