/*
 * Creates and lists child accounts and reads the current falth id, each as one SOAP round trip
 * through WSUtils. Each method sends its arguments as request properties, resolves the response
 * into a map and returns its "data" entry, raw or parsed into ChildUser objects. Transport and
 * resolve errors propagate. A missing or malformed payload is logged and returned as null.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.ChildUser;
import cn.com.cyroro.ws.util.WSUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserInfoServiceImpl implements UserInfoService {
	private static final Logger logger = LoggerFactory
			.getLogger(UserInfoServiceImpl.class);

	@Override
	public String createChildrenAccount(String name, int age, boolean sex,
			String from, String namespace, String methodName, String url)
			throws Exception {
		Element[] headers = WSUtils.createHeader("createChildrenAccount");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("name", name);
		// age goes as an int and sex as a boolean property; the service interface documents true
		// as male.
		request.addProperty("age", age);
		request.addProperty("sex", sex);
		request.addProperty("from", from);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// Only exceptions from this call and getRemoteInfo reach the caller; later failures are
		// turned into null.
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// The payload text, documented as the new child id, is returned without parsing.
			return resultMap.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<ChildUser> listChildrenAccounts(String namespace, String methodName,
			String url) throws Exception {
		Element[] headers = WSUtils.createHeader("listChildrenAccounts");
		SoapObject request = new SoapObject(namespace, methodName);
		// No properties are added, so the listing is scoped only by whatever the server associates
		// with the call.
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<ChildUser> list = new ArrayList<ChildUser>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// A malformed payload throws into the catch, so the method returns null; "[]" gives an
			// empty list.
			list = JSONObject.parseArray(resultMap.get("data").toString(),
					ChildUser.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Manual run: a login through BaseServiceImpl precedes the listing, and any exception is only
	 * printed.
	 */
	public static void main(String[] args) {
		String server = System.getProperty("ws.server", "http://127.0.0.1:6060/services"); // the service's address
		BaseServiceImpl baseService = new BaseServiceImpl();
		UserInfoServiceImpl userInfoService = new UserInfoServiceImpl();
		try {
			baseService
					.login("test1", "10000", 1,
							"http://api.service.health.company.example/",
							"login",
							server + "/ws/soap/BaseService");
			userInfoService
					.listChildrenAccounts(
							"http://api.service.health.company.example/",
							"listChildrenAccounts",
							server + "/ws/soap/UserInfoService");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getFalthId(String namespace, String methodName, String url)
			throws Exception {
		Element[] headers = WSUtils.createHeader("getFalthId");
		SoapObject request = new SoapObject(namespace, methodName);
		// Takes no arguments; the id is read from the server's response alone.
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// The id is returned as raw payload text, and null means the payload was missing.
			return resultMap.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}
}
