/*
 * Serializable group summary with the caller's role, plus helpers that test the role and the group
 * type.
 */
package com.quanevan.service.social.model;

import java.io.Serializable;

public class SGroupInfo implements Serializable {
	/**
	 * KEY is the fully qualified class name.
	 */
	public final static String KEY = SGroupInfo.class.getName();
	public String id;
	public eGroupType groupType;
	public eGroupRole role;
	public String title;
	public String desc;
	public String createDate;
	public String photoUrl;
	public int assetCount;
	public String userCount;
	public String hxGroupId;

    /**
     * Compares with the constant on the left, so a null role gives false instead of throwing;
     * amIGuest and isClass behave the same.
     */
    public boolean amIAdmin(){
        return eGroupRole.groupAdmin == role;
    }

    public boolean amIGuest()
    {
        return eGroupRole.groupGuest == role;
    }

    public boolean isClass() {
        return eGroupType.inst_class == groupType;
    }
}
