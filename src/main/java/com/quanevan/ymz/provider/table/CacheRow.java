/*
 * Maps a row of the Cache table, one cached file per asset type and type id, with its local
 * address, size and last access time. It also wraps the resolver calls on that table. Deletes and
 * access updates match rows by that pair, and queryAll returns rows ordered by access time.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

import java.util.ArrayList;
import java.util.Date;

/*
 * 音频和视频的本地缓存
 */

public class CacheRow implements iNoObfuscateMember {
    public eCacheAssetType  asset_type;
    public String           type_id;
    /**
     * Milliseconds since the epoch, as set by useFileCache from Date.getTime().
     */
    public long             access_time;
    public String           local_addr;
    public long             size;

    public CacheRow() {
    }

    public CacheRow(Cursor cursor){
        ObjectRowMapper.readObject(this, cursor);
    }

    public static void deleteAssetInDB(ContentResolver contentResolver,String typeId, eCacheAssetType assetType){
        // Both conditions must match; the asset type is bound as its toString text.
        contentResolver.delete(KidsProvider.cacheTable.CONTENT_URI,
                CacheTable.COL_ASSET_TYPE +" = ? and "+ CacheTable.COL_TYPE_ID +" = ? ",
                new String[]{assetType.toString(), typeId});
    }

    public static ArrayList<CacheRow> queryAll(ContentResolver contentResolver){
        // Cursor to run a custom query.
        Cursor cursor = contentResolver.query(KidsProvider.cacheTable.CONTENT_URI, null, null,
                null, CacheTable.COL_ACCESS_TIME);

        ArrayList<CacheRow> result = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result.add(new CacheRow(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public static int useFileCache(ContentResolver contentResolver, eCacheAssetType assetType, String typeId){
        ContentValues newValues = new ContentValues();
        newValues.put(CacheTable.COL_ACCESS_TIME, (new Date()).getTime());
        // Stamps the current time on matching rows and returns how many were updated; 0 means no
        // cache row exists for that pair.
        return contentResolver.update(KidsProvider.cacheTable.CONTENT_URI, newValues,
                CacheTable.COL_ASSET_TYPE +" = ? and "+ CacheTable.COL_TYPE_ID +" = ? ",
                new String[]{assetType.toString(), typeId});
    }

    public String saveToDB(ContentResolver contentResolver){
        return ObjectRowMapper.insertObject(contentResolver, this, KidsProvider.cacheTable.CONTENT_URI);
    }
}
