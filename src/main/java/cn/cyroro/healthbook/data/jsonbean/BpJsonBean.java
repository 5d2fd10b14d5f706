/*
 * Carries three int readings, sbpValue, dbpValue and heartRateValue, as a mutable bean. It has an
 * empty constructor, which leaves every value at 0, an all-fields constructor and one
 * getter/setter pair per field.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 血压检测数据json结构
 */
public class BpJsonBean {
    int sbpValue;
    int dbpValue;
    int heartRateValue;
	public BpJsonBean() {
		
	}
	public BpJsonBean(int sbpValue, int dbpValue, int heartRateValue) {
		super();
		this.sbpValue = sbpValue;
		this.dbpValue = dbpValue;
		this.heartRateValue = heartRateValue;
	}
	public int getSbpValue() {
		return sbpValue;
	}
	public void setSbpValue(int sbpValue) {
		this.sbpValue = sbpValue;
	}
	public int getDbpValue() {
		return dbpValue;
	}
	public void setDbpValue(int dbpValue) {
		this.dbpValue = dbpValue;
	}
	public int getHeartRateValue() {
		return heartRateValue;
	}
	public void setHeartRateValue(int heartRateValue) {
		this.heartRateValue = heartRateValue;
	}
}
