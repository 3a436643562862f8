/*
 * Serializable place record holding address parts and coordinates; it can be copied field by field
 * and checked for usable coordinates.
 */
package com.quanevan.service.user.model;

import java.io.Serializable;

public class SLocation implements Serializable {
    public String country;
    public String province;
    public String city;
    public String area;
    public double longitude;
    public double latitude;

    public SLocation() {
    }

    /**
     * Copies every field; passing null throws NullPointerException.
     */
    public SLocation( SLocation _location) {
        this.country = _location.country;
        this.province = _location.province;
        this.city = _location.city;
        this.area = _location.area;
        this.longitude = _location.longitude;
        this.latitude = _location.latitude;
    }

    /**
     * Only strictly positive, finite coordinates pass. A fresh instance (0.0, 0.0), any negative
     * longitude or latitude, NaN and infinity are all invalid; for example, longitude 116.4 with
     * latitude 39.9 passes.
     */
    public boolean isValid(){
        return longitude > Double.MIN_NORMAL && longitude< Double.MAX_VALUE
                && latitude>Double.MIN_NORMAL && latitude<Double.MAX_VALUE ;
    }
}
