/*
 * Group kinds; getMyGroups puts the name in the path, and inst_class marks classes.
 */
package com.quanevan.service.social.model;

public enum eGroupType
{
	undefined,
	group,
	inst_class,
	ymz_category,
	ymz_service
}
