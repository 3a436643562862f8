/*
 * Result of loadScoreStat: score statistics entries plus one flower count.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class SEduStatResponse extends ServiceResponse {
	public List<SScoreStat> scoreStat;
	public SFlowerStat flowerStat;
}
