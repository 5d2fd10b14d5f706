package cn.com.cyroro.ws.service.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: its number, its size, how many pages there are and the page's rows.
 */
public class Page<T> implements Serializable {
	private int currentPage;
	private int pageSize;
	private int totalPages;
	private List<T> resultList;

	public Page(int currentPage, int pageSize) {
		this.currentPage = currentPage;
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public List<T> getResultList() {
		return resultList;
	}

	public void setResultList(List<T> resultList) {
		this.resultList = resultList;
	}
}
