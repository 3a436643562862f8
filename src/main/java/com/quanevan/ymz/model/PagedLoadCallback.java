/*
 * Completes one PagedLoader request: hides the spinner, updates the loader's progress, then always
 * forwards the result to the loader's callback.
 */
package com.quanevan.ymz.model;

import java.util.List;

class PagedLoadCallback implements ListCallback {

    final PagedLoader owner;

    PagedLoadCallback(PagedLoader _owner) {
        owner = _owner;
    }

    @Override
    public void onResult(List list, ServiceResult result) {

        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }

        // A null result counts as success. On failure the counts stay, so the next loadNext
        // repeats the same range. With pageSize 20, a page of 20 items keeps hasMore and a page of
        // 7 clears it.
        if (result == null || result.isSuccess()) {
            if (null != list) {
                owner.loadedCount += list.size();
                // 返回数量小于分页数量
                owner.hasMore = list.size() == owner.pageSize;
            } else {
                owner.hasMore = false;
            }
        }

        owner.callback.onResult(list, result);
    }
}
