/*
 * Serializable report holder that shares products, recordid, score, time and vertebraItems with
 * DefaultReport, but carries tiZhiItems instead of a patient, balance and the other groups.
 * Neither class extends the other, so moving data between them means copying each field by hand.
 */
package cn.com.cyroro.ws.service.vo.falth.report;

import java.io.Serializable;
import java.util.Calendar;

public class VertTizhiReport implements Serializable {
	private ReportGroup products; // 建议商品
	private String recordid; // 报告ID
	private double score; // 总分
	private ReportGroup tiZhiItems; // 体质
	private Calendar time; // 创建时间
	private ReportGroup vertebraItems; // 脊柱

	public ReportGroup getProducts() {
		return products;
	}

	public void setProducts(ReportGroup products) {
		this.products = products;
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

	public ReportGroup getTiZhiItems() {
		return tiZhiItems;
	}

	public void setTiZhiItems(ReportGroup tiZhiItems) {
		this.tiZhiItems = tiZhiItems;
	}

	public Calendar getTime() {
		return time;
	}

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
