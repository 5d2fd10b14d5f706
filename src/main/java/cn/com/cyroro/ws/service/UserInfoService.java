package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.ChildUser;

import java.util.List;

/**
 * Every method also takes the SOAP namespace, method name and endpoint url from the caller, so one
 * implementation can target different servers.
 */
public interface UserInfoService {
	/**
	 * 创建儿童帐号服务
	 * 
	 * @param name
	 *            姓名
	 * @param age
	 *            年龄
	 * @param sex
	 *            性别 true:男,false:女
	 * @param from
	 *            来源
	 * @return 儿童ID
	 */
	String createChildrenAccount(String name, int age, boolean sex,
			String from, String namespace, String methodName, String url)
			throws Exception;

	/**
	 * 获取falth userId
	 * 
	 * @return falthId
	 */
	String getFalthId(String namespace, String methodName, String url)
			throws Exception;

	/**
	 * 列出儿童帐号服务
	 */
	List<ChildUser> listChildrenAccounts(String namespace, String methodName,
			String url) throws Exception;
}
