/*
 * Stand-in for the Baidu location SDK's location fix.
 */
package com.baidu.location;

/**
 * The fields have no setters here; only LocationClient in this package fills them.
 */
public class BDLocation {
    String country;
    String province;
    String city;
    String district;
    double longitude;
    double latitude;

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
