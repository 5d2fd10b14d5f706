/*
 * SOAP client for the base service. Each call builds a header from WSUtils.createHeader with a
 * fixed operation name and a SoapObject for the given namespace and method that holds its
 * arguments as properties. It sends these through WSUtils.getRemoteInfo and turns the reply into a
 * Map with WSUtils.resolve. The result comes from that map's "data" entry, either as a string or
 * parsed from JSON. A missing entry or a parse failure is logged and gives null, while errors from
 * the send or resolve step are thrown to the caller. Login stores the returned session id in
 * WSUtils and logout clears it.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.Page;
import cn.com.cyroro.ws.service.vo.User;
import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.com.cyroro.ws.util.DataType;
import cn.com.cyroro.ws.util.JSONUtil;
import cn.com.cyroro.ws.util.WSUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseServiceImpl implements BaseService {
	private static final Logger logger = LoggerFactory.getLogger(BaseServiceImpl.class);
	
	@Override
	public User login(String username, String password, int loginType,String namespace,String method,String url) throws Exception {
        // The header names the operation by a literal, so it stays "login" even if the method
        // argument names a different SOAP method.
        Element[] headers = WSUtils.createHeader("login");  
        
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("username", username);
        rpc.addProperty("password",password);
        rpc.addProperty("loginType",loginType);
        // The network call and resolve both sit outside the try below, so their exceptions reach
        // the caller instead of becoming null.
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        // This placeholder is replaced by the parsed User; on failure the method returns null,
        // never this empty object.
        User user = new User();  
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				// Thrown only to reach the catch below, so absent data and bad JSON end the same
				// way.
				throw new Exception("返回数据为空");
			}
			user = JSONUtil.parseObject(map.get("data").toString(),User.class);
			// Stores the parsed session id in WSUtils for later calls, until logout clears it.
			WSUtils.reFreshSessionId(user.getSessionId());
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
        return user;
	}

	@Override
	public void logout(String namespace,String method,String url) throws Exception {
        //设置SOAP操作的头节点的operation的text内容
        Element[] headers = WSUtils.createHeader("logout"); 
        
        //创建一个SOAP消息对象
        SoapObject rpc = new SoapObject(namespace, method);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        // The resolved map is ignored. The session id is cleared only after the call and resolve
        // return without throwing, so a failed logout leaves it in place.
        WSUtils.resolve(response);
        WSUtils.clearSessionId();
	}
	
	public static void main(String[] args) throws Exception {
		// The server base comes from the ws.server system property, with a built-in default when
		// it is unset.
		String server = System.getProperty("ws.server", "http://203.0.113.1:8080/health-service"); // the service's address
		// Printing the session id before and after login shows whether reFreshSessionId took
		// effect.
		System.out.println(WSUtils.getSessionId());
		BaseService service = new BaseServiceImpl();
		User user = service.login("demo_user", "<password>", 1,"http://api.service.health.example/", "login", server + "/ws/soap/BaseService");
		System.out.println(WSUtils.getSessionId());	
		user.setAddress("修改后的地址");
		String result = service.updateUserInfo(user, "http://api.service.health.example/", "updateUserInfo", server + "/ws/soap/BaseService"); 
		System.out.println(result);
	}
	
	static Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			FalthServiceImpl service = new FalthServiceImpl();
			try {
				service.getPatientByOffset("2f22fdb0-64ca-4be2-82f8-6b4af37758ea", 10, 0, "http://api.service.health.example/", "getPatientByOffset", "http://203.0.113.2:6060/services/ws/soap/FalthService");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sends the assessment inputs as separate properties, with sex as a boolean and age as an int,
	 * and parses the data entry into a generic Map.
	 */
	@Override
	public Map getAssessReport(String assessType, String assessMode, String questionXML, String userId, String name,
			boolean sex, int age,String namespace,String method,String url) throws Exception {
        Element[] headers = WSUtils.createHeader("getAssessReport");
        
        SoapObject rpc = new SoapObject(namespace, method);  
        rpc.addProperty("assessType",assessType);
        rpc.addProperty("assessMode",assessMode);
        rpc.addProperty("questionXML",questionXML);
        rpc.addProperty("userId",userId);
        rpc.addProperty("name",name);
        rpc.addProperty("sex",sex);
        rpc.addProperty("age",age);

        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        // Only a placeholder; the method returns either the parsed map or null.
        Map map = new HashMap();  
        Map resultMap = WSUtils.resolve(response);
        try {
			Object data = resultMap.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			map = JSONUtil.parseObject(resultMap.get("data").toString(),Map.class);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
        return map;
	}

	@Override
	public boolean isAuthenticated(String namespace, String method, String url) throws Exception {
        Element[] headers = WSUtils.createHeader("isAuthenticated");
        
        SoapObject rpc = new SoapObject(namespace, method);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        WSUtils.resolve(response);
        // Always true once resolve returns. A failed check can show only as an exception from
        // getRemoteInfo or resolve, never as false.
        return true;
	}

	@Override
	public String uploadData(String jsonData, String dataType, String namespace, String method, String url)
			throws Exception {
        Element[] headers = WSUtils.createHeader("uploadData");
        
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("jsonData",jsonData);
        rpc.addProperty("dataType",dataType);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			// The data entry is returned in its string form, whatever its type in the map.
			return map.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Page<AbstractData> getPaginationData(int pageNumber, int pageSize, String dataType, String namespace,
			String method, String url) throws Exception {
        Element[] headers = WSUtils.createHeader("getPaginationData");
        
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("pageNumber",pageNumber);
        rpc.addProperty("pageSize",pageSize);
        rpc.addProperty("dataType",dataType);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			JSONObject pageJsonObject = JSONUtil.parseObject((map.get("data").toString()), JSONObject.class);
			// The getIntValue method in fastjson gives 0 for an absent field, so a reply missing
			// pageSize, currentPage or totalPages yields zeros rather than an error.
			int page_pageSize = pageJsonObject.getIntValue("pageSize");
			int page_currentPage = pageJsonObject.getIntValue("currentPage");
			int page_totalPages = pageJsonObject.getIntValue("totalPages");
			// dataType must name a DataType constant, bare or in the class-name form DataType.toString()
			// gives. Otherwise valueOf throws, the catch logs it, and null is returned.
			List page_resultList = JSONObject.parseArray(pageJsonObject.getString("resultList"), DataType.valueOf(dataType.substring(dataType.lastIndexOf('.') + 1)).getDataTypeClass()); 
			// Built from the server's currentPage and pageSize, not from the pageNumber and
			// pageSize that were requested; resultList and totalPages are set afterward.
			Page<AbstractData> page = new Page<AbstractData>(page_currentPage, page_pageSize);
			page.setResultList(page_resultList);
			page.setTotalPages(page_totalPages);
			
			return page;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String getDataWebPage(String id, String dataType, String namespace, String method, String url) throws Exception {
        Element[] headers = WSUtils.createHeader("getDataWebPage");
        
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("id",id);
        rpc.addProperty("dataType",dataType);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			return map.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public AbstractData getData(String id, String dataType, String namespace, String method, String url) throws Exception {
        Element[] headers = WSUtils.createHeader("getData");
        
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("id",id);
        rpc.addProperty("dataType",dataType);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			// The class comes from the DataType constant named after the last dot. For "a.b.X",
			// lastIndexOf gives 3 and substring(4) is "X"; for a bare "X", it gives -1 and
			// substring(0) keeps it. A parsed object that is not an AbstractData fails the cast
			// and also returns null.
			return (AbstractData) JSONUtil.parseObject(map.get("data").toString(),DataType.valueOf(dataType.substring(dataType.lastIndexOf('.') + 1)).getDataTypeClass());
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String register(User user, String namespace, String method, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("register");  
        
        SoapObject rpc = new SoapObject(namespace, method);
        // The whole User is sent as one JSON string in the userJson property rather than as
        // separate SOAP properties.
        rpc.addProperty("userJson", JSONObject.toJSONString(user));
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			return map.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String updateUserInfo(User user, String namespace, String method, String url) throws Exception {
		Element[] headers = WSUtils.createHeader("updateUserInfo");
        
        SoapObject rpc = new SoapObject(namespace, method);
        // Sends the full User as register does, so the server receives every serialized field, not
        // only the changed ones.
        rpc.addProperty("userJson", JSONObject.toJSONString(user));
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        Map map = WSUtils.resolve(response);
        try {
			Object data = map.get("data");
			if (data == null) {
				throw new Exception("返回数据为空");
			}
			return map.get("data").toString();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return null;
		}
	}
}
