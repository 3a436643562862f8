/*
 * Sorts answers in ascending order of position; Integer.compare avoids the overflow a subtraction
 * could hit.
 */
package com.ralmevan.projectz.Model;

import java.util.Comparator;

/**
 * Orders quiz answers by position.
 */
public class AnswerComparator implements Comparator<Answer> {
    @Override
    public int compare(Answer a1, Answer a2) {
        return Integer.compare(a1.position, a2.position);
    }
}
