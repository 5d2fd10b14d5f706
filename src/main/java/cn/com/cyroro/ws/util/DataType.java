/*
 * Maps each constant to a data class by name, loads that class by reflection and parses JSON text
 * into it as AbstractData.
 */
package cn.com.cyroro.ws.util;

import cn.com.cyroro.ws.service.vo.data.AbstractData;

import com.alibaba.fastjson.JSON;

public enum DataType {
	Diabetes, Hypertension, Selfcare, TCMPhysique, XikeReport;

	private static final String DATA_PREFIX = "cn.com.cyroro.ws.service.vo.data.";

	@Override
	public String toString() {
		// For example TCMPhysique yields "cn.com.cyroro.ws.service.vo.data.TCMPhysique"; renaming
		// a constant breaks the lookup unless the class is renamed too.
		return DATA_PREFIX + this.name();
	}

	public AbstractData generateData(String data) {
		try {
			Class dataClass = getDataTypeClass();
			return (AbstractData) JSON.parseObject(data, dataClass);
		} catch (Exception e) {
			// Any failure, whether a missing class, bad JSON or a failed cast, becomes an
			// unchecked exception.
			throw new RuntimeException("", e);
		}
	}

	public Class getDataTypeClass() throws ClassNotFoundException {
		return Class.forName(toString());
	}

}
