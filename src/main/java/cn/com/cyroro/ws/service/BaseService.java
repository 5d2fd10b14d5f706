package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.Page;
import cn.com.cyroro.ws.service.vo.User;
import cn.com.cyroro.ws.service.vo.data.AbstractData;

import java.util.Map;

/**
 * Every call takes namespace, method and url from the caller. The implementation builds the SOAP
 * body from namespace and method, and posts it to url.
 */
public interface BaseService {
	public User login(String username,String password, int loginType,String namespace,String method,String url) throws Exception;
	
	public void logout(String namespace,String method,String url) throws Exception;

	/**
	 * The implementation returns null, not an empty map, when the response has no data or the data
	 * fails to parse.
	 */
	public Map getAssessReport(String assessType, String assessMode, String questionXML,
			String userId, String name, boolean sex, int age,String namespace,String method,String url) throws Exception;
	
	/**
	 * The implementation returns true or throws. It never returns false.
	 */
	public boolean isAuthenticated(String namespace,String method,String url) throws Exception;
	
	/**
	 * @param jsonData 数据JSON字符串
	 * @param dataType 数据类型
	 * @param namespace 命名空间
	 * @param method 请求方法名
	 * @param url 服务器地址
	 */
	public String uploadData(String jsonData,String dataType,String namespace,String method,String url) throws Exception;
	
	/**
	 * @param pageNumber 页号
	 * @param pageSize 页大小
	 * @param dataType 数据类型
	 * @param namespace 命名空间
	 * @param method 请求方法名
	 * @param url 服务器地址
	 * @return 分页数据
	 */
	public Page<AbstractData> getPaginationData(int pageNumber,int pageSize,String dataType,String namespace,String method,String url) throws Exception;
	
	/**
	 * @param id 数据ID
	 * @param dataType 数据类型
	 * @param namespace 命名空间
	 * @param method 请求方法名
	 * @param url 服务器地址
	 * @return 返回页面 
	 */
	public String getDataWebPage(String id,String dataType,String namespace,String method,String url) throws Exception;
	
	/**
	 * @param id 数据ID
	 * @param dataType 数据类型
	 * @param namespace 命名空间
	 * @param method 请求方法名
	 * @param url 服务器地址
	 * @return 返回单个数据 
	 */
	public AbstractData getData(String id,String dataType,String namespace,String method,String url) throws Exception;

	/**
	 * The whole User is sent as one JSON string. The server's data entry comes back as text, or
	 * null.
	 */
	public String register(User user,String namespace,String method,String url) throws Exception;

	public String updateUserInfo(User user,String namespace,String method,String url) throws Exception;
}
