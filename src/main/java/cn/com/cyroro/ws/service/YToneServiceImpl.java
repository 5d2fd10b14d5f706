/*
 * Talks to the yTone SOAP service: login, user listing, two data uploads and mapping a yTone id to
 * a falth id. Each call builds operation-named headers, sends its arguments as properties, and
 * resolves the response into a map whose "data" entry is returned raw or parsed. Login also hands
 * the returned session id to WSUtils.reFreshSessionId. The two upload methods return nothing and
 * signal failure only through exceptions. The others log a missing or malformed payload and return
 * null.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.User;
import cn.com.cyroro.ws.util.JSONUtil;
import cn.com.cyroro.ws.util.WSUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YToneServiceImpl implements YToneService {
	private static final Logger logger = LoggerFactory
			.getLogger(YToneServiceImpl.class);

	@Override
	public User login(String username, String password, String namespace,
			String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("login");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("username", username);
		// The password is added as an ordinary string property like any other argument.
		request.addProperty("password", password);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		User result = new User();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// If parsing, getSessionId or reFreshSessionId throws, the error is logged and null is
			// returned, so the session id is only refreshed on a full success.
			result = JSONUtil.parseObject(resultMap.get("data").toString(),
					User.class);
			WSUtils.reFreshSessionId(result.getSessionId());
			return result;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<User> listUsers(int page, int limit, String searchName,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("listUsers");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("page", page);
		request.addProperty("limit", limit);
		// page, limit and searchName are forwarded unchanged; a null searchName is added as it is.
		request.addProperty("searchName", searchName);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<User> list = new ArrayList<User>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSONObject.parseArray(resultMap.get("data").toString(),
					User.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void upload4in1Data(String patientYToneId, String dataId,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("upload4in1Data");
		SoapObject request = new SoapObject(namespace, methodName);
		// The key ends in upper-case ID, unlike the parameter name, and must match what the remote
		// side reads.
		request.addProperty("patientYToneID", patientYToneId);
		request.addProperty("dataId", dataId);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// The resolved map is ignored; completing without an exception is the only sign of
		// success.
		WSUtils.resolve(request);
	}

	@Override
	public void uploadFalthData(String patientYToneId, String dataId,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("uploadFalthData");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("patientYToneID", patientYToneId);
		request.addProperty("dataId", dataId);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// Same steps as upload4in1Data, differing only in header and operation.
		WSUtils.resolve(request);
	}

	@Override
	public String getUserMappingID(String ytoneId, boolean isLogin,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getUserMappingID");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("ytoneID", ytoneId);
		// isLogin is sent as a boolean property alongside the yTone id.
		request.addProperty("isLogin", isLogin);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// The mapped falth id is returned as raw payload text; null means it was missing.
			return resultMap.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Manual run against the ws.server base address: logs in, then uploads one data record.
	 */
	public static void main(String[] args) throws Exception {
		String server = System.getProperty("ws.server", "http://203.0.113.10:6060/services"); // the service's address
		YToneServiceImpl ytoneService = new YToneServiceImpl();
		ytoneService
				.login("demo_user",
						"<password>",
						"http://api.service.health.company.example/",
						"login",
						server + "/ws/soap/YToneService");

		// login's result is not checked, so the upload is attempted even when login returned null.
		ytoneService
				.upload4in1Data(
						"1825",
						"5283197307e14d65860d9e26",
						"http://api.service.health.company.example/",
						"upload4in1Data",
						server + "/ws/soap/YToneService");
	}
}
