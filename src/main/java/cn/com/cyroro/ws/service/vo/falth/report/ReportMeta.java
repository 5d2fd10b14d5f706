package cn.com.cyroro.ws.service.vo.falth.report;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One line of a user's report list: the report's id, whose it is, its total score and when it was made.
 */
public class ReportMeta implements Serializable {
	private String recordid; // 报告ID
	private String userid;
	private double score; // 总分
	private Calendar time; // 创建时间

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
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

	public void setTime(Calendar time) {
		this.time = time;
	}
}
