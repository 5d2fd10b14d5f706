package cn.com.cyroro.ws.service.vo;

import java.io.Serializable;

/**
 * An account of the web service as it travels in JSON: login answers it with the session id, register and
 * updateUserInfo send it whole.
 */
public class User implements Serializable {
	private String userId;
	private String username;
	private String password;
	private String address;
	private String sessionId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
