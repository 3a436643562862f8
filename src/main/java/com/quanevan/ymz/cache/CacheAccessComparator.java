/*
 * Orders cache rows by access time, oldest first, so trimCache can sort its eviction queue.
 */
package com.quanevan.ymz.cache;

import com.quanevan.ymz.provider.table.CacheRow;

import java.util.Comparator;

class CacheAccessComparator implements Comparator {

    final FileCache cache;

    CacheAccessComparator(FileCache cache) {
        this.cache = cache;
    }


    public int compareAccessTime(CacheRow p1, CacheRow p2) {
        // Comparing instead of subtracting gives the right sign for any two long times.
        if (p1.access_time < p2.access_time)
            return -1;
        return p1.access_time > p2.access_time ? 1 : 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAccessTime((CacheRow) lhs, (CacheRow) rhs);
    }

}
