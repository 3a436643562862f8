/*
 * Member filters; getGroupUsers sends the constant name as a path segment.
 */
package com.quanevan.service.social.model;

public enum eGroupQueryType {all,groupTeacher,notInClassUsers,mine,friend,pseudo}
