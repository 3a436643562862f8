/*
 * A list of SScore records plus one flower count.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.ArrayList;

public class ScoreResponse extends ServiceResponse {
	public SFlowerStat flowerStat;
	public ArrayList<SScore> scores;
}
