package cn.com.cyroro.ws.service.vo.data;

import java.io.Serializable;
import java.util.Date;

/**
 * What every uploaded data type shares: the id the service gives it and when it was made.
 */
public abstract class AbstractData implements Serializable {
	private String _id;
	private Date createTime;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
