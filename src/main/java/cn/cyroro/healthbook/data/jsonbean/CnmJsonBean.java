/*
 * Holds four double readings, jizhuiValue, zangfuValue, xiaohuaValue and miniaoValue, as a mutable
 * bean. The four-argument constructor takes them in that order, and since all are doubles, swapped
 * arguments still compile. The empty constructor leaves each value at 0.0 for the setters to fill.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 生化检测json结构
 */
public class CnmJsonBean {
    double jizhuiValue;
    double zangfuValue;
    double xiaohuaValue;
    double miniaoValue;
	
	public CnmJsonBean() {
	
	}
	public CnmJsonBean(double jizhuiValue, double zangfuValue,
			double xiaohuaValue, double miniaoValue) {
		super();
		this.jizhuiValue = jizhuiValue;
		this.zangfuValue = zangfuValue;
		this.xiaohuaValue = xiaohuaValue;
		this.miniaoValue = miniaoValue;
	}
	public double getJizhuiValue() {
		return jizhuiValue;
	}
	public void setJizhuiValue(double jizhuiValue) {
		this.jizhuiValue = jizhuiValue;
	}
	public double getZangfuValue() {
		return zangfuValue;
	}
	public void setZangfuValue(double zangfuValue) {
		this.zangfuValue = zangfuValue;
	}
	public double getXiaohuaValue() {
		return xiaohuaValue;
	}
	public void setXiaohuaValue(double xiaohuaValue) {
		this.xiaohuaValue = xiaohuaValue;
	}
	public double getMiniaoValue() {
		return miniaoValue;
	}
	public void setMiniaoValue(double miniaoValue) {
		this.miniaoValue = miniaoValue;
	}
	
}
