/*
 * Percent-encodes strings for URLs. Letters, digits and a few marks pass through, space becomes
 * %20, and any other character is written as its bytes in %XX form with uppercase hex digits. The
 * one-argument encode converts one character at a time in the default charset. The charset-taking
 * methods collect each run of unsafe characters and pass it to convert in one piece; they differ
 * only in that percentEncode keeps '~' and encodes '*'.
 */
package com.cyrerex.http;

public class URLEncoder {
	private URLEncoder() {
	}

	static final String digits = "0123456789ABCDEF";

	public static String encode(String s) {
		StringBuffer sbuf = new StringBuffer();

		int ch;

		for (int i = 0; i < s.length(); i++) {
			ch = s.charAt(i);

			if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'))
					|| ((ch >= '0') && (ch <= '9'))
					|| ".-*_".indexOf(ch) > -1) {
				sbuf.append((char) ch);
			} else if (ch == ' ') {
				sbuf.append("%20");
			} else {
				char[] temp = { (char) ch };
				// Bytes come from the default charset, so the output for non-ASCII characters
				// depends on that charset.
				byte[] b = new String(temp).getBytes();
				for (int j = 0; j < b.length; j++) {
					sbuf.append('%');
					// Masking with 0xf0 before the shift drops the sign extension of negative
					// bytes; byte 0xC3 (-61) gives index 12, 'C', and then 3.
					sbuf.append(digits.charAt((b[j] & 0xf0) >> 4));
					sbuf.append(digits.charAt(b[j] & 0xf));
				}
			}
		}

		return sbuf.toString();
	}

	public static String encode(String s, String enc) {
		if (s == null || enc == null ) {
			return null;
		}
        try {
			"".getBytes(enc);
		} catch (Exception ex) {
		}
		
		StringBuffer sbuf = new StringBuffer();
		int ch;
		int off = -1;
		int i ;
		for (i = 0; i < s.length(); i ++) {
			ch = s.charAt(i);

			if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= '0') && (ch <= '9'))
					|| " .-*_".indexOf(ch) > -1){
				
				// A pending run of unsafe characters ends here and is encoded as a whole, so a
				// surrogate pair stays together; "a/é" in UTF-8 gives "a%2F%C3%A9".
				if (off >= 0) {
					convert(s.substring(off, i), sbuf, enc);
					off = -1;
				}

				if (ch == ' ') {
					sbuf.append("%20");
				} else {
					sbuf.append((char) ch);
				}
				
			} else if ( off < 0 ) {
				off = i;
			}
		}

		// Flushes a run that reaches the end of the string.
		if (off >= 0) {
			convert(s.substring(off, s.length()), sbuf, enc);
		}
		return sbuf.toString();
	}
	public static String percentEncode(String s, String enc) {
		if (s == null || enc == null ) {
			return null;
		}
        try {
			"".getBytes(enc);
		} catch (Exception ex) {
		}
		
		StringBuffer sbuf = new StringBuffer();
		int ch;
		int off = -1;
		int i ;
		for (i = 0; i < s.length(); i ++) {
			ch = s.charAt(i);

			if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= '0') && (ch <= '9'))
					|| " .-_~".indexOf(ch) > -1){
				
				if (off >= 0) {
					convert(s.substring(off, i), sbuf, enc);
					off = -1;
				}

				if (ch == ' ') {
					sbuf.append("%20");
				} else {
					sbuf.append((char) ch);
				}
				
			} else if ( off < 0 ) {
				off = i;
			}
		}

		if (off >= 0) {
			convert(s.substring(off, s.length()), sbuf, enc);
		}
		return sbuf.toString();
	}
	
	
	// Appends every byte of str in the given encoding as %XX; nothing is appended if the encoding is unsupported
	private static void convert(String str, StringBuffer sbuf, String enc) {
		byte[] tmp;
		
		try {

			tmp = str.getBytes(enc);
			for (int i = 0; i < tmp.length; i++) {
				sbuf.append("%");
				char c1 = digits.charAt((tmp[i] & 0xf0) >> 4);
				char c2 = digits.charAt(tmp[i] & 0xf);
				sbuf.append(c1);
				sbuf.append(c2);
			}

		} catch (Exception ex) {
		}
		return;		
	}

}
