/*
 * Holds one o2 result: a double rank plus result and advice text. The setters accept any value,
 * including null text.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class O2MsgJsonBean {

	double o2Rank;
	String o2Result;
	String o2Advice;
	public String getO2Result() {
		return o2Result;
	}
	public void setO2Result(String o2Result) {
		this.o2Result = o2Result;
	}
	public double getO2Rank() {
		return o2Rank;
	}
	public void setO2Rank(double o2Rank) {
		this.o2Rank = o2Rank;
	}
	public String getO2Advice() {
		return o2Advice;
	}
	public void setO2Advice(String o2Advice) {
		this.o2Advice = o2Advice;
	}
	
	
}
