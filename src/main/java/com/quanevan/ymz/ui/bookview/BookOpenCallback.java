/*
 * Receives the result of opening a picture book and turns each entry of its word list into a
 * fixed-size image source, stored as the owning PhotoShowBookView's pages. A PhotoPager is built
 * over those pages only when the owner's pager view already exists. Progress events are ignored,
 * and a failed open shows a short toast.
 */
package com.quanevan.ymz.ui.bookview;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.ui.photoshow.PhotoPager;

import java.util.ArrayList;
import java.util.List;

class BookOpenCallback implements ProgressListener<BookViewItem> {

    final PhotoShowBookView owner;

    BookOpenCallback(PhotoShowBookView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long totalbytes, long totalsize) {

    }

    @Override
    public void onComplete(boolean issuccess, BookViewItem item) {
        if (issuccess) {
            // A successful open whose item is not ready changes nothing, so any earlier pages stay
            // in place.
            if (item.isReady()) {
                List<String> list = item.getWordList();
                owner.pages = new ArrayList();
                for (String s : list) {
                    BitmapSource source = ImageSource.createFixedSize(s);
                    owner.pages.add(source);
                }
                if (owner.pager != null) {
                    owner.pagerAdapter = new PhotoPager(owner.pager, owner.pages);
                }
            }
        } else {
            Toast.makeText(owner.getActivity(), "绘本打开失败，请稍候重新打开", Toast.LENGTH_SHORT).show();
        }

    }

}
