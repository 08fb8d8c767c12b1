// Stand-in for ksoap2's SoapFault: a SOAP Fault in a response, thrown by getResponse().
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;

/**
 * Unlike ksoap2, there is no faultactor or detail, and SOAP 1.2 faults come here too rather than
 * as SoapFault12.
 */
public class SoapFault extends IOException {

    public final String faultcode;
    public final String faultstring;

    public SoapFault(SoapObject fault) {
        super(String.valueOf(text(fault, "faultstring", "Reason")));
        faultcode = text(fault, "faultcode", "Code");
        faultstring = getMessage();
    }

    private static String text(SoapObject fault, String soap11, String soap12) {
        Object value = fault.hasProperty(soap11) ? fault.getProperty(soap11) : fault.hasProperty(soap12) ? fault.getProperty(soap12) : null;
        return value == null ? null : value.toString();
    }
}
