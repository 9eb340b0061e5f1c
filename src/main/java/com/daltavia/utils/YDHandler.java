/*
 * A Handler on a given Looper that adds two rate-limiting post helpers, keyed by Runnable
 * identity. Each helper keeps its own map of the last accepted time for each Runnable. Entries are
 * only ever put, never removed, so a Runnable's timing history lasts as long as the handler.
 */
package com.daltavia.utils;

import android.os.Handler;
import android.os.Looper;

import com.elvavik.utils.Logger;

import java.util.HashMap;

public class YDHandler extends Handler {
    private static final String TAG = YDHandler.class.getSimpleName();

    public HashMap<Runnable, Long> delayLimitRunnable = new HashMap<>();
    public HashMap<Runnable, Long> timeLimitRunnable = new HashMap<>();

    public YDHandler(Looper looper) {
        super(looper);
    }

    /**
     * 延迟执行的方法 timeDelay毫秒内重复调用会被忽略
     *
     * @param timeDelay 毫秒
     */
    public void postDelayedly(Runnable runnable, long timeDelay) {
        final long time = System.currentTimeMillis();
        Long lastTime = delayLimitRunnable.get(runnable);

        // A call within timeDelay of the last accepted call is dropped, so the first call wins;
        // with 500 ms, calls at 0 and 300 give one run at 500, and a call at 600 schedules another
        // run at 1100.
        if (lastTime == null || (time - lastTime) > timeDelay) {
            removeCallbacks(runnable);
            delayLimitRunnable.put(runnable, time);
            postDelayed(runnable, timeDelay);
        }
    }

    /**
     * 限频执行某个方法 每次触发后，前方法都会被覆盖，只能执行一个。
     */
    public void postFrequencyly(final Runnable runnable, long timeDelay) {
        final long time = System.currentTimeMillis();
        // Removing first leaves at most one pending copy; outside the window the runnable is
        // posted at once and the time is recorded, while inside it the run is pushed back by
        // timeDelay without updating the time.
        removeCallbacks(runnable);

        Long lastTime = timeLimitRunnable.get(runnable);
        if (lastTime == null || lastTime == 0 || time - lastTime > timeDelay) {
            Logger.i(TAG, "put");
            timeLimitRunnable.put(runnable, time);
            post(runnable);
        } else {
            Logger.w(TAG, "delay");
            postDelayed(runnable, timeDelay);
        }
    }
}
