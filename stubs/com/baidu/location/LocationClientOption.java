// Stand-in for the Baidu location SDK's LocationClientOption. Only the scan span
// is used by LocationClient; GPS and coordinate type are just kept.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps = false;
	String coorType;
	int scanSpan = 0;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/**
	 * Milliseconds between fixes; under 1000 means one fix only.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
