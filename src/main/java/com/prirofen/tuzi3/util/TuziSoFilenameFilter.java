/*
 * Accepts file names starting with tuziSo and ending in .so, case-sensitively.
 */
package com.prirofen.tuzi3.util;

import java.io.File;
import java.io.FilenameFilter;

class TuziSoFilenameFilter implements FilenameFilter {

	public boolean accept(File dir, String filename) {
		return filename.startsWith("tuziSo") && filename.endsWith(".so");
	}
}
