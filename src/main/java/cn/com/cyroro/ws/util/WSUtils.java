/*
 * Runs SOAP calls and turns their JSON replies into a Map or an exception. A caller builds a
 * header with createHeader, sends it with getRemoteInfo, then passes the response to resolve. One
 * static session id backs the header for the whole process, so it must be set before any call
 * other than login or register.
 */
package cn.com.cyroro.ws.util;

import cn.com.cyroro.ws.exception.UnLoginException;
import cn.com.cyroro.ws.exception.WebServiceException;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSUtils {
	private static final Logger logger = LoggerFactory
			.getLogger(WSUtils.class);
	public final static int CODE_UNLOGIN = 0; // 未登录
	/**
	 * Also the starting code in resolve, so a reply that cannot be parsed raises the same
	 * WebServiceException as a business failure.
	 */
	public final static int CODE_FAILURE = 490; // 请求成功，业务失败
	public static final String FAILURE = "";  // 失败
	/**
	 * Static, so every caller in the process sends the same session id.
	 */
	private static String sessionId; // 用户登记唯一身份标识符

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		WSUtils.sessionId = sessionId;
	}

	public static SoapObject getRemoteInfo(Element[] header, SoapObject request, String namespace,
			String method, String url) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = header;
		envelope.bodyOut = request;
		// With dotNet false the envelope uses plain SOAP 1.1 encoding, with no .NET-specific
		// handling.
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);

		Object response = null;
		HttpTransportSE transport = new HttpTransportSE(url);
		try {
			// A null SOAP action is passed; transport errors are only logged, so execution
			// continues to read whatever bodyIn holds.
			transport.call(null, envelope);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		response = envelope.bodyIn;
		// A SOAP Fault holds no code: logged, it reaches resolve as a failed request.
		if (response instanceof SoapFault) {
			logger.error(((SoapFault) response).faultstring);
			return null;
		}
		return (SoapObject) response;
	}

	/**
	 * 在发送请求后获得新sessionId后,更新静态sessionid
	 * 
	 * @param newSessionId
	 */
	public static void reFreshSessionId(String newSessionId) {
		// 如果该线程所使用的sessionId与静态变量不同,则更新所有线程的sessionId
		if (sessionId != newSessionId) {
			// Every later createHeader call now builds its header from the new value.
			WSUtils.setSessionId(newSessionId);
			logger.info("");
		}
	}

	/**
	 * 清除静态sessionId
	 */
	public static void clearSessionId() {
		// Until a new id is set, createHeader returns null for any method other than login and
		// register.
		sessionId = null;
		logger.info("");
	}

	/**
	 * 根据方法名创建特定的header
	 * 
	 * @param method
	 * @return
	 */
	public static Element[] createHeader(String method) {
		// Login and register need no session, so they get a null header.
		if (!method.equals("login") && !method.equals("register")) {
			Element[] headerOut = new Element[1];
			try {
				headerOut[0] = new Element().createElement(null, "sessionID");
				// 判断sessionId是否为空
				if (null == WSUtils.getSessionId()) {
					// The throw jumps into the catch below, so a missing session is logged and the
					// method returns null instead of raising an error.
					throw new Exception("");
				}
				headerOut[0].addChild(Element.TEXT, WSUtils.getSessionId());
				return headerOut;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析返回代码code和信息msg
	 * 
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public static Map resolve(SoapObject request) throws Exception {
		// Stays 490 when parsing fails; a null request makes getProperty throw, which is caught,
		// so the code remains 490.
		int code = WSUtils.CODE_FAILURE;// 因网络失败等原因
		// 未得到返回状态码,表示请求失败
		String msg = WSUtils.FAILURE;
		Map map = new HashMap();
		try {
			map = JSONUtil.getMapFromReturnObject(request);
			code = JSONUtil.getCodeFromMap(map);
			// If code parses but msg is missing, e.g. {"code":200}, msg throws, the catch keeps
			// code 200 and the map is still returned.
			msg = JSONUtil.getMsgFromMap(map);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}

		// Code 200 returns the map; 490 raises WebServiceException, 0 raises UnLoginException, and
		// any other code such as 500 raises a plain Exception.
		if (code != 200) {
			if (code == WSUtils.CODE_FAILURE) {
				throw new WebServiceException(code + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd" + msg);
			} else if (code == WSUtils.CODE_UNLOGIN) {
				throw new UnLoginException(code + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd" + msg);
			} else {
				throw new Exception(code + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd" + msg);
			}
		}
		// Holds the whole parsed reply, not just code and msg.
		return map;

	}

}
