/*
 * Carries one chol result: a double rank, a result String and an advice String, each with an
 * unchecked getter and setter. An unset rank reads as 0.0 and unset text reads as null.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class CholMsgJsonBean {
	double cholRank;
	String cholResult;
	String cholAdvice;
	public String getCholResult() {
		return cholResult;
	}
	public void setCholResult(String cholResult) {
		this.cholResult = cholResult;
	}
	public double getCholRank() {
		return cholRank;
	}
	public void setCholRank(double cholRank) {
		this.cholRank = cholRank;
	}
	public String getCholAdvice() {
		return cholAdvice;
	}
	public void setCholAdvice(String cholAdvice) {
		this.cholAdvice = cholAdvice;
	}
	
	
}
