/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (not served): posts an envelope to a URL as
 * SOAP 1.1 over HTTP (java.net.HttpURLConnection) and reads the answer's envelope back into it.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends the envelope. An answer of 200, or 500 carrying a Fault, is parsed into envelope.bodyIn; any other
     * status is an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        KXmlSerializer xml = new KXmlSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        envelope.write(xml);
        xml.endDocument();
        xml.flush();

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            c.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
            c.setFixedLengthStreamingMode(out.size());
            try (OutputStream os = c.getOutputStream()) {
                out.writeTo(os);
            }
            int status = c.getResponseCode();
            if (status != 200 && status != 500) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            try (InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream()) {
                XmlPullParser p = new KXmlParser();
                p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                p.setInput(in, null);
                envelope.parse(p);
            }
        } finally {
            c.disconnect();
        }
    }
}
