package com.ralmevan.projectz.Model;

import java.io.Serializable;

/**
 * Challenge counts of one therapy, as the challenge list fills them in: frequency is the number of
 * challenges, duration the awarded ones, startHour the accepted (or otherwise started) ones and
 * endHour the still locked (allocated) ones.
 */
public class TherapyInfo implements Serializable {
    /**
     * Counts start at zero, so an unfilled instance reads as having no challenges.
     */
    public int frequency = 0;
    public int duration = 0;
    public int startHour = 0;
    public int endHour = 0;
}
