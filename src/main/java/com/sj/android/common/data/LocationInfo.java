/*
 * Mutable value object for one geographic position: latitude and longitude as doubles, plus a
 * free-text address and city, each exposed through a plain getter and setter.
 */
package com.sj.android.common.data;

public class LocationInfo {
	private double latitude;
	private double longitude;
	private String address;
	private String city;
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	
}
