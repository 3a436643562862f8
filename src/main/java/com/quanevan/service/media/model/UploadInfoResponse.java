/*
 * Result of uploadMedia, and UploadInfoListener reads uploadInfo.mediaId on success. Sizes and
 * positions arrive as strings here.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

public class UploadInfoResponse extends ServiceResponse {
	public UploadInfo uploadInfo;
	
	public class UploadInfo {
		public String uploadId;
		public String totalSize;
		public String endPosition;
		public String status;
		public String fileurl;
		public String mediaId;
	}
}
