/*
 * Result of loadMyMedias, listing SMedia records for the requested range.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.ArrayList;

public class MediaResponse extends ServiceResponse {
	public ArrayList<SMedia> medias;
}
