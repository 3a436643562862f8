/*
 * Tracks cached files and evicts the least recently used once their total size passes the
 * configured maximum. add queues new entries from any thread; the thread started by start loads
 * the stored index, then every fifteen minutes merges queued entries, reads their sizes from disk
 * and evicts. Each eviction deletes the stored row and calls every registered listener, which is
 * left to remove the asset's files and state. touch marks an indexed entry as used so the next
 * trim requeues it.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.common.util.FileUtils;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.AppLogger;
import com.quanevan.ymz.provider.table.CacheRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache
{
	private Context context;
	private long totalSize;
	private Thread cleanupThread = null;
	/**
	 * Entries accessed after this time are requeued rather than evicted; start sets it to the
	 * current time.
	 */
	private long lastCheckTime = 0;
	ArrayList<CacheRemoveListener> listeners = new ArrayList<CacheRemoveListener>();
	/**
	 * Written by add and drained by trimCache, both under this list's lock.
	 */
	private LinkedList<CacheRow> pendingRows = new LinkedList<CacheRow>();
	/**
	 * Eviction queue; after a sort the least recently accessed row is at the front.
	 */
	private LinkedList<CacheRow> lruRows = new LinkedList<CacheRow>();
	// touch reads the index on other threads while the cleanup thread changes it
	private ConcurrentHashMap<String, CacheRow> rowIndex = new ConcurrentHashMap<String, CacheRow>();

	/**
	 * An asset type whose toString is Book with id 42 gives the key Book_42.
	 */
	private String cacheKey(eCacheAssetType eCacheAssetType, String type_id)
	{
		return eCacheAssetType.toString() + "_" + type_id;
	}

	final void runCleanupLoop()
	{
		// Runs on the cleanup thread, so touch finds no entries until this index is built.
		ArrayList<CacheRow> rows = CacheRow.queryAll(context.getContentResolver());
		totalSize = 0;
		for (CacheRow row : rows)
		{
			lruRows.add(row);
			rowIndex.put(cacheKey(row.asset_type, row.type_id), row);
			totalSize += row.size;
		}

		// trim the cache every 15 minutes
		while (true)
		{
			try {
				// 1000 * 60 * 15 is 900000 ms; exceptions are logged so the loop keeps running.
				Thread.sleep(1000 * 60 * 15);
				trimCache();
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.log("Exception in FileCache");
			}
		}
	}

	public void trimCache()
	{
		LinkedList<CacheRow> cacheRows = new LinkedList<CacheRow>();
		// Copying the queue out under the lock keeps add blocked only for the copy.
		synchronized (pendingRows)
		{
			if (pendingRows.size() == 0)
				return;

			cacheRows.addAll(pendingRows);
			pendingRows.clear();
		}

		for (CacheRow nrow : cacheRows)
		{
			long newSize = FileUtils.getFileSize(new File(nrow.local_addr));
			String key = cacheKey(nrow.asset_type, nrow.type_id);
			CacheRow existRow = rowIndex.get(key);
			if (existRow != null)
			{
				// A known entry that grew from 100 to 150 bytes adds 50 to the total; if its file
				// moved, the old copy is deleted.
				totalSize += (newSize - existRow.size);
				existRow.size = newSize;
				existRow.access_time = nrow.access_time;
				if (existRow.local_addr != null && !existRow.local_addr.equals(nrow.local_addr))
				{
					File f = new File(existRow.local_addr);
					if (f.exists())
						f.delete();
				}
				existRow.local_addr = nrow.local_addr;
				existRow.saveToDB(context.getContentResolver());
			}
			else
			{
				nrow.size = newSize;
				totalSize += newSize;
				lruRows.add(nrow);
				rowIndex.put(cacheKey(nrow.asset_type, nrow.type_id), nrow);
				nrow.saveToDB(context.getContentResolver());
			}
		}

		// evict least recently used entries until the cache fits; entries
		// touched since the last check are requeued, and the queue is
		// resorted once every entry has been requeued
		int checkCount = 0;
		while (totalSize > AppGlobals.appConfig.maxCacheSize)
		{
			// Stops once the queue holds no more rows than this batch merged; the batch has at
			// least one row, so a trim never empties the queue.
			if (lruRows.size() <= cacheRows.size())
				break;

			CacheRow row = lruRows.pollFirst();
			// With three rows all used since the last check, each is requeued; the third requeue
			// sorts the queue and moves lastCheckTime to now, so the next poll evicts the oldest
			// row.
			if (row.access_time > lastCheckTime)
			{
				checkCount ++;
				lruRows.add(row);
				if (checkCount >= lruRows.size())
				{
					Collections.sort(lruRows, new CacheAccessComparator(this));
					lastCheckTime = new Date().getTime();
					checkCount = 0;
				}
				continue;
			}

			rowIndex.remove(cacheKey(row.asset_type, row.type_id));
			totalSize -= row.size;
			CacheRow.deleteAssetInDB(context.getContentResolver(), row.type_id, row.asset_type);

			// A failing listener is logged and does not stop the other listeners or the trim.
			for (CacheRemoveListener cl : listeners)
			{
				try {
					cl.onCacheRemove(row.asset_type, row.type_id);
				}
				catch (Exception ex)
				{
					AppLogger.logException(String.format("Error when call onCacheRemove(%s, %s)", row.asset_type.toString(), row.type_id), ex);
				}
			}
		}
	}

	public void start(Context context)
	{
		this.context = context;
		lastCheckTime = new Date().getTime();

		cleanupThread = new Thread(new CacheCleanupRunnable(this));
		cleanupThread.start();
	}

	public void addListener(CacheRemoveListener cl)
	{
		listeners.add(cl);
	}

	/**
	 * Only indexed entries are updated; entries still queued by add keep the time add gave them.
	 */
	public void touch(eCacheAssetType eCacheAssetType, String type_id)
	{
		CacheRow row = rowIndex.get(cacheKey(eCacheAssetType, type_id));
		if (row != null) {
			row.access_time = new Date().getTime();
			CacheRow.useFileCache(context.getContentResolver(), eCacheAssetType, type_id);
		}
	}

	/**
	 * The size is read from disk when trimCache merges the entry, not here.
	 */
	public void add(eCacheAssetType eCacheAssetType, String type_id, String path)
	{
		CacheRow row = new CacheRow();
		row.asset_type = eCacheAssetType;
		row.type_id = type_id;
		row.local_addr = path;
		row.access_time = new Date().getTime();
		synchronized (pendingRows) {
			pendingRows.add(row);
		}
	}
}
