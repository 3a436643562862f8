/*
 * Load callback that PhotoCell hands to the image loader. On failure it clears the cell's
 * remembered URL so the same URL is retried on the next bind; on success it changes nothing.
 */
package com.quanevan.ymz.ui.adapter.cell;

import com.quanevan.ymz.model.ImageLoader;

class PhotoCellCallback implements ImageLoader.LoadCallback {
    final PhotoCell cell;
    PhotoCellCallback(PhotoCell cell){
        this.cell = cell;
    }

    @Override
    public void onResult(boolean successful) {
        if( !successful)
            cell.avatarUrl = null;
    }
}
