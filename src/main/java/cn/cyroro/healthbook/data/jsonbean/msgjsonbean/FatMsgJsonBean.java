/*
 * Declares an empty type with no fields, getters or setters.
 */
package cn.cyroro.healthbook.data.jsonbean.msgjsonbean;

public class FatMsgJsonBean {
}
