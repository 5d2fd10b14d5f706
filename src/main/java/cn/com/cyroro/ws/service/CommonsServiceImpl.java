/*
 * SOAP client that builds its one-element header by hand rather than through WSUtils.createHeader:
 * an operation element for login and a sessionID element for logout. Login reads the reply's
 * "return" property as JSON itself, skipping WSUtils.resolve, and stores nothing in WSUtils. The
 * caller must therefore keep the session id and pass it back to logout.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.User;
import cn.com.cyroro.ws.util.JSONUtil;
import cn.com.cyroro.ws.util.WSUtils;

import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class CommonsServiceImpl implements CommonsService {

	@Override
	public User login(String username, String password,String namespace,String method,String url) {
        //设置SOAP操作的头节点的operation的text内容
        Element[] headers = new Element[1];  
        headers[0] = new Element().createElement(null, "operation");  
        headers[0].addChild(Node.TEXT, "login");  
        
        //创建一个SOAP消息对象
        SoapObject rpc = new SoapObject(namespace, method);
        rpc.addProperty("username", username);
        rpc.addProperty("password",password);
        
        SoapObject response = WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
        
        // A reply that does not parse, or lacks a field, is printed and gives null, as
        // BaseServiceImpl.login does.
        User user = new User();
        try {
        	// The reply's data must be a nested JSON object. If it is a string or absent, the cast
        	// or a field lookup throws and login returns null.
        	Map map = JSONUtil.parseObject(response.getProperty("return").toString(), Map.class);
        	Map dataMap = (Map) map.get("data");
        	//读取返回字段，字段缺失时进入异常处理
        	user.setUsername(dataMap.get("username").toString());
        	user.setSessionId(dataMap.get("sessionId").toString());
        	user.setUserId(dataMap.get("userId").toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
        return user;
	}

	@Override
	public void logout(String ID,String namespace,String method,String url) {
        //设置SOAP头节点sessionID的text内容
        Element[] headers = new Element[1];  
        headers[0] = new Element().createElement(null, "sessionID");  
        headers[0].addChild(Node.TEXT, ID);  
        
        //创建一个SOAP消息对象
        SoapObject rpc = new SoapObject(namespace, method);
        
        // The reply is discarded; since no checked exceptions are declared, only unchecked errors
        // from the call reach the caller.
        WSUtils.getRemoteInfo(headers,rpc, namespace, method, url);
	}
}
