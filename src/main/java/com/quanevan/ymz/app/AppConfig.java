/*
 * Reads the debug flag and a cache size from the bundled config.properties when constructed;
 * AppGlobals builds one in its static block.
 */
package com.quanevan.ymz.app;

import com.quanevan.common.prefs.PropertiesReader;

public class AppConfig {
	public boolean isDebug;
	public int maxCacheSize;
	
	public AppConfig()
	{
		// Missing keys fall back: isDebug to false and maxCacheSize to 536870912 (512 × 1024 ×
		// 1024).
		PropertiesReader config = new PropertiesReader("/assets/config.properties");
    	this.isDebug = config.getBoolean("isDebug", false);
    	this.maxCacheSize = config.getInt("maxCacheSize", 536870912);
	}
}
