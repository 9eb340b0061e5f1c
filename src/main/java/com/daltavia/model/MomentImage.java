/*
 * One image of a moment, created directly from its URL.
 */
package com.daltavia.model;

public class MomentImage extends BaseModel {
	public MomentImage(String url) {
		this.url = url;
	}
	public String url;
	public String created_at;
	public String moment_type;
}
