package com.quanevan.ymz.provider.table;

/**
 * Kinds of lesson rows; keep the constant order stable if ordinals are stored.
 */
public enum eLessonRowType {
	Cover,			// 封面
	Audio,			// 音频
	Times,			// 录音次数
	Picture,		// 图片
	PageInterval,	// 播放间隔
	Video,			// 视频
	LessonVersion,	// 课程版本号
	Title;			// 标题
}
