/*
 * Response carrying a user's achievement counters: reward beans, completed tasks, score, points
 * and flowers, all as ints.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

public class AchievementsResponse extends ServiceResponse {
	public int rewardBean;
	public int completedTaskCount;
	public int score;
	public int totalPoints;
	public int flower;
	public int earnedPoints;
}
