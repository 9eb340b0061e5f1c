package com.dravotra.horoscope.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

	/**
	 * Reads the stream to its end and closes it. A null charset reads UTF-8.
	 */
	public static String toString(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString(charset != null ? charset : "UTF-8");
		} finally {
			in.close();
		}
	}
}
