package com.quanevan.service.media.model;

public class SNotice {
	public String id;
	/**
	 * Kept as a string so unknown categories still parse.
	 */
	public String category;// such as SYS, NTF
	
	public String content;
	public String createDate;
}
