/*
 * Carries an int heartRateValue and two Strings, ecgListString and receiveEcgSourceData, as a
 * mutable bean. The two-argument constructor sets only the rate and the list string, so
 * receiveEcgSourceData stays null until its setter runs. The empty constructor leaves both strings
 * null and the rate at 0.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 心电检测数据json结构
 */
public class EcgJsonBean {
    String receiveEcgSourceData;
    ///心率
    int heartRateValue;
    String ecgListString;
	public EcgJsonBean() {
		super();
		
	}
	
	public EcgJsonBean(int heartRateValue, String ecgListString) {
		super();
		this.heartRateValue = heartRateValue;
		this.ecgListString = ecgListString;
	}
    
	public String getReceiveEcgSourceData() {
		return receiveEcgSourceData;
	}

	public void setReceiveEcgSourceData(String receiveEcgSourceData) {
		this.receiveEcgSourceData = receiveEcgSourceData;
	}

	public int getHeartRateValue() {
		return heartRateValue;
	}
	public void setHeartRateValue(int heartRateValue) {
		this.heartRateValue = heartRateValue;
	}
	public String getEcgListString() {
		return ecgListString;
	}
	public void setEcgListString(String ecgListString) {
		this.ecgListString = ecgListString;
	}
	
}
