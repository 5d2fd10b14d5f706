/*
 * Checks the package's URLEncoder in both of its modes, and a gzip round trip through PalPlatform.
 */
package com.cyrerex.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cyrerex.http.custompal.PalPlatform;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class EncodingTest {

    @Test
    public void percentEncodesRunsInTheGivenCharset() {
        // encode leaves '*' as it is and writes a space as %20, while percentEncode also escapes
        // '*' as %2A and keeps '~'.
        assertEquals("a%20b%E5%81%A5*", URLEncoder.encode("a b健*", "UTF-8"));
        assertEquals("a%20b%E5%81%A5%2A~", URLEncoder.percentEncode("a b健*~", "UTF-8"));
    }

    @Test
    public void gzipRoundTrip() throws Exception {
        byte[] text = "健康本 healthbook".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(text, PalPlatform.gzipDecompress(PalPlatform.gzipCompress(text)));
    }
}
