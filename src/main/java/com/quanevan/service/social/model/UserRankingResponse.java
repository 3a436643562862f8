/*
 * Ranking list, with one SUserStats entry per user.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class UserRankingResponse extends ServiceResponse {
	public List<SUserStats> userStats;
}
