package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.User;

import java.util.List;

/**
 * Each method also takes the SOAP namespace, method name and endpoint url. The upload methods
 * return nothing, so a caller learns of failure only through an exception.
 */
public interface YToneService {

	/**
	 * 登录服务
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	User login(String username, String password, String namespace,
			String methodName, String url) throws Exception;

	/**
	 * 用户列表服务
	 * 
	 * @param page
	 *            页码
	 * @param limit
	 *            页大小
	 * @param searchName
	 *            用户名(子串)
	 */
	List<User> listUsers(int page, int limit, String searchName,
			String namespace, String methodName, String url) throws Exception;

	/**
	 * 4合1数据上传接口
	 * 
	 * @param patientYToneId
	 *            账号ID
	 * @param dataId
	 *            数据ID
	 */
	void upload4in1Data(String patientYToneId, String dataId,
			String namespace, String methodName, String url) throws Exception;

	/**
	 * 上传falth数据接口
	 */
	void uploadFalthData(String patientYToneId, String dataId,
			String namespace, String methodName, String url) throws Exception;

	/**
	 * 通过yTone用户ID获取对应到falth用户ID
	 * 
	 * @param ytoneId
	 *            yTone用户ID
	 * @return falthId
	 */
	String getUserMappingID(String ytoneId, boolean isLogin, String namespace,
			String methodName, String url) throws Exception;
}
