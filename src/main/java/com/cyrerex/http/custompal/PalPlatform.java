/*
 * Gzip helpers and the Android SDK level. The byte-array methods work fully in memory and close
 * their gzip stream before returning. The stream overload only wraps its input, so the caller
 * reads from it and closes it.
 */
package com.cyrerex.http.custompal;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 平台相关功能.
 */
public class PalPlatform {
	public static byte[] gzipDecompress(byte[] gzipByte) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(gzipByte);
		GZIPInputStream gzipInputStream = new GZIPInputStream(bais);
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] temp = new byte[1024];
			// Stops on the first read that returns zero or -1; the gzip stream is closed on exit.
			for (int i = gzipInputStream.read(temp);; i = gzipInputStream.read(temp)) {
				if (i <= 0) {
					byte[] buf = baos.toByteArray();
					return buf;
				} else {
					baos.write(temp, 0, i);
				}
			}
		} finally {
			gzipInputStream.close();
		}
	}
	
	public static InputStream gzipDecompress(InputStream gzipInputStream)
		throws IOException {
		// The gzip header is read while the wrapper is built, so input that is not gzip fails here
		// with an IOException.
		return new GZIPInputStream(gzipInputStream);
	}

	public static byte[] gzipCompress(byte[] gzipByte) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(baos);
		try {
			gzipOutputStream.write(gzipByte, 0, gzipByte.length);
			// The gzip trailer is written by finish(), so the buffer is read only after it and
			// close().
			gzipOutputStream.finish();
		} finally {
			gzipOutputStream.close();
		}
		return baos.toByteArray();
	}
	
	public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // The SDK level is read from a string field and parsed here.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // A value that cannot be parsed falls back to level 5.
            sdkVersion = 5;
        }
        return sdkVersion;
    }
}
