/*
 * Holds a region lookup result and derives a center point from its rectangle string, which is two
 * "x,y" corners joined by ";".
 */
package com.daltavia.model;

public class LocationResult extends BaseModel {

	public String city;
	String adcode;
	String rectangle;
	int status;
	String info;
	public String province;

	public boolean isSuccess() {
		return status == 1;
	}

	/**
	 * Averages the first numbers of both corners: "116.0,39.0;117.0,40.0" gives 116.5, and lat()
	 * gives 39.5 from the second numbers.
	 */
	public double lng() {
		String[] ss = rectangle.split(";");
		return (Double.parseDouble(ss[0].split(",")[0])
				+ Double.parseDouble(ss[1].split(",")[0])) / 2;
	}

	public double lat() {
		String[] ss = rectangle.split(";");
		return (Double.parseDouble(ss[0].split(",")[1])
				+ Double.parseDouble(ss[1].split(",")[1])) / 2;
	}
}
