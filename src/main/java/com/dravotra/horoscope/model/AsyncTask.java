/*
 * Runs doInBackground on a new thread started by execute, then hands its return value to
 * onPostExecute on the thread that called execute. The result travels as msg.obj in a message with
 * what = 200. MyRunnable sends that message to the Handler built in execute, and the Handler
 * reaches the task through a weak reference.
 */
package com.dravotra.horoscope.model;

import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class AsyncTask<E, T, A> implements Serializable {

	private static final long serialVersionUID = 1L;

	protected abstract A doInBackground(final E... params);

	protected abstract T onPostExecute(A result);

	private MyHandler handler = null;

	protected void onCancelled() {
	}

	protected boolean isCancelled() {
		return false;
	}

	/**
	 * A Handler made with no Looper argument binds to the calling thread's Looper, so execute
	 * needs a thread that has one. Each call replaces the stored handler and starts another
	 * thread.
	 */
	public AsyncTask<E, T, A> execute(E... params) {
		handler = new MyHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 200) {
					try {
						final AsyncTask<E, T, A> t = super.taskR.get();
						if (t != null) {
							if (msg.obj != null) {
								@SuppressWarnings("unchecked")
								A result = (A) msg.obj;
								t.onPostExecute(result);
							} else {
								t.onPostExecute(null);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		};

		Thread thread = new Thread(new MyRunnable(handler, params));
		thread.start();
		return this;

	}

	private class MyHandler extends Handler {
		private final WeakReference<AsyncTask<E, T, A>> taskR;

		public MyHandler(AsyncTask<E, T, A> task) {
			this.taskR = new WeakReference<AsyncTask<E, T, A>>(task);
		}
	}

	// The running thread keeps the request, the handler (and through it the task) and the result
	// until the result is handed on: held weakly, a collection while the request ran dropped it.
	class MyRunnable implements Runnable {
		final E[] params;
		final Handler handler;

		public MyRunnable(Handler handler, E... params) {
			this.params = params;
			this.handler = handler;
		}

		public void run() {
			// An exception thrown here escapes run, so no message is sent.
			A returnValue = doInBackground(params);
			try {
				Message msg = new Message();
				msg.what = 200;
				msg.obj = returnValue;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
