/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not served): writes a
 * SoapObject as the Body's operation element, each property a child element holding its value as text, and reads
 * the answer's Body element back into a SoapObject (text-only children as strings).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style qualifies the properties with the operation's namespace; otherwise they are unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected void writeBody(XmlSerializer xml) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject o = (SoapObject) bodyOut;
            xml.setPrefix("n0", o.getNamespace());
            writeObject(xml, o, dotNet ? o.getNamespace() : "");
        }
    }

    private void writeObject(XmlSerializer xml, SoapObject o, String propertyNs) throws IOException {
        xml.startTag(o.getNamespace(), o.getName());
        for (int i = 0; i < o.names.size(); i++) {
            Object v = o.values.get(i);
            if (v instanceof SoapObject) {
                writeObject(xml, (SoapObject) v, propertyNs);
                continue;
            }
            xml.startTag(propertyNs, o.names.get(i));
            if (v == null) xml.attribute(XSI, "nil", "true");
            else xml.text(v.toString());
            xml.endTag(propertyNs, o.names.get(i));
        }
        xml.endTag(o.getNamespace(), o.getName());
    }

    @Override
    protected Object parseBody(XmlPullParser p) throws IOException, XmlPullParserException {
        return read(p, true);
    }

    /** Reads the element the parser stands on: a SoapObject if it has child elements (or must be one), else its text. */
    private static Object read(XmlPullParser p, boolean object) throws IOException, XmlPullParserException {
        SoapObject o = object ? new SoapObject(p.getNamespace(), p.getName()) : null;
        boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        while (p.next() != XmlPullParser.END_TAG) {
            if (p.getEventType() == XmlPullParser.START_TAG) {
                if (o == null) o = new SoapObject(p.getNamespace(), p.getName());
                String name = p.getName();
                o.addProperty(name, read(p, false));
            } else if (p.getEventType() == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        return o != null ? o : nil ? null : text.toString();
    }
}
