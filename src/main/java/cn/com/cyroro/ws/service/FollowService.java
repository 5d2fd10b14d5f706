/*
 * Declares one SOAP-backed lookup that returns followed patients as a list.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.Patient;

import java.util.List;

public interface FollowService {

	/**
	 * 获取跟随用户服务
	 */
	List<Patient> findPatients(String namespace, String methodName, String url)
			throws Exception;
	
}
