package com.quanevan.service.media.model;

public class SScoreStat {
	public int listenDuration; // 累积听时长
	public int readDuration; // 累积读时长
	public int totalScore; // 总的成绩
	public int record; // 评测的数目
	public int read; // 读了的数目
	public int recordDuration;

	public enum StatType {
		STAT_TODAY, // 今日报告
		STAT_TOTAL, // 累积报告
	}

	/**
	 * Tells apart daily and cumulative entries in the list.
	 */
	public StatType statType;
}
