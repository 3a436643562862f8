/*
 * Sorts 200 generated rankings with TaskRateComparator and checks that completion rates, cut to
 * whole percent, never rise down the list and that a row with none done ends last.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.social.model.STaskStats;
import com.quanevan.service.social.model.SUserStats;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The class ranking's task order: a long list with pupils without tasks still sorts, best rate first. */
public class TaskRateComparatorTest {

    /**
     * Counts are stored as strings, as the model holds them.
     */
    static SUserStats stats(int done, int total) {
        SUserStats s = new SUserStats();
        s.task = new STaskStats();
        s.task.done = String.valueOf(done);
        s.task.total = String.valueOf(total);
        return s;
    }

    static float rate(SUserStats s) {
        float total = Float.parseFloat(s.task.total);
        // A zero total gives a rate of 0 instead of dividing by zero.
        return total == 0 ? 0 : Float.parseFloat(s.task.done) / total;
    }

    @Test
    public void longListSortsByRate() {
        // A fixed seed keeps the list the same on every run; about one row in five gets no tasks.
        Random random = new Random(7);
        List<SUserStats> rows = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            int total = random.nextInt(5) == 0 ? 0 : 1 + random.nextInt(30);
            rows.add(stats(total == 0 ? 0 : random.nextInt(total + 1), total));
        }
        Collections.sort(rows, new TaskRateComparator(null));
        for (int i = 1; i < rows.size(); i++) {
            assertTrue((int) (rate(rows.get(i - 1)) * 100) >= (int) (rate(rows.get(i)) * 100));
        }
        // Rate-0 rows sort last, so the last row has none done.
        assertEquals("0", rows.get(rows.size() - 1).task.done);
    }
}
