package com.dravotra.sft.fresh.http.volley;

/**
 * Takes the answers of the mall's requests, on the main thread.
 */
public interface VoListener {

	/**
	 * response is the request's own response class, read from the answer; on a failure its
	 * result type says why.
	 */
	public void onRequestFinished(FreshResponse response);

	/**
	 * resName names the string resource that tells the user.
	 */
	public enum ResultType {
		SUCCESS("fresh_state_success"),
		NO_NETWORK("fresh_state_connect_exception"),
		FAILURE("fresh_get_data_failure");

		public final String resName;

		private ResultType(String resName) {
			this.resName = resName;
		}
	}
}
