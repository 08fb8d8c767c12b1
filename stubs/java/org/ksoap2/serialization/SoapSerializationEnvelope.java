// Stand-in for ksoap2's SoapSerializationEnvelope: the envelope with the dotNet switch and getResponse().
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected boolean isDotNet() {
        return dotNet;
    }

    /**
     * The first property of the response element (e.g. ExecuteResult inside ExecuteResponse):
     * a SoapPrimitive whose toString() is its text, or a SoapObject. A Fault is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject) {
            SoapObject response = (SoapObject) bodyIn;
            return response.getPropertyCount() == 0 ? null : response.getProperty(0);
        }
        return null;
    }
}
