/*
 * Serializable holder for one health report: a patient, a record id, a creation time, two numeric
 * results and five ReportGroup sections, each reached through a plain getter and setter pair. No
 * method checks or derives anything, so each field holds whatever the last setter stored. Unset
 * object fields stay null and the two doubles stay 0.0.
 */
package cn.com.cyroro.ws.service.vo.falth.report;

import cn.com.cyroro.ws.service.vo.falth.user.Patient;

import java.io.Serializable;
import java.util.Calendar;

public class DefaultReport implements Serializable {
	/**
	 * One double carries either reading named in its comment; the class keeps no marker of which
	 * applies, so callers must know the report kind.
	 */
	private double balance; // 体质平衡值, 五行平衡值
	private ReportGroup fiveElementItems; // 五输穴
	private ReportGroup meridianItems; // 经络
	private Patient patient;
	private ReportGroup products; // 建议商品
	private ReportGroup qixueItems; // 气血
	private String recordid; // 报告ID
	/**
	 * Shares the same either-or meaning as balance; nothing ties the two values to each other.
	 */
	private double score; // 体质总分, 五行总分
	private Calendar time; // 创建时间
	private ReportGroup vertebraItems; // 脊柱

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public ReportGroup getFiveElementItems() {
		return fiveElementItems;
	}

	public void setFiveElementItems(ReportGroup fiveElementItems) {
		this.fiveElementItems = fiveElementItems;
	}

	public ReportGroup getMeridianItems() {
		return meridianItems;
	}

	public void setMeridianItems(ReportGroup meridianItems) {
		this.meridianItems = meridianItems;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public ReportGroup getProducts() {
		return products;
	}

	public void setProducts(ReportGroup products) {
		this.products = products;
	}

	public ReportGroup getQixueItems() {
		return qixueItems;
	}

	public void setQixueItems(ReportGroup qixueItems) {
		this.qixueItems = qixueItems;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public Calendar getTime() {
		return time;
	}

	/**
	 * Stores the caller's Calendar object itself, so later changes made through that reference
	 * show up in this report too.
	 */
	public void setTime(Calendar time) {
		this.time = time;
	}

	public ReportGroup getVertebraItems() {
		return vertebraItems;
	}

	public void setVertebraItems(ReportGroup vertebraItems) {
		this.vertebraItems = vertebraItems;
	}

}
