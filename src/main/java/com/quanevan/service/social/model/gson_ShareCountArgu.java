/*
 * Wraps the SShareCountArgu passed to the constructor as the ShareCountArgu field.
 */
package com.quanevan.service.social.model;

public class gson_ShareCountArgu {
    public SShareCountArgu ShareCountArgu;

    public gson_ShareCountArgu(SShareCountArgu option) {
        ShareCountArgu = option;
    }
}
