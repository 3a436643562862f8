/*
 * Empty, deprecated activity that adds nothing to BaseActivity.
 */
package com.quanevan.ymz.activity;

@Deprecated
public class FriendActivity extends BaseActivity {}
