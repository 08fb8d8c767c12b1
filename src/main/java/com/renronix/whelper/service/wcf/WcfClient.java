/*
 * Calls a WCF service over SOAP with an organisation number, a user code, a function id and a JSON
 * parameter string, and turns the JSON reply into a SiteMangCommBean. callWcfService is the entry
 * point. callWcfSoap does the transport and rethrows any failure as a RuntimeException.
 * parseResult reads flag, mesg, data and an optional data1. Any Throwable along the way becomes a
 * bean with flag 0 and the error message. buildJsonObject builds the parameter string.
 */
package com.renronix.whelper.service.wcf;

import com.renronix.lib.log.LogManager;
import com.renronix.whelper.entity.goods.SiteMangCommBean;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * <pre>
 *  name          :   WcfClient
 *  description   :   WCF客户端
 * </pre>
 */
public class WcfClient {

	/**
	 * The "{0}" placeholder is replaced by the host passed in as tempUrl.
	 */
	protected static String urlTemplate = "http://{0}:8000/GoldSoft.Mmis.WCF/GoldSoft.Mmis.WCF.WCFServices?wsdl";

	private static final String tag = "a";

	/**
	 * WCF通用方法
	 *
	 * @param tempUrl
	 *            服务器地址
	 * @param orgNo
	 *            机构编号
	 * @param userCode
	 *            登陆用户
	 * @param funcId
	 *            功能ID
	 * @param jsonParam
	 *            参数值
	 */
	public static SiteMangCommBean callWcfService(String tempUrl, String orgNo, String userCode, String funcId, String jsonParam) {

		SiteMangCommBean siteMangCommBean;
		try {
			Object rtnObj = WcfClient.callWcfSoap(tempUrl, orgNo, userCode, funcId, jsonParam);
			siteMangCommBean = WcfClient.parseResult(rtnObj.toString());
		} catch (Throwable e) {
			// Transport errors, non-numeric ids and a null response all end up here. The fixed
			// failure text is used only when the exception has no message.
			siteMangCommBean = new SiteMangCommBean();
			siteMangCommBean.setResultFlag(0);
			if (e.getMessage() == null) {
				siteMangCommBean.setResultMesg("操作失败！");
			} else {
				siteMangCommBean.setResultMesg(e.getMessage());
			}

		}
		return siteMangCommBean;
	}

	/**
	 * 调用服务
	 * 
	 * @param tempUrl
	 *            服务器地址
	 * @param orgNo
	 *            机构编号
	 * @param userCode
	 *            登陆用户
	 * @param funcId
	 *            功能ID
	 * @param jsonParam
	 *            参数值
	 */
	public static Object callWcfSoap(String tempUrl, String orgNo, String userCode, String funcId, String jsonParam) {
		String nameSpace = "http://tempuri.org/";
		try {
			SoapObject request = new SoapObject(nameSpace, "WCFService");
			// Integer.parseInt throws on a non-numeric orgNo or funcId. The catch below wraps that
			// error and rethrows it.
			request.addProperty("OrgNO", Integer.parseInt(orgNo));
			request.addProperty("UserCode", userCode);
			request.addProperty("FuncID", Integer.parseInt(funcId));
			request.addProperty("ParamStr", jsonParam);
			request.addProperty("DataTransID", Integer.parseInt("2"));

			// The second argument is the timeout in milliseconds.
			HttpTransportSE ht = new HttpTransportSE(urlTemplate.replace("{0}", tempUrl), 25000);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.bodyOut = request;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			envelope.encodingStyle = "UTF-8";
			// The SOAP action is the namespace followed by the contract and operation path.
			String urlPath = nameSpace + "IWCFService/WCFService";
			ht.call(urlPath, envelope);
			Object result = envelope.getResponse();
			return result;
		} catch (Exception e) {
			LogManager.e(tag, e.toString());
			// Keeps the original message so that callWcfService can show it in the bean.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 解析Json数据
	 * 
	 * @param strData
	 *            WCF返回数据格式
	 */
	public static SiteMangCommBean parseResult(String strData) {
		try {
			SiteMangCommBean sitemangCommBean = new SiteMangCommBean();
			// A reply with no integer flag, or no mesg or data, throws JSONException. The catch
			// then returns a bean with default fields, not the flag-0 bean that callWcfService
			// builds.
			JSONObject jsonObject = new JSONObject(new JSONTokener(strData));
			sitemangCommBean.setResultFlag(jsonObject.getInt("flag"));
			sitemangCommBean.setResultMesg(jsonObject.getString("mesg"));
			sitemangCommBean.setJsonData(jsonObject.getString("data"));
			if (jsonObject.has("data1")) {
				sitemangCommBean.setJsonData1(jsonObject.getString("data1"));
			}

			return sitemangCommBean;
		} catch (Exception e) {
			LogManager.e(tag, e.toString());
			return new SiteMangCommBean();
		}
	}

	/**
	 * 封装Json数据
	 * 
	 * @param datas
	 *            参数值
	 * @param sql
	 *            Json的字段
	 */
	public static String buildJsonObject(String[] datas, String[] sql) {
		StringBuffer releJson = new StringBuffer();
		releJson.append("{");
		// The loop runs over sql, so datas needs at least as many entries. Example: sql {"id"} and
		// datas {"a\"b"} give {"id":"a\"b"}.
		for (int i = 0; i < sql.length; i++) {
			releJson.append("\"" + sql[i] + "\":");
			releJson.append("\"" + escapeJson(datas[i]) + "\"");
			if (i < sql.length - 1) {
				releJson.append(",");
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
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
