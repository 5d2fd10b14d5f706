/*
 * Wraps one double, cholValue, with an empty and a one-argument constructor. Built empty, the
 * value is 0.0.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 胆固醇jsonbean
 */
public class CholJsonBean {
    double cholValue;

	public CholJsonBean() {
		
	}
	public CholJsonBean(double cholValue) {
		super();
		this.cholValue = cholValue;
	}
	public double getCholValue() {
		return cholValue;
	}
	public void setCholValue(double cholValue) {
		this.cholValue = cholValue;
	}
	
}
