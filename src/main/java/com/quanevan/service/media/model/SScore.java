/*
 * One score record per lesson and date, with durations, counts, total score and flowers, listed in
 * ScoreResponse.
 */
package com.quanevan.service.media.model;

public class SScore {
	public String scoreId;
	public String lessonId;
	public String lesson;
	public String date;
	
	public int totalScore;
	public int listenDuration;
	public int readDuration;
	public int readCount;
	public int record;
	public int read;
	public int recordDuraion;
	public int flower;
}
