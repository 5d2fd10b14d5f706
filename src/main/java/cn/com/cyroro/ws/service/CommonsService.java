/*
 * Login and logout contract whose methods declare no checked exceptions; logout takes the ID of
 * the session to end.
 */
package cn.com.cyroro.ws.service;

import cn.com.cyroro.ws.service.vo.User;

public interface CommonsService {
	public User login(String username,String password,String namespace,String method,String url);
	
	public void logout(String ID,String namespace,String method,String url);
}
