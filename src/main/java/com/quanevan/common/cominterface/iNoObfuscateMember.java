package com.quanevan.common.cominterface;

/**
 * @details 此接口用于防止关键成员被加混淆
 */
public interface iNoObfuscateMember {}
