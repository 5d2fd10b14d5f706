/*
 * Stores four doubles, a rank and a mean for height and for weight, through plain getters and
 * setters. None of the fields is a String, so nothing here can be null, and an unset value simply
 * reads as 0.0.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class WhMsgJsonBean {
	double heightRank;
	double heightMean;
	double weightRank;
	double weightMean;
	public double getWeightRank() {
		return weightRank;
	}
	public void setWeightRank(double weightRank) {
		this.weightRank = weightRank;
	}
	public double getWeightMean() {
		return weightMean;
	}
	public void setWeightMean(double weightMean) {
		this.weightMean = weightMean;
	}
	public double getHeightRank() {
		return heightRank;
	}
	public void setHeightRank(double heightRank) {
		this.heightRank = heightRank;
	}
	public double getHeightMean() {
		return heightMean;
	}
	public void setHeightMean(double heightMean) {
		this.heightMean = heightMean;
	}
	
	
}
