/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapFault (not served): a SOAP 1.1 Fault read from an answer's Body.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }

    /** Reads a Fault element; the parser stands on its start tag and ends on its end tag. */
    static SoapFault read(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapFault f = new SoapFault();
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            if ("faultcode".equals(name)) f.faultcode = p.nextText();
            else if ("faultstring".equals(name)) f.faultstring = p.nextText();
            else SoapEnvelope.skip(p);
        }
        return f;
    }
}
