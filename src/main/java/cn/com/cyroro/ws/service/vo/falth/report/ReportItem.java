/*
 * Serializable holder for one scored item of a report: its id, name, level, value, picture path,
 * creation time and three numbered pairs of description and report text. Only getters and setters
 * are present, with no checks or conversions, so null strings and zero numbers pass through
 * unchanged.
 */
package cn.com.cyroro.ws.service.vo.falth.report;

import java.io.Serializable;
import java.util.Calendar;

public class ReportItem implements Serializable {
	/**
	 * The numeric suffix pairs fields: desStr_1 goes with rptStr_1, desStr_2 with rptStr_2,
	 * desStr_3 with rptStr_3, and each pair covers the topic named in its comments.
	 */
	private String desStr_1; // 体寒描述
	private String desStr_2; // 心理状态描述
	private String desStr_3; // 口味偏好描述
	private String itemid; // 项目ID
	/**
	 * Level is a float while value is a double; a caller holding a double level must cast it,
	 * keeping only about seven significant digits.
	 */
	private float level; // 项目等级
	private String name; // 项目名称
	/**
	 * Kept as a relative path string; nothing here resolves it against a base location.
	 */
	private String pic_relativePath; // 图片资源，项目定制
	private String rptStr_1; // 体寒部分报告
	private String rptStr_2; // 心理状态部分报告
	private String rptStr_3; // 口味偏好部分报告
	private Calendar utcTime; // 创建时间
	private double value; // 项目值

	public String getDesStr_1() {
		return desStr_1;
	}

	public void setDesStr_1(String desStr_1) {
		this.desStr_1 = desStr_1;
	}

	public String getDesStr_2() {
		return desStr_2;
	}

	public void setDesStr_2(String desStr_2) {
		this.desStr_2 = desStr_2;
	}

	public String getDesStr_3() {
		return desStr_3;
	}

	public void setDesStr_3(String desStr_3) {
		this.desStr_3 = desStr_3;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(float level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_relativePath() {
		return pic_relativePath;
	}

	public void setPic_relativePath(String pic_relativePath) {
		this.pic_relativePath = pic_relativePath;
	}

	public String getRptStr_1() {
		return rptStr_1;
	}

	public void setRptStr_1(String rptStr_1) {
		this.rptStr_1 = rptStr_1;
	}

	public String getRptStr_2() {
		return rptStr_2;
	}

	public void setRptStr_2(String rptStr_2) {
		this.rptStr_2 = rptStr_2;
	}

	public String getRptStr_3() {
		return rptStr_3;
	}

	public void setRptStr_3(String rptStr_3) {
		this.rptStr_3 = rptStr_3;
	}

	public Calendar getUtcTime() {
		return utcTime;
	}

	/**
	 * As with any Calendar setter here, the object is stored by reference, not copied.
	 */
	public void setUtcTime(Calendar utcTime) {
		this.utcTime = utcTime;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

}
