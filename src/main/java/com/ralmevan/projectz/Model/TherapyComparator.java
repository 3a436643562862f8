package com.ralmevan.projectz.Model;

import java.util.Comparator;

/**
 * Orders therapies by their position, then by id.
 */
public class TherapyComparator implements Comparator<Therapy> {
    @Override
    public int compare(Therapy t1, Therapy t2) {
        if (t1.position != t2.position) {
            return t1.position < t2.position ? -1 : 1;
        }
        // Equal positions fall back to the id, giving a fixed order.
        return Integer.compare(t1.id, t2.id);
    }
}
