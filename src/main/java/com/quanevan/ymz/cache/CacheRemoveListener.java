/*
 * Receives each FileCache eviction as an asset type and its id.
 */
package com.quanevan.ymz.cache;

import com.quanevan.ymz.provider.table.eCacheAssetType;

public interface CacheRemoveListener
{
	void onCacheRemove(eCacheAssetType eCacheAssetType, String typeId);
}
