package cn.cyroro.healthbook.data.jsonbean.examcondition;

/**
 * The "other" block of an exam condition and of a print-report request. Fields left null are left
 * out of the JSON.
 */
public class OtherJsonBean {
	String activityId;
	String healthyId;
	String cnmCacheid;
	String callId;
	String terminalDeviceId;

	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getHealthyId() {
		return healthyId;
	}
	public void setHealthyId(String healthyId) {
		this.healthyId = healthyId;
	}
	public String getCnmCacheid() {
		return cnmCacheid;
	}
	public void setCnmCacheid(String cnmCacheid) {
		this.cnmCacheid = cnmCacheid;
	}
	public String getCallId() {
		return callId;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
	public String getTerminalDeviceId() {
		return terminalDeviceId;
	}
	public void setTerminalDeviceId(String terminalDeviceId) {
		this.terminalDeviceId = terminalDeviceId;
	}
}
