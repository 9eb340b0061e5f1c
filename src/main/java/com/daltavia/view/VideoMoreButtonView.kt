/*
 * Provides a "more" panel that starts hidden and is shown or hidden with a fade animation by
 * setVisibilityWithAnim. refreshView binds the panel's two buttons to the given video room and
 * click listener. After either button performs its action, it calls the toggle again to close the
 * panel. The panel's open or closed state is read from this view's own visibility.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daltavia.interfaces.LiveVideoClickListener
import com.daltavia.model.live.VideoRoom
import me.daltavia.R

/**
 * “更多”按钮，通过其展开弹窗
 */
class VideoMoreButtonView : RelativeLayout {

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  /**
   * Assigned in init, which both constructors call, so it is set before any other method can use
   * it.
   */
  private lateinit var view: View

  private fun init() {
    view = View.inflate(context, R.layout.daltavia_view_live_more_button, this)
    visibility = View.GONE
  }

  /**
   * Opens when the view is GONE or INVISIBLE, and closes only when it is VISIBLE; right after init
   * the view is GONE, so the first call opens.
   */
  fun setVisibilityWithAnim() {
    startAnimation(visibility != View.VISIBLE)
  }

  private fun startAnimation(isOpen: Boolean) {
    // When closing, the outer view stays visible until the fade ends, so the close animation can
    // be seen.
    if (isOpen) {
      visibility = View.VISIBLE
    }
    val animation = AnimationUtils.loadAnimation(
        context,
        if (isOpen) R.anim.window_open_alpha_anim else R.anim.window_close_alpha_anim
    )
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        if (isOpen) {
          view.findViewById<LinearLayout>(R.id.baseLayout).visibility = View.VISIBLE
        }
      }

      // For a close, the inner layout and then this view are hidden only after the fade has
      // finished.
      override fun onAnimationEnd(animation: Animation) {
        if (!isOpen) {
          view.findViewById<LinearLayout>(R.id.baseLayout).visibility = View.INVISIBLE
          this@VideoMoreButtonView.visibility = View.GONE
        }
        view.findViewById<LinearLayout>(R.id.baseLayout).clearAnimation()
      }

      override fun onAnimationRepeat(animation: Animation) {}
    })
    // Cancels any fade still running on the inner layout, so a quick second toggle starts from the
    // new animation.
    view.findViewById<LinearLayout>(R.id.baseLayout).clearAnimation()
    view.findViewById<LinearLayout>(R.id.baseLayout).startAnimation(animation)
  }

  fun refreshView(context: Context, videoRoom: VideoRoom?, listener: LiveVideoClickListener?) {
    // A null room leaves any earlier bindings and listeners in place.
    if (videoRoom == null) return
    // The self-choose button appears only when there is a female invite and the room's unvisible
    // flag is false.
    view.findViewById<SelfChooseButton>(R.id.selfChooseButton).visibility = if (videoRoom.invite_female != null && !videoRoom.unvisible) View.VISIBLE else View.GONE
    view.findViewById<SelfChooseButton>(R.id.selfChooseButton).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Without a listener, a click does nothing and leaves the panel open; the edit-notice
        // button behaves the same way.
        if (videoRoom.invite_female != null && listener != null) {
          view.findViewById<SelfChooseButton>(R.id.selfChooseButton).letFemaleChoose(videoRoom.invite_female.video_invite_id, listener)
          // Closes the panel after the action, because the panel is open whenever its button can
          // be clicked.
          setVisibilityWithAnim()
        }
      }
    })

    view.findViewById<EditNoticeButton>(R.id.editNoticeButton).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (listener == null) return
        view.findViewById<EditNoticeButton>(R.id.editNoticeButton).showEditNoticeDialog(context, videoRoom, listener)
        setVisibilityWithAnim()
      }
    })
  }
}
