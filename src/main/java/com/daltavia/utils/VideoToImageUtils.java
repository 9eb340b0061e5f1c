/*
 * Extracts a video thumbnail off the UI thread. getBitmap starts a new AsyncTask, whose background
 * step reads the frame at time 0 with MediaMetadataRetriever. onPostExecute hands that bitmap, or
 * null on any failure, to the listener on the UI thread, then drops the listener reference.
 */
package com.daltavia.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;

@Instrumented
public class VideoToImageUtils {

    public interface AsyncTaskListener {
        void getBitmap(Bitmap bitmap);
    }

    public static void getBitmap(String videoUri, AsyncTaskListener asyncTaskListener) {
        // Each call creates a new task, and the URI becomes strings[0].
        new ThumbnailAsyncTask(asyncTaskListener).execute(videoUri);
    }

    private static class ThumbnailAsyncTask extends AsyncTask<String, Void, Bitmap> {

        AsyncTaskListener asyncTaskListener;

        public ThumbnailAsyncTask(AsyncTaskListener asyncTaskListener) {
            this.asyncTaskListener = asyncTaskListener;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // The map overload treats the string as a URL and sends no extra request headers.
                media.setDataSource(strings[0], new HashMap<String, String>());
                // Time 0 with the default option returns the sync frame closest to the start.
                bitmap = media.getFrameAtTime(0l);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release() declares IOException from API 29 on
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {

                if (null != asyncTaskListener) {
                    asyncTaskListener.getBitmap(bitmap);
                }
            } finally {
                // Cleared in finally, so the task stops holding the listener after delivery even
                // if the listener throws.
                asyncTaskListener = null;
            }
        }
    }
}
