/*
 * Wraps each remote assessment operation (patients, assessment items, result calculation, products
 * and reports) as one SOAP round trip through WSUtils. Every call follows the same path: build
 * headers named after the operation, add the arguments as request properties, send with
 * getRemoteInfo, then hand the response to resolve, which yields a map whose "data" entry carries
 * the payload. The payload is returned raw or parsed with fastjson into value objects. Transport
 * and resolve errors reach the caller. A missing or unparseable payload is logged, and the method
 * then returns null, except where noted.
 */
package cn.com.cyroro.ws.service;

import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import cn.com.cyroro.ws.service.vo.falth.report.DefaultReport;
import cn.com.cyroro.ws.service.vo.falth.report.ReportMeta;
import cn.com.cyroro.ws.service.vo.falth.report.VertTizhiReport;
import cn.com.cyroro.ws.service.vo.falth.user.LoginUser;
import cn.com.cyroro.ws.service.vo.falth.user.NewLoginUser;
import cn.com.cyroro.ws.service.vo.falth.user.Patient;
import cn.com.cyroro.ws.util.JSONUtil;
import cn.com.cyroro.ws.util.WSUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FalthServiceImpl implements FalthService {

	private static final Logger logger = LoggerFactory
			.getLogger(FalthServiceImpl.class);

	/**
	 * 登录服务（未实现，始终返回 null）
	 */
	@Override
	public String login(LoginUser user, String namespace, String methodName,
			String url) throws Exception {
		return null;
	}

	/**
	 * 注销服务（未实现，始终返回 null）
	 */
	@Override
	public String logout(LoginUser user, String namespace, String methodName,
			String url) throws Exception {
		return null;
	}

	/**
	 * 注册服务（未实现，始终返回 null）
	 */
	@Override
	public String registerLoginUser(NewLoginUser newUser, String namespace,
			String methodName, String url) throws Exception {
		return null;
	}

	/**
	 * 新增宝宝信息
	 */
	@Override
	public boolean addPatient(Patient patient, String namespace,
			String methodName, String url) throws Exception {
		// The header name matches the operation, so each method builds its own header on every
		// call rather than sharing one.
		Element[] headers = WSUtils.createHeader("addPatient");
		SoapObject request = new SoapObject(namespace, methodName);
		// The whole patient is sent as one JSON string property, not as separate SOAP fields.
		request.addProperty("jsonPatientData", JSONUtil.toJSONString(patient));
		// The request variable is replaced by the response object; an exception thrown here is
		// outside any try and reaches the caller.
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// The resolved map is discarded, so true is returned whenever resolve returns without
		// throwing; failure shows up only as an exception.
		WSUtils.resolve(request);
		return true;
	}

	/**
	 * 分页获取宝宝信息
	 */
	@Override
	public List<Patient> getPatientByOffset(String parentId, int maxrows,
			int offset, String namespace, String methodName, String url)
			throws Exception {
		Element[] headers = WSUtils.createHeader("getPatientByOffset");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("parentId", parentId);
		// maxrows and offset are passed through unchanged; no range check is made here, so zero or
		// negative values go to the server as they are.
		request.addProperty("maxrows", maxrows);
		request.addProperty("offset", offset);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<Patient> list = new ArrayList<Patient>();
		// resolve runs outside the try, so its exceptions propagate, while everything after it,
		// including a null map, lands in the catch below.
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			// A missing payload is thrown and caught a few lines down, so the caller sees null
			// rather than an exception.
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// The payload's text is parsed as a JSON array of Patient; an empty array gives an
			// empty list, while malformed text throws into the catch.
			list = JSON.parseArray(resultMap.get("data").toString(),
					Patient.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		// Null here means the payload was absent or unparseable, which callers can tell apart from
		// a real empty result.
		return null;
	}

	/**
	 * 搜索宝宝服务
	 */
	@Override
	public List<Patient> searchPatient(String searchStr, String namespace,
			String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("searchPatient");
		SoapObject request = new SoapObject(namespace, methodName);
		// The property key is spelled in lower case and must stay as the remote side names its
		// parameter.
		request.addProperty("searchstr", searchStr);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<Patient> list = new ArrayList<Patient>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSON.parseArray(resultMap.get("data").toString(),
					Patient.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 生成评估工具服务
	 */
	@Override
	public List<AssessItem> getDefaultItems(String namespace,
			String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getDefaultItems");
		SoapObject request = new SoapObject(namespace, methodName);
		// No properties are added; the operation is chosen only by the header and the method name.
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<AssessItem> list = new ArrayList<AssessItem>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSON.parseArray(resultMap.get("data").toString(),
					AssessItem.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 生成含蔬菜信息的评估工具服务
	 */
	@Override
	public List<AssessItem> getDefaultItemsAndVegetables(String namespace,
			String methodName, String url) throws Exception {
		// Apart from the header name, this follows the same steps as getDefaultItems.
		Element[] headers = WSUtils.createHeader("getDefaultItemsAndVegetables");
		SoapObject request = new SoapObject(namespace, methodName);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<AssessItem> list = new ArrayList<AssessItem>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSON.parseArray(resultMap.get("data").toString(),
					AssessItem.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 计算评估结果服务
	 */
	@Override
	public String calculateResult(AssessedData[] assesseds, String userId,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("calculateResult");
		SoapObject request = new SoapObject(namespace, methodName);
		// The whole array travels as a single JSON string property.
		request.addProperty("jsonAssessdArrayData",
				JSONUtil.toJSONString(assesseds));
		request.addProperty("userId", userId);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// The payload is returned as text without parsing, so callers must interpret the
			// calculated result themselves.
			return resultMap.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据某个结果，给出对应的相关商品
	 */
	@Override
	public List<AssessItem> getProductsByGroupId(String groupId,
			String namespace, String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getProductsByGroupId");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("groupId", groupId);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// This empty list doubles as the failure value, because the method returns it below
		// instead of null.
		List<AssessItem> list = new ArrayList<AssessItem>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSON.parseArray(resultMap.get("data").toString(),
					AssessItem.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		// On a missing or unparseable payload, callers get an empty list here, not null as from
		// the other list methods.
		return list;
	}

	/**
	 * 获取报告评估详情服务
	 */
	@Override
	public DefaultReport getDefaultReport(String rid, String namespace,
			String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getDefaultReport");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("rid", rid);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		// This instance is only a placeholder; it is replaced on success, and null is returned on
		// failure.
		DefaultReport report = new DefaultReport();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// A single object is parsed with JSONUtil rather than fastjson's array parser.
			report = JSONUtil.parseObject(resultMap.get("data").toString(),
					DefaultReport.class);
			return report;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取评估报告列表服务
	 */
	@Override
	public List<ReportMeta> getReportMetaByOffset(String userId,
			int maxrecords, int offset, String namespace, String methodName,
			String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getReportMetaByOffset");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("userId", userId);
		// The page size key here is maxrecords, while getPatientByOffset uses maxrows; each must
		// match its own remote operation.
		request.addProperty("maxrecords", maxrecords);
		request.addProperty("offset", offset);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		List<ReportMeta> list = new ArrayList<ReportMeta>();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			list = JSON.parseArray(resultMap.get("data").toString(),
					ReportMeta.class);
			return list;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取体质报告评估详情服务
	 */
	@Override
	public VertTizhiReport getVertTizhiReport(String rid, String namespace,
			String methodName, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("getVertTizhiReport");
		SoapObject request = new SoapObject(namespace, methodName);
		request.addProperty("rid", rid);
		request = WSUtils.getRemoteInfo(headers, request, namespace,
				methodName, url);
		VertTizhiReport report = new VertTizhiReport();
		Map<String, Object> resultMap = WSUtils.resolve(request);
		try {
			if (resultMap.get("data") == null) {
				throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
			}
			// This follows getDefaultReport's steps, with the payload parsed into the constitution
			// report type instead.
			report = JSONUtil.parseObject(resultMap.get("data").toString(),
					VertTizhiReport.class);
			return report;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Manual run: the base address comes from the ws.server system property, with a built-in
	 * default, and each service path is appended to it.
	 */
	public static void main(String[] args) throws Exception {
		String server = System.getProperty("ws.server", "http://203.0.113.10:6060/services"); // the service's address
		BaseServiceImpl baseService = new BaseServiceImpl();
		FalthServiceImpl falthService = new FalthServiceImpl();

		// Login goes through BaseServiceImpl against its own endpoint before any call to this
		// service.
		baseService
				.login("test1", "10000", 1,
						"http://api.service.health.company.example/",
						"login",
						server + "/ws/soap/BaseService");

		// Only the user id is set, and it matches the id given at login.
		Patient p = new Patient();
		p.setUserid("10000");
		falthService
				.addPatient(
						p,
						"http://api.service.health.company.example/",
						"addPatient",
						server + "/ws/soap/FalthService");

	}
}
