/*
 * Thin wrapper over fastjson plus helpers that pull a JSON reply out of a SOAP response and read
 * its code and msg entries.
 */
package cn.com.cyroro.ws.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class JSONUtil {

	/**
	 * 全局序列化特性
	 */
	private final static SerializerFeature[] features = {
			SerializerFeature.WriteNullBooleanAsFalse,
			SerializerFeature.WriteNullListAsEmpty,
			SerializerFeature.WriteNullStringAsEmpty };

	/**
	 * Parses with fastjson defaults; the features array below affects only output.
	 */
	public final static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public final static String toJSONString(Object obj) {
		// Null Boolean, List and String fields are written as false, [] and "" instead of null.
		return JSON.toJSONString(obj, features);
	}

	public static Map getMapFromReturnObject(SoapObject response) {
		// Expects a property named "return" whose text is a JSON object.
		String mapJSON = response.getProperty("return").toString();
		Map retMap = JSONUtil.parseObject(mapJSON, Map.class);
		return retMap;
	}

	public static int getCodeFromMap(Map map) {
		// A missing "code" makes get return null and toString throw; non-integer text fails in
		// Integer.valueOf.
		return Integer.valueOf(map.get("code").toString());
	}

	public static String getMsgFromMap(Map map) {
		return map.get("msg").toString();
	}
}
