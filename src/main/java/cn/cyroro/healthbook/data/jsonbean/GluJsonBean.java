/*
 * Wraps one double, gluValue. The empty constructor leaves it at 0.0, and the other constructor
 * sets it directly.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 血糖检测数据json结构
 */
public class GluJsonBean {
	double gluValue;

	public GluJsonBean() {
		
	}
	public GluJsonBean(double gluValue) {
		super();
		this.gluValue = gluValue;
	}
	public double getGluValue() {
		return gluValue;
	}
	public void setGluValue(double gluValue) {
		this.gluValue = gluValue;
	}
	
}
