/*
 * Mutable pair of ints that equals compares by both fields.
 */
package com.quanevan.ymz.model;

public class IntPair {
    public int first, second;

    public IntPair(int f, int s) {
        first = f;
        second = s;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // instanceof also rejects null, which then gives false.
        if (obj instanceof IntPair) {
            IntPair other = (IntPair) obj;

            if (other.second == second && other.first == first) {
                result = true;
            }
        }

        return result;
    }

}
