/*
 * Wraps a single SLocation under a field named Location.
 */
package com.quanevan.service.user.model;

public class gson_Location {
    public SLocation Location;
}
