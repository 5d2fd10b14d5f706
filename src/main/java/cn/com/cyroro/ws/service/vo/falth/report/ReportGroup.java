/*
 * Serializable pair of a group name and its list of ReportItem entries; setItems keeps the list
 * reference it is given, and the list is null until it is set.
 */
package cn.com.cyroro.ws.service.vo.falth.report;

import java.io.Serializable;
import java.util.List;

/**
 * A named part of a report and its items.
 */
public class ReportGroup implements Serializable {
	private String name;
	private List<ReportItem> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ReportItem> getItems() {
		return items;
	}

	public void setItems(List<ReportItem> items) {
		this.items = items;
	}
}
