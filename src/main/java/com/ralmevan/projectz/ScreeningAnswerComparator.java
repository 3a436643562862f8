package com.ralmevan.projectz;

import com.ralmevan.projectz.Model.ScreeningAnswer;

import java.util.Comparator;

/**
 * Orders the choices of a screening question by position.
 */
class ScreeningAnswerComparator implements Comparator<ScreeningAnswer> {
    @Override
    public int compare(ScreeningAnswer a1, ScreeningAnswer a2) {
        // Integer.compare avoids the overflow that subtracting two positions could give.
        return Integer.compare(a1.position, a2.position);
    }
}
