/*
 * Holds the provider authority that KidsProvider hands to each of its tables.
 */
package com.quanevan.ymz.provider;

public class KidsProviderAuthority {
    public static final String     authority = "com.quanevan.ymz.provider" + ".kidsprovider";
}
