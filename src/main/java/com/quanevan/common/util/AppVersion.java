/*
 * Parses "major.minor.patch" strings into three ints and orders them field by field; missing or
 * non-numeric parts become 0.
 */
package com.quanevan.common.util;

public class AppVersion {

	public int major;
	public int minor;
	public int patch;

	public AppVersion(String version) {
		parseVersion(version);
	}

	public int compareTo(AppVersion other) {
		if (major != other.major)
			return major - other.major;
		if (minor != other.minor)
			return minor - other.minor;
		// Only the sign matters: 1.10 against 1.9 yields 1, because minor 10 exceeds 9.
		return patch - other.patch;
	}

	public int parseIntSafe(String possibleInt) {
		int v = 0;
		try {
			v = Integer.parseInt(possibleInt);

		} catch (NumberFormatException nex) {
			nex.printStackTrace();
		}
		return v;
	}

	public void parseVersion(String ver) {
		major = 0;
		minor = 0;
		patch = 0;
		if (ver == null || ver.isEmpty()) {
			return;
		}
		String[] two = ver.split("\\.");
		if (two != null) {
			if (two.length > 0) {
				major = parseIntSafe(two[0]);
			}
			if (two.length > 1) {
				minor = parseIntSafe(two[1]);
			}
			if (two.length > 2) {
				// Only the third part is trimmed, so "1.2.3 " still gives patch 3.
				patch = parseIntSafe(two[2].trim());
			}
		}
	}

}
