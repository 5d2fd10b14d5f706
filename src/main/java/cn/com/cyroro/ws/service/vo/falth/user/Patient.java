package cn.com.cyroro.ws.service.vo.falth.user;

import java.io.Serializable;

/**
 * A patient of the falth service: its id, the id of the user it belongs to, and its name.
 */
public class Patient implements Serializable {
	private String id;
	private String userid;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
