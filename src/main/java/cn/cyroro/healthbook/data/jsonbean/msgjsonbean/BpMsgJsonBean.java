/*
 * Groups four doubles (a rank and a mean for sbp and for dbp) with four Strings (the sbp, dbp and
 * heart results and the advice text), each with a plain getter and setter that does no checks.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class BpMsgJsonBean {
	/**
	 * These fields are package-private, so code in this package can skip the setters. An unset
	 * double reads as 0.0, the same as a real zero, and an unset String reads as null.
	 */
	double sbpRank;
	String sbpResult;
	double sbpMean;
	double dbpRank;
	double dbpMean;
	String heartResult;
	String dbpResult;
	String bpAdvice;
	public String getSbpResult() {
		return sbpResult;
	}
	public void setSbpResult(String sbpResult) {
		this.sbpResult = sbpResult;
	}
	public double getSbpRank() {
		return sbpRank;
	}
	public void setSbpRank(double sbpRank) {
		this.sbpRank = sbpRank;
	}
	public double getSbpMean() {return sbpMean;}
	public void setSbpMean(double sbpMean) {this.sbpMean = sbpMean;
	}
	public String getDbpResult() {
		return dbpResult;
	}
	public void setDbpResult(String dbpResult) {
		this.dbpResult = dbpResult;
	}
	public double getDbpRank() {
		return dbpRank;
	}
	public void setDbpRank(double dbpRank) {
		this.dbpRank = dbpRank;
	}
	public double getDbpMean() {return dbpMean;	}
	public void setDbpMean(double dbpMean) {	this.dbpMean = dbpMean;	}
	public String getHeartResult() {return heartResult;	}
	public void setHeartResult(String heartResult) {this.heartResult = heartResult;	}
	public String getBpAdvice() {
		return bpAdvice;
	}
	public void setBpAdvice(String bpAdvice) {
		this.bpAdvice = bpAdvice;
	}
	
	
}
