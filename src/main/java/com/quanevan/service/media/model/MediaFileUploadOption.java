/*
 * Gson turns this into the FileUpload form field, and uploadMedia itself overwrites totalSize and
 * uploadPos.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.model.eContentType;

public class MediaFileUploadOption {
	public String filename;
	public String mediaId;
	public String lessonId;
	public eContentType contentType;
	public eUploadFileType fileType;
	public long totalSize;
	public long uploadPos;
	public String contentSettings;// 内容配置信息，对于绘本类型，该字段配置了对应什么组件的播放声音在zip包中的文件名。
}
