// Stand-in for SwipeBackLayout's SwipeBackActivity: a drag that starts at the left edge moves the
// window with the finger, and past a third of its width finishes the activity.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

public class SwipeBackActivity extends FragmentActivity {
    private float downX;
    private boolean fromEdge;
    private boolean swiping;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View window = getWindow().getDecorView();
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                fromEdge = downX < 24 * getResources().getDisplayMetrics().density;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fromEdge && !swiping && dx > 8 * getResources().getDisplayMetrics().density) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    window.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (dx > window.getWidth() / 3f) {
                        finish();
                    } else {
                        window.setTranslationX(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
