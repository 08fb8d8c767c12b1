// Stand-in for ksoap2's SoapEnvelope: SOAP version constants and the body going out and coming back.
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC_11 = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    public final String env;
    /** The request: a SoapObject. */
    public Object bodyOut;
    /** The parsed response: the SoapObject the body holds, or a SoapFault. */
    public Object bodyIn;
    public String encodingStyle;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV_12 : ENV_11;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Element names of the request body carry no prefix and take the request's namespace as default (.NET style). */
    protected boolean isDotNet() {
        return false;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC_11).append("\" xmlns:v=\"").append(env).append("\">");
        xml.append("<v:Header />");
        xml.append("<v:Body");
        if (!isDotNet() && encodingStyle != null && version != VER12) {
            xml.append(" v:encodingStyle=\"").append(escape(encodingStyle)).append('"');
        }
        xml.append('>');
        if (bodyOut instanceof SoapObject) {
            writeObject(xml, (SoapObject) bodyOut);
        }
        xml.append("</v:Body></v:Envelope>");
        return xml.toString();
    }

    private void writeObject(StringBuilder xml, SoapObject object) {
        boolean dotNet = isDotNet();
        String name = dotNet ? object.getName() : "n0:" + object.getName();
        xml.append('<').append(name).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(object.getNamespace())).append("\">");
        for (Map.Entry<String, Object> property : object.getProperties().entrySet()) {
            Object value = property.getValue();
            String key = property.getKey();
            if (value == null) {
                xml.append('<').append(key).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                // A nested SoapObject is written as an element named after the object itself, and
                // its property key is dropped; ksoap2 names that element after the property
                // instead.
                writeObject(xml, (SoapObject) value);
            } else {
                xml.append('<').append(key);
                if (!dotNet) {
                    xml.append(" i:type=\"d:").append(xsdType(value)).append('"');
                }
                xml.append('>').append(escape(value.toString())).append("</").append(key).append('>');
            }
        }
        xml.append("</").append(name).append('>');
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Float) return "float";
        if (value instanceof Double) return "double";
        return "string";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a response document into bodyIn. */
    public void parse(String xml) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        // Down to the Body element.
        while (!(parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
            if (parser.next() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in response");
            }
        }
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.getEventType() == XmlPullParser.END_TAG || parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                bodyIn = null;
                return;
            }
        }
        Object content = readElement(parser);
        if ("Fault".equals(parser.getName()) && content instanceof SoapObject) {
            bodyIn = new SoapFault((SoapObject) content);
        } else {
            bodyIn = content;
        }
    }

    /** An element with child elements becomes a SoapObject, one with text only a SoapPrimitive. Ends on its END_TAG. */
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // href and id multi-references are not followed: such an element gives an empty
        // SoapPrimitive, where ksoap2 resolves it to the element it refers to.
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of response");
            }
        }
        if (object != null) return object;
        return nil ? null : new SoapPrimitive(namespace, name, text.toString());
    }
}
