package cn.com.cyroro.ws.service.vo.data;

/**
 * A disease-assessment report: the disease modes it assessed.
 */
public class XikeReport extends AbstractData {
	private String[] modes;

	public String[] getModes() {
		return modes;
	}

	public void setModes(String[] modes) {
		this.modes = modes;
	}
}
