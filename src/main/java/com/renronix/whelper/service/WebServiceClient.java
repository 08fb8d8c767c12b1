/*
 * Sends a JSON string to a SOAP service's Execute operation and returns the raw response, or
 * parses it into a given type with Gson. buildJsonObject builds the flat JSON object that is sent
 * as that string.
 */
package com.renronix.whelper.service;

import com.google.gson.Gson;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceClient {

	private static String serviceUrl = "http://service.example/WMApp/WMAppWebService.asmx";

	public static Object executeJson(String jsonStr) {
		// Stays null when any step of the call throws. The exception is printed rather than passed
		// to the caller.
		Object result = null;
		try {
			// The second argument is the timeout in milliseconds.
			HttpTransportSE ht = new HttpTransportSE(serviceUrl, 30000);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			SoapObject request = new SoapObject("http://tempuri.org/", "Execute");
			request.addProperty("jsonStr", jsonStr);
			envelope.bodyOut = request;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			envelope.encodingStyle = "UTF-8";
			ht.call("http://tempuri.org/Execute", envelope);
			result = envelope.getResponse();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	// 调用服务并把返回的Json解析为指定类型
	public static <T> T executeJson(String jsonStr, Class<T> type) {
		return new Gson().fromJson(executeJson(jsonStr).toString(), type);
	}

	/**
	 * Pairs each datas[i] with the key sql[i]. Example: datas {"a","b"} and sql {"k1","k2"} give
	 * {"k1":"a","k2":"b"}. The loop runs over datas, so sql needs at least as many entries, and an
	 * empty datas gives "{}". Keys are written without escaping.
	 */
	public static String buildJsonObject(String[] datas, String[] sql) {
		StringBuilder releJson = new StringBuilder();
		releJson.append("{");
		for (int i = 0; i < datas.length; i++) {
			if (i != (datas.length - 1)) {
				releJson.append("\"" + sql[i] + "\":\"" + escapeJson(datas[i]) + "\",");
			} else {
				releJson.append("\"" + sql[i] + "\":\"" + escapeJson(datas[i]) + "\"");
			}
		}
		releJson.append("}");
		return releJson.toString();
	}

	// 转义引号和反斜杠，防止值破坏Json结构
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are escaped before quotes. Done the other way, the backslash added in front
		// of each quote would itself be doubled.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
