/*
 * Time window values: all time, week or month.
 */
package com.quanevan.service.social.model;

public enum  eTimeScope {
    all,
    week,
    month,
}
