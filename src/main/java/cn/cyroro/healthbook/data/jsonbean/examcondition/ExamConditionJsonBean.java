/*
 * Holds one exam condition record as plain mutable fields: two device identifiers, an exam time
 * and an address, each kept as an unparsed String, plus a nested OtherJsonBean. Nothing is
 * checked, so any field, including other, may be null.
 */
package cn.cyroro.healthbook.data.jsonbean.examcondition;

public class ExamConditionJsonBean {
	String terminalDeviceId;
	String examDeviceId;
	String examTime;
	String address;
	OtherJsonBean other;
	/**
	 * Leaves every field null until the setters fill them in.
	 */
	public ExamConditionJsonBean(){}
	/**
	 * Stores the given OtherJsonBean reference as passed, so later changes made through that
	 * object show up here too.
	 */
	public ExamConditionJsonBean(String terminalDeviceId, String examDeviceId, String examTime, String address, OtherJsonBean other) {
		this.terminalDeviceId = terminalDeviceId;
		this.examDeviceId = examDeviceId;
		this.examTime = examTime;
		this.address = address;
		this.other = other;
	}
	public String getTerminalDeviceId() {
		return terminalDeviceId;
	}
	public void setTerminalDeviceId(String terminalDeviceId) {
		this.terminalDeviceId = terminalDeviceId;
	}
	public String getExamDeviceId() {
		return examDeviceId;
	}
	public void setExamDeviceId(String examDeviceId) {
		this.examDeviceId = examDeviceId;
	}
	public String getExamTime() {
		return examTime;
	}
	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public OtherJsonBean getOther() {
		return other;
	}
	public void setOther(OtherJsonBean other) {
		this.other = other;
	}
}
