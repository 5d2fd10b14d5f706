/*
 * Serializable holder of one child account's id, name, age, sex and origin, read and written only
 * through its getters and setters.
 */
package cn.com.cyroro.ws.service.vo;

import java.io.Serializable;

/**
 * A child account as createChildrenAccount makes it (sex true: male, false: female).
 */
public class ChildUser implements Serializable {
	private String id;
	private String name;
	/**
	 * An int, so a child whose age was never set reads as 0.
	 */
	private int age;
	/**
	 * A boolean defaults to false, so a child whose sex was never set reads as female.
	 */
	private boolean sex;
	private String from;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public boolean isSex() {
		return sex;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
