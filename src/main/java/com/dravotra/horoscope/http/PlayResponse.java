/*
 * Base for typed responses: DefaultPlayClient creates a subclass through its no-argument
 * constructor, then sets context, body and status before calling parseResonseData.
 */
package com.dravotra.horoscope.http;

import android.content.Context;

import java.io.Serializable;

/**
 * 
 * @category 所有PlayResponse类都必须继承本类<br>
 *           PlayResponse
 * 
 */
public abstract class PlayResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	protected Context context;

	
	public PlayResponse() {
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public PlayResponse(Context context) {
		this.context = context;
	}

	/**
	 * Stays 0 when the client could not read a status code.
	 */
	private int statusCode;

	private String bodyContent;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getBodyContent() {
		return bodyContent;
	}

	public void setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;

	}

	/**
	 * Called only after body and status are set; subclasses parse getBodyContent() here.
	 */
	public abstract void parseResonseData();

}
