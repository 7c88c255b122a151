package com.peldaro.fensinews.util;

import java.io.File;

public class CacheSizeUtils {
	private static final CacheSizeUtils instance = new CacheSizeUtils();

	public static CacheSizeUtils getInstance() {
		return instance;
	}

	/** the bytes of a file, or of all the files below a folder */
	public long calculateSize(File file) {
		if (!file.isDirectory()) {
			// A missing file counts as 0, since length() gives 0 for it.
			return file.length();
		}
		long size = 0;
		// listFiles gives null for an unreadable folder, which then counts as 0 bytes.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += calculateSize(child);
			}
		}
		return size;
	}
}
