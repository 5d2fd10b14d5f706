/*
 * Fetches the followed patients in one SOAP call through WSUtils and parses the returned "data"
 * text into a patient list. Errors from sending or resolving reach the caller. A missing or
 * malformed payload is logged and turned into a null result.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.Patient;
import cn.com.cyroro.ws.util.WSUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FollowServiceImpl implements FollowService {

	private static final Logger logger = LoggerFactory
			.getLogger(FollowServiceImpl.class);

	@Override
	public List<Patient> findPatients(String namespace, String methodName,
			String url) throws Exception {
		Element[] headers = WSUtils.createHeader("findPatients");
		SoapObject request = new SoapObject(namespace, methodName);
		// No arguments are sent; the header and method name alone select the operation.
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<Patient> list = new ArrayList<Patient>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		// resolve sits outside the try, so its exceptions propagate, while a null map or missing
		// data ends in the catch.
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// An empty JSON array yields an empty list, which callers can tell apart from the null
			// failure result.
			list = JSONObject.parseArray(resultMap.get("data").toString(),
					Patient.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Manual run that logs in through BaseServiceImpl first, then lists patients; any exception is
	 * only printed.
	 */
	public static void main(String[] args) {
		String server = System.getProperty("ws.server", "http://127.0.0.1:6060/services"); // the service's address
		BaseServiceImpl baseService = new BaseServiceImpl();
		FollowServiceImpl followService = new FollowServiceImpl();
		try {
			baseService
					.login("test1", "10000", 1,
							"http://api.service.health.company.example/",
							"login",
							server + "/ws/soap/BaseService");
			followService
					.findPatients(
							"http://api.service.health.company.example/",
							"findPatients",
							server + "/ws/soap/FollowService");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
