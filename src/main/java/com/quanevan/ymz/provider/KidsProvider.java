/*
 * Content provider that registers eight tables with its ProviderBase parent, all built against one
 * authority string. The tables are static, so row classes reach each table's CONTENT_URI through
 * KidsProvider without an instance. Each table added in the constructor is the same instance those
 * row classes query.
 */
package com.quanevan.ymz.provider;

import com.quanevan.common.provider.ProviderBase;
import com.quanevan.ymz.provider.table.BookTable;
import com.quanevan.ymz.provider.table.CacheTable;
import com.quanevan.ymz.provider.table.DownloadedFileTable;
import com.quanevan.ymz.provider.table.LessonCoverTable;
import com.quanevan.ymz.provider.table.LessonTable;
import com.quanevan.ymz.provider.table.LocalRecordTable;
import com.quanevan.ymz.provider.table.NoticesTable;
import com.quanevan.ymz.provider.table.StoryTable;

public class KidsProvider extends ProviderBase {

    /**
     * Must stay declared above the tables: static fields initialize in textual order, so moving it
     * below them would pass null to every table constructor.
     */
    public static String authority = KidsProviderAuthority.authority;

    public static BookTable bookTable = new BookTable(authority);
    public static CacheTable cacheTable = new CacheTable(authority);
    public static LessonTable lessonTable = new LessonTable(authority);
    public static StoryTable storyTable = new StoryTable(authority);
    public static LessonCoverTable lessonCoverTable = new LessonCoverTable(authority);
    public static LocalRecordTable localRecordTable = new LocalRecordTable(authority);
    public static NoticesTable noticesTable = new NoticesTable(authority);
    public static DownloadedFileTable downloadedFileTable = new DownloadedFileTable(authority);

    public KidsProvider() {
        super(authority, "quanevan_kids", 11);

        addTable(bookTable);
        addTable(cacheTable);
        addTable(lessonTable);
        addTable(storyTable);
        addTable(lessonCoverTable);
        addTable(localRecordTable);
        addTable(noticesTable);
        addTable(downloadedFileTable);

    }

}
