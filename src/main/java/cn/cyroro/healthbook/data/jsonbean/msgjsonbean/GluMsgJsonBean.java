/*
 * Holds one glu result: a double rank plus result and advice Strings, set and read through plain
 * accessors. An unset rank is 0.0.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class GluMsgJsonBean {

	double gluRank;
	String gluResult;
	String gluAdvice;
	public String getGluResult() {
		return gluResult;
	}
	public void setGluResult(String gluResult) {
		this.gluResult = gluResult;
	}
	public double getGluRank() {
		return gluRank;
	}
	public void setGluRank(double gluRank) {
		this.gluRank = gluRank;
	}
	public String getGluAdvice() {
		return gluAdvice;
	}
	public void setGluAdvice(String gluAdvice) {
		this.gluAdvice = gluAdvice;
	}
	
	
}
