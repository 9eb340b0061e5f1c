/*
 * Carries a device id and MAC address, with no behavior.
 */
package com.daltavia.model;

public class LoginInfo extends BaseModel {
	public String device_id;
	public String mac;
}
