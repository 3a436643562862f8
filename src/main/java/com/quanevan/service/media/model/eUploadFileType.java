package com.quanevan.service.media.model;

/**
 * 在uploadMedia接口中添加参数，表示上传的文件类型。
 */
public enum eUploadFileType {
	EduStoryAudio,// 上传的是绘本类型的音频包
	/**
	 * The spelling must match the server value.
	 */
	EduSToryZipo,// 上传的是绘本类型的ZIP包
	EduStoryConfig,// 上传的是绘本类型的配置文件。
}
