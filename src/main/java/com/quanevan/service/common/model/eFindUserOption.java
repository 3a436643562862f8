/*
 * Three user-search options: nickname, mobile and username.
 */
package com.quanevan.service.common.model;

public enum eFindUserOption {
    nickname, mobile, username,
}
