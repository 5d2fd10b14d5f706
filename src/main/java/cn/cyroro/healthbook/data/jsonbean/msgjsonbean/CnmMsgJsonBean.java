/*
 * Carries four parallel groups of doubles, named jizhui, zangfu, xiaohua and miniao. Each group is
 * a rank plus two intervals, a Normal one and a Segmentation one, and each interval is stored as
 * an _up bound and a _down bound. Every field has its own getter and setter that only copies the
 * value, so the groups share no state and can be set in any order. No method compares a rank with
 * its bounds or checks that an _up bound is not below its _down bound.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class CnmMsgJsonBean {
	/**
	 * jizhui group: one rank and the bounds of its two intervals. All five start at 0.0, so a
	 * reader cannot tell an unset bound from a real zero.
	 */
	double jizhuiRank;
	double jizhuiNormalSection_up;
	double jizhuiNormalSection_down;
	double jizhuiSegmentationSection_up;
	double jizhuiSegmentationSection_down;
	
	/**
	 * zangfu group, in the same five-field layout as jizhui: the rank, then the Normal interval's
	 * _up and _down, then the Segmentation interval's _up and _down.
	 */
	double zangfuRank;
	double zangfuNormalSection_up;
	double zangfuNormalSection_down;
	double zangfuSegmentationSection_up;
	double zangfuSegmentationSection_down;
	
	/**
	 * xiaohua group, in the same layout. Its values are independent of the other groups, so
	 * calling one of its setters leaves the other groups untouched.
	 */
	double xiaohuaRank;
	double xiaohuaNormalSection_up;
	double xiaohuaNormalSection_down;
	double xiaohuaSegmentationSection_up;
	double xiaohuaSegmentationSection_down;
	
	/**
	 * miniao group, the last of the four. Adding a fifth group would take five more fields plus a
	 * getter and a setter for each, ten methods in all.
	 */
	double miniaoRank;
	double miniaoNormalSection_up;
	double miniaoNormalSection_down;
	double miniaoSegmentationSection_up;
	double miniaoSegmentationSection_down;
	/**
	 * Each getter returns the stored double as is, with no rounding or conversion. For example,
	 * after setJizhuiRank(3.5), getJizhuiRank() returns 3.5.
	 */
	public double getJizhuiRank() {
		return jizhuiRank;
	}
	public void setJizhuiRank(double jizhuiRank) {
		this.jizhuiRank = jizhuiRank;
	}
	public double getJizhuiNormalSection_up() {
		return jizhuiNormalSection_up;
	}
	public void setJizhuiNormalSection_up(double jizhuiNormalSection_up) {
		this.jizhuiNormalSection_up = jizhuiNormalSection_up;
	}
	public double getJizhuiNormalSection_down() {
		return jizhuiNormalSection_down;
	}
	public void setJizhuiNormalSection_down(double jizhuiNormalSection_down) {
		this.jizhuiNormalSection_down = jizhuiNormalSection_down;
	}
	public double getJizhuiSegmentationSection_up() {
		return jizhuiSegmentationSection_up;
	}
	/**
	 * The Segmentation setters take any double, including NaN or an _up below its _down, and store
	 * it unchanged.
	 */
	public void setJizhuiSegmentationSection_up(
			double jizhuiSegmentationSection_up) {
		this.jizhuiSegmentationSection_up = jizhuiSegmentationSection_up;
	}
	public double getJizhuiSegmentationSection_down() {
		return jizhuiSegmentationSection_down;
	}
	public void setJizhuiSegmentationSection_down(
			double jizhuiSegmentationSection_down) {
		this.jizhuiSegmentationSection_down = jizhuiSegmentationSection_down;
	}
	public double getZangfuRank() {
		return zangfuRank;
	}
	public void setZangfuRank(double zangfuRank) {
		this.zangfuRank = zangfuRank;
	}
	public double getZangfuNormalSection_up() {
		return zangfuNormalSection_up;
	}
	public void setZangfuNormalSection_up(double zangfuNormalSection_up) {
		this.zangfuNormalSection_up = zangfuNormalSection_up;
	}
	public double getZangfuNormalSection_down() {
		return zangfuNormalSection_down;
	}
	public void setZangfuNormalSection_down(double zangfuNormalSection_down) {
		this.zangfuNormalSection_down = zangfuNormalSection_down;
	}
	public double getZangfuSegmentationSection_up() {
		return zangfuSegmentationSection_up;
	}
	public void setZangfuSegmentationSection_up(
			double zangfuSegmentationSection_up) {
		this.zangfuSegmentationSection_up = zangfuSegmentationSection_up;
	}
	public double getZangfuSegmentationSection_down() {
		return zangfuSegmentationSection_down;
	}
	public void setZangfuSegmentationSection_down(
			double zangfuSegmentationSection_down) {
		this.zangfuSegmentationSection_down = zangfuSegmentationSection_down;
	}
	public double getXiaohuaRank() {
		return xiaohuaRank;
	}
	public void setXiaohuaRank(double xiaohuaRank) {
		this.xiaohuaRank = xiaohuaRank;
	}
	public double getXiaohuaNormalSection_up() {
		return xiaohuaNormalSection_up;
	}
	public void setXiaohuaNormalSection_up(double xiaohuaNormalSection_up) {
		this.xiaohuaNormalSection_up = xiaohuaNormalSection_up;
	}
	public double getXiaohuaNormalSection_down() {
		return xiaohuaNormalSection_down;
	}
	public void setXiaohuaNormalSection_down(double xiaohuaNormalSection_down) {
		this.xiaohuaNormalSection_down = xiaohuaNormalSection_down;
	}
	public double getXiaohuaSegmentationSection_up() {
		return xiaohuaSegmentationSection_up;
	}
	public void setXiaohuaSegmentationSection_up(
			double xiaohuaSegmentationSection_up) {
		this.xiaohuaSegmentationSection_up = xiaohuaSegmentationSection_up;
	}
	public double getXiaohuaSegmentationSection_down() {
		return xiaohuaSegmentationSection_down;
	}
	public void setXiaohuaSegmentationSection_down(
			double xiaohuaSegmentationSection_down) {
		this.xiaohuaSegmentationSection_down = xiaohuaSegmentationSection_down;
	}
	public double getMiniaoRank() {
		return miniaoRank;
	}
	public void setMiniaoRank(double miniaoRank) {
		this.miniaoRank = miniaoRank;
	}
	public double getMiniaoNormalSection_up() {
		return miniaoNormalSection_up;
	}
	public void setMiniaoNormalSection_up(double miniaoNormalSection_up) {
		this.miniaoNormalSection_up = miniaoNormalSection_up;
	}
	public double getMiniaoNormalSection_down() {
		return miniaoNormalSection_down;
	}
	public void setMiniaoNormalSection_down(double miniaoNormalSection_down) {
		this.miniaoNormalSection_down = miniaoNormalSection_down;
	}
	public double getMiniaoSegmentationSection_up() {
		return miniaoSegmentationSection_up;
	}
	public void setMiniaoSegmentationSection_up(
			double miniaoSegmentationSection_up) {
		this.miniaoSegmentationSection_up = miniaoSegmentationSection_up;
	}
	public double getMiniaoSegmentationSection_down() {
		return miniaoSegmentationSection_down;
	}
	public void setMiniaoSegmentationSection_down(
			double miniaoSegmentationSection_down) {
		this.miniaoSegmentationSection_down = miniaoSegmentationSection_down;
	}
	
	
	
}
