/*
 * Wraps one double, uaValue. The empty constructor leaves it at 0.0, and the other constructor
 * sets it directly.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 尿酸检测数据json结构
 */
public class UaJsonBean {
	 double uaValue;

	public UaJsonBean() {
		
	}
	public UaJsonBean(double uaValue) {
		super();
		this.uaValue = uaValue;
	}

	public double getUaValue() {
		return uaValue;
	}
	public void setUaValue(double uaValue) {
		this.uaValue = uaValue;
	}

	
	 
}
