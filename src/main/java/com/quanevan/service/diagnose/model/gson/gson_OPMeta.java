/*
 * Screening meta block holding a single completed flag.
 */
package com.quanevan.service.diagnose.model.gson;

public class gson_OPMeta {
    public boolean completed;
}
