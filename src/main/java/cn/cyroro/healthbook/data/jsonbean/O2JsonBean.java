/*
 * Wraps one int, o2Value, which is 0 when built with the empty constructor, so it cannot hold a
 * fraction.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 血氧检测数据json结构
 */
public class O2JsonBean {
    int o2Value;

	public O2JsonBean() {
		
	}
	public O2JsonBean(int o2Value) {
		super();
		this.o2Value = o2Value;
	}
	public int getO2Value() {
		return o2Value;
	}
	public void setO2Value(int o2Value) {
		this.o2Value = o2Value;
	}
	
}
