/*
 * Holds one hb result as a double rank and two Strings for result and advice. The accessors copy
 * values without any checks.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class HbMsgJsonBean {

	double hbRank;
	String hbResult;
	String hbAdvice;
	public String getHbResult() {
		return hbResult;
	}
	public void setHbResult(String hbResult) {
		this.hbResult = hbResult;
	}
	public double getHbRank() {
		return hbRank;
	}
	public void setHbRank(double hbRank) {
		this.hbRank = hbRank;
	}
	public String getHbAdvice() {
		return hbAdvice;
	}
	public void setHbAdvice(String hbAdvice) {
		this.hbAdvice = hbAdvice;
	}
	
	
}
