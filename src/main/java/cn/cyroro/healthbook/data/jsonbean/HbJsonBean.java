/*
 * Wraps one double, hbValue. The empty constructor leaves it at 0.0, and the other constructor
 * sets it directly.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 血红蛋白检测数据json结构
 */
public class HbJsonBean {
    double hbValue;

	public HbJsonBean() {
		
	}
	public HbJsonBean(double hbValue) {
		super();
		this.hbValue = hbValue;
	}
	public double getHbValue() {
		return hbValue;
	}
	public void setHbValue(double hbValue) {
		this.hbValue = hbValue;
	}
	
}
