/*
 * Callback for a finished request. NetworkTask passes a ResultType derived from the status code,
 * along with the response, which is null when the request could not run.
 */
package com.dravotra.horoscope.http;

import com.dravotra.horoscope.R;

public  interface PlayRequestListener {
	
	public void onRequestFinished(ResultType result, PlayResponse response);

	public enum ResultType {
		SUCCESS(R.string.topfun_state_sccucess), 
		TIME_OUT(R.string.topfun_state_time_out), 
		REQUES_FORBIDDEN(R.string.topfun_state_unknown_error),
		REQUES_ERROR(R.string.topfun_state_request_error), 
		NO_PERMISSION(R.string.topfun_state_unknown_error), 
		NO_NETWORK(R.string.topfun_state_no_network), 
		SERVER_ERROR(R.string.topfun_state_unknown_error),
		UNKNOWN_ERROR(R.string.topfun_state_unknown_error);

		/**
		 * Android string resource id for the result message; several types share the unknown-error
		 * string.
		 */
		public final int nativeString;

		private ResultType(int nameString) {
			this.nativeString = nameString;
		}
	}
}
