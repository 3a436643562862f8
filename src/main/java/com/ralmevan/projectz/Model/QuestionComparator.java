/*
 * Sorts questions in ascending order of position; Integer.compare avoids the overflow a
 * subtraction could hit.
 */
package com.ralmevan.projectz.Model;

import java.util.Comparator;

/**
 * Orders quiz questions by position.
 */
public class QuestionComparator implements Comparator<Question> {
    @Override
    public int compare(Question q1, Question q2) {
        return Integer.compare(q1.position, q2.position);
    }
}
