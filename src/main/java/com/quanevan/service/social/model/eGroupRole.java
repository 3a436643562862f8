/*
 * Member roles; SGroupInfo tests groupAdmin and groupGuest by identity.
 */
package com.quanevan.service.social.model;

/**
 * 成员角色
 */
public enum eGroupRole
{
	groupAdmin,
	groupMember,
	groupTeacher,
	groupUGC,
	groupGuest
}
