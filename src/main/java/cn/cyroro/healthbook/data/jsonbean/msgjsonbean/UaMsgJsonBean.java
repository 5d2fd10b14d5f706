/*
 * Holds one ua result as a double rank with result and advice Strings. The plain accessors do no
 * checks, and an unset rank reads as 0.0.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class UaMsgJsonBean {		//尿酸指标

	double uaRank;
	String uaResult;
	String uaAdvice;
	public String getUaResult() {
		return uaResult;
	}
	public void setUaResult(String uaResult) {
		this.uaResult = uaResult;
	}
	public double getUaRank() {
		return uaRank;
	}
	public void setUaRank(double uaRank) {
		this.uaRank = uaRank;
	}
	public String getUaAdvice() {
		return uaAdvice;
	}
	public void setUaAdvice(String uaAdvice) {
		this.uaAdvice = uaAdvice;
	}
	
	
}
