/*
 * Keeps the current user's books, and their chapters of lesson covers, in memory on top of stored
 * content-provider rows, and fetches lessons from the media service when stored data is missing or
 * incomplete. init must run first: it sets the context and registers with the FileCache, which
 * ties each book to a cached directory through touch and eviction callbacks. loadBook tries memory
 * first, then stored rows, then a network fetch finished by LessonDownloadCallback. removeBook and
 * onCacheRemove undo that state when a caller or the cache drops a book or a lesson.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.model.bookview.book.Chapter;
import com.quanevan.ymz.model.bookview.book.LessonCover;
import com.quanevan.ymz.provider.table.BookRow;
import com.quanevan.ymz.provider.table.LessonCoverRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookCache implements CacheRemoveListener {

	Context context;
	FileCache fileCache;

	/**
	 * Books whose chapters are loaded, keyed by media id; saveBook, loadBook and the download path
	 * fill it, getBook does not.
	 */
	Map<String, Book> bookInfos;
	/**
	 * Filled lazily by getBookRows and reset to null by init; null means the rows are not read
	 * yet.
	 */
	private Map<String, BookRow> bookRows;

	/**
	 * Starts a new chapter each time category_index changes, so rows must arrive grouped by
	 * category; indexes 0,0,1 give two chapters holding two covers and one cover. Returns null
	 * when nothing is stored, so callers can fall back to a fetch.
	 */
	private ArrayList<Chapter> loadCategories(String mediaId)
	{
		ArrayList<LessonCoverRow> rows = LessonCoverRow.queryBookById(context.getContentResolver(), mediaId);
		if (rows == null || rows.size() <= 0)
			return null;

		ArrayList<Chapter> units = new ArrayList<Chapter>();
		int category_index = -1;
		Chapter unit = null;
		for (LessonCoverRow row : rows)
		{
			if (row.category_index != category_index)
			{
				category_index = row.category_index;
				unit = new Chapter();
				unit.title = row.category_title;
				units.add(unit);
			}
			unit.covers.add(new LessonCover(row));
		}

		return units;
	}

	/**
	 * Reads the current user's rows once; a later change of user is not seen until init resets the
	 * map.
	 */
	private Map<String, BookRow> getBookRows() {
		if (bookRows == null) {
			bookRows = new HashMap<String, BookRow>();
			ArrayList<BookRow> books = BookRow.queryUserBooks(context.getContentResolver(), AppGlobals.currentUser.profile.userId);
			for (BookRow br : books)
				bookRows.put(br.mediaId, br);
		}
		return bookRows;
	}

	/**
	 * Returns the loaded book if present, otherwise a new Book around the stored row with no
	 * chapters, or null when the user has no such book.
	 */
	public Book getBook(String mediaId)
	{
		Book book = bookInfos.get(mediaId);
		if (book == null)
		{
			BookRow row = getBookRows().get(mediaId);
			if (row == null)
			   return null;

		   	book = new Book(row);
		}
		return book;
	}

	public eCacheAssetType getAssetType() {
		return eCacheAssetType.Book;
	}

	/**
	 * Registering as a listener is what lets evictions reach onCacheRemove.
	 */
	public void init(Context context, FileCache fileCache)
	{
		bookInfos = new HashMap<String, Book>();
		bookRows = null;
		this.context = context;
		this.fileCache = fileCache;
		this.fileCache.addListener(this);
	}

	public void saveBook(Book book)
	{
		// Covers are saved, and the book kept in memory, only when chapters are loaded; the book
		// row is stored in every case.
		if (book.units != null)
		{
			for (Chapter unit : book.units)
			{
				for (LessonCover cc : unit.covers)
				{
					cc.getRow().saveToDB(context.getContentResolver());
				}
			}
			bookInfos.put(book.getMediaId(), book);
		}

		getBookRows().put(book.getMediaId(), book.getRow());
		book.getRow().saveToDB(context.getContentResolver());
	}

	public void loadBook(final Book book, ProgressListener<Book> taskListener)
	{
		// Marks the book's directory as used, so the next trimCache requeues it instead of
		// evicting it.
		fileCache.touch(getAssetType(), book.getMediaId());

		if (book.units != null)
		{
			taskListener.onComplete(true, book);
			return;
		}

		// A book flagged downloaded is rebuilt from stored covers and counts only if every cover
		// is downloaded.
		if (book.getRow().isDownload) {
			book.units = loadCategories(book.getMediaId());
			if (book.units != null && book.isAllCoversDownloaded()) {
				bookInfos.put(book.getMediaId(), book);
				taskListener.onComplete(true, book);
				return;
			}

			// local data is incomplete, fetch the lessons again
			book.getRow().isDownload = false;
			book.getRow().saveToDB(context.getContentResolver());
		}

		// Reached when nothing is stored or the stored data was incomplete.
		fetchLessons(book, taskListener);
	}


	public void fetchLessons(final Book book,final ProgressListener taskListener)
	{
		CommonServiceApi.mediaUploader.loadLessons(book.getMediaId(), new LessonDownloadCallback(this, taskListener, book));
	}

	@Override
	public void onCacheRemove(eCacheAssetType eCacheAssetType, String type_id) {
		switch (eCacheAssetType)
		{
			case Book:
				removeBook(type_id, true, new EmptyTransferCallback(this));
				break;
			case LessonVideo: {
				LessonCoverRow lesson = LessonCoverRow.queryLesson(context.getContentResolver(), type_id);
				if (lesson != null) {
					lesson.video_local = null;
					lesson.saveToDB(context.getContentResolver());
					// For a book without loaded chapters getBook gives null units, so only the
					// stored row changes.
					Book book = getBook(lesson.mediaId);
					if (book != null && book.units != null) {
						boolean found = false;
						for (Chapter unit : book.units) {
							for (LessonCover cc : unit.covers) {
								if (cc.getRow().lessonId.equals(type_id)) {
									cc.getRow().video_local = null;
									found = true;
									break;
								}
							}
							if (found)
								break;
						}
					}
				}
				break;
			}
			case Lesson: {
				LessonCoverRow lesson = LessonCoverRow.queryLesson(context.getContentResolver(), type_id);
				if (lesson != null) {
					lesson.isDownloaded = false;
					lesson.saveToDB(context.getContentResolver());
					Book book = getBook(lesson.mediaId);
					if (book != null && book.units != null) {
						boolean found = false;
						for (Chapter unit : book.units) {
							for (LessonCover cc : unit.covers) {
								if (cc.getRow().lessonId.equals(type_id)) {
									cc.getRow().isDownloaded = false;
									found = true;
									break;
								}
							}
							if (found)
								break;
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * With deleteFiles true the book row stays but is marked not downloaded, and the listener
	 * completes at once; with false the row is removed from memory and storage, and the listener
	 * completes after the media info is reloaded from the service.
	 */
	public void removeBook(String bookId, boolean deleteFiles, ProgressListener<ServiceResponse> listener)
	{
		Book book = getBook(bookId);
		if (book != null)
		{
			bookInfos.remove(bookId);
			// Chapters are read from storage when not loaded, so each stored cover can still be
			// deleted.
			if (book.units == null)
				book.units = loadCategories(book.getMediaId());

			if (book.units != null) {
				LessonCover.deleteByMediaId(context.getContentResolver(), bookId);

				for (Chapter unit : book.units) {
					for (LessonCover cover : unit.covers) {
						cover.deleteCover(true);
						AppGlobals.userStore.evictLesson(cover.getRow().lessonId);
					}
				}
			}
			book.units = null;
		}

		BookRow br = getBookRows().get(bookId);
		if (deleteFiles)
		{
			if (br != null) {
				br.isDownload = false;
				br.saveToDB(context.getContentResolver());
			}

			listener.onComplete(true, null);
		}
		else {
			if (br != null) {
				getBookRows().remove(bookId);
				BookRow.deleteBookInDB(context.getContentResolver(), bookId);
			}

			CommonServiceApi.mediaService.loadMediaById(bookId, new BookInfoCallback(this, listener));
		}
	}
}
