/*
 * Flower count embedded in SEduStatResponse and ScoreResponse.
 */
package com.quanevan.service.media.model;

public class SFlowerStat {
	public int flower;
}
