package com.dravotra.sft.fresh.http.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the one queue the mall's requests run on.
 */
public class VoRequestManager {

	private static RequestQueue mRequestQueue;

	public static synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = new RequestQueue();
		}
		return mRequestQueue;
	}

	/**
	 * Runs each request on a worker thread and hands its answer to the listener on the main
	 * thread, unless the request was cancelled meanwhile.
	 */
	public static class RequestQueue {
		private final ExecutorService executor = Executors.newCachedThreadPool();
		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		private final Set<FreshRequest<?>> pending = Collections.synchronizedSet(new HashSet<FreshRequest<?>>());

		void add(final FreshRequest<? extends FreshResponse> request, final VoListener listener) {
			pending.add(request);
			executor.execute(new Runnable() {
				@Override
				public void run() {
					final FreshResponse response = VoNetCenter.execute(request);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (pending.remove(request) && listener != null) {
								listener.onRequestFinished(response);
							}
						}
					});
				}
			});
		}

		/**
		 * Drops the answers still to come for the requests of this tag.
		 */
		public void cancelAll(Object tag) {
			synchronized (pending) {
				for (Iterator<FreshRequest<?>> it = pending.iterator(); it.hasNext();) {
					Object requestTag = it.next().getTag();
					if (requestTag != null && requestTag.equals(tag)) {
						it.remove();
					}
				}
			}
		}
	}
}
