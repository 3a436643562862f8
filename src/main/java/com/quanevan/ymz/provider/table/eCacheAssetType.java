package com.quanevan.ymz.provider.table;

/**
 * Kinds of cached assets; keep the constant order stable if ordinals are stored.
 */
public enum eCacheAssetType {
	Lesson,			// 课
	Book,			// 书籍
	Story,			// 讲故事
	File,			// 文件
	LessonVideo;	// 视频
}
