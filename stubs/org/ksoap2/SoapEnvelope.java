/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served): a SOAP 1.1 envelope with its outgoing header
 * elements and body, and the body read from the answer. Written from the callers in cn.com.cyroro.ws.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    /** Elements written into the SOAP Header; null or empty writes none. */
    public Element[] headerOut;
    public Object bodyOut;
    /** What the answer's Body held: a SoapObject, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole envelope. */
    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("i", XSI);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element e : headerOut) {
                if (e != null) e.write(xml);
            }
        }
        xml.endTag(ENV, "Header");
        xml.startTag(ENV, "Body");
        writeBody(xml);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
    }

    protected void writeBody(XmlSerializer xml) throws IOException {
    }

    /** Reads an envelope; a Fault in the Body becomes a SoapFault in bodyIn. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (p.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(p.getNamespace()) && "Body".equals(p.getName())) {
                while (p.nextTag() == XmlPullParser.START_TAG) {
                    if (bodyIn == null) {
                        bodyIn = ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())
                                ? SoapFault.read(p) : parseBody(p);
                    } else {
                        skip(p);
                    }
                }
            } else {
                skip(p);
            }
        }
    }

    protected Object parseBody(XmlPullParser p) throws IOException, XmlPullParserException {
        skip(p);
        return null;
    }

    static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int t = p.next();
            if (t == XmlPullParser.START_TAG) depth++;
            else if (t == XmlPullParser.END_TAG) depth--;
        }
    }
}
