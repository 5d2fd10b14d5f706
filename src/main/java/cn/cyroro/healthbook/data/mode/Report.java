/*
 * Holds the values of one health report as a serializable data object with no behaviour of its
 * own: callers fill it through one of three constructors or through the setters, then read it back
 * through the getters. Fields fall into groups by name prefix (body, shengwudian, xueya, xueyang,
 * niaosuan, danguchun, xuehongdanbai, xuetang). Most groups pair String values and _xia strings
 * with ArrayList<String> lists ending in _YY, plus result or suggest text. Nothing is checked,
 * converted or copied: every constructor and setter stores the reference it is given, and every
 * getter hands back that same reference.
 */
package cn.cyroro.healthbook.data.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Writing an instance out includes every field, because none is static or transient. ArrayList and
 * String are serializable and the four float fields are primitives, so a field changed to a
 * non-serializable type would make writing any instance fail.
 */
public class Report implements Serializable{
	/**
	 * The only list without a group prefix; like every other list here it is null until a
	 * constructor or setter supplies one.
	 */
	private ArrayList<String> all_XX;
	/**
	 * Lists in this class hold String elements only, so any number kept in them must be formatted
	 * by the caller and parsed again by whoever reads it.
	 */
	private ArrayList<String> body_weight_YY;
	private ArrayList<String> body_height_YY;
	/**
	 * Measured values in this group are kept as text, not numbers, so null, an empty string and
	 * non-numeric text are all accepted and stored exactly as given.
	 */
	private String body_weight;
	private String body_weight_xia;
	private String body_height;
	private String body_height_xia;
	/**
	 * Stored as supplied and never computed from body_weight and body_height, so the three can
	 * disagree if a caller updates one without the others.
	 */
	private String body_BMI;
	private String body_BMI_xia;
	/**
	 * Result and suggestion text are set independently of the values they describe; nothing keeps
	 * them in step when a value changes.
	 */
	private String body_body_Result;
	private String body_body_Suggest;
	
	/**
	 * The four shengwudian lists are declared in the order zangfu, xiaohua, jizhui, miniao, while
	 * their values below run zangfu, jizhui, xiaohua, miniao; both constructors take their
	 * arguments in these same two orders.
	 */
	private ArrayList<String> shengwudian_zangfu_YY;
	private ArrayList<String> shengwudian_xiaohua_YY;
	private ArrayList<String> shengwudian_jizhui_YY;
	private ArrayList<String> shengwudian_miniao_YY;
	private String shengwudian_result;
	/**
	 * Unlike every other value field, the four shengwudian values are float primitives, so they
	 * start at 0.0f rather than null, and an unset value cannot be told apart from a real zero.
	 */
	private float shengwudian_zangfu;
	/**
	 * Spelled without an underscore before xia, unlike shengwudian_xiaohua_xia; the accessors keep
	 * each spelling, so callers must use getShengwudian_zangfuxia but getShengwudian_xiaohua_xia.
	 */
	private String shengwudian_zangfuxia;
	private float shengwudian_jizhui;
	private String shengwudian_jizhuixia;
	private float shengwudian_xiaohua;
	private String shengwudian_xiaohua_xia;
	private float shengwudian_miniao;
	private String shengwudian_miniao_xia;
	
	/**
	 * The xueya group is the last one that both full constructors set.
	 */
	private ArrayList<String> xueya_gaoya_YY;
	private ArrayList<String> xueya_diya_YY;
	private String xueya_gaoya;
	private String xueya_gaoya_xia;
	private String xueya_diya;
	private String xueya_diya_xia;
	private String xueya_xinlv;
	private String xueya_xinlv_xia;
	private String xueya_result;
	private String xueya_suggest;
	
	/**
	 * From here to the end of the field list, values are set only by the longest constructor or by
	 * setters; the shorter constructor leaves every one of them null.
	 */
	private ArrayList<String> xueyang_YY;
	private String xueyang_result;
	private String xueyang;
	private String xueyang_xia;
	private String xueyang_suggest;
	
	/**
	 * The niaosuan, danguchun and xuehongdanbai lists are declared together here, apart from the
	 * values they go with further down.
	 */
	private ArrayList<String> niaosuan_YY;
		
	private ArrayList<String> danguchun_YY;
		
	private ArrayList<String> xuehongdanbai_YY;
	
	/**
	 * xuetang has only a value and a suggestion: there is no list and no _xia string for it.
	 */
	private String xuetang;
	private String xuetang_suggest;
	
	private String niaosuan;
	private String niaosuan_xia;
	private String niaosuan_suggest;
		
	private String danguchun;
	private String danguchun_xia;
	private String danguchun_suggest;
	
	private String xuehongdanbai;
	private String xuehongdanbai_xia;
	private String xuehongdanbai_suggest;
	
	/**
	 * Leaves every reference field null and the four float fields at 0.0f, so any value read later
	 * must first be set, or the caller must handle null from the getters.
	 */
	public Report(){}


	


	/**
	 * Parameters are positional and follow field declaration order, so swapping two adjacent
	 * String arguments compiles and silently stores values in the wrong fields; for example,
	 * passing body_weight_xia text where body_weight is expected fills body_weight with that text.
	 */
	public Report(ArrayList<String> all_XX,
			ArrayList<String> body_weight_YY,
			ArrayList<String> body_height_YY, String body_weight,
			String body_weight_xia, String body_height,
			String body_height_xia, String body_BMI, String body_BMI_xia,
			String body_body_Result, String body_body_Suggest,
			ArrayList<String> shengwudian_zangfu_YY,
			ArrayList<String> shengwudian_xiaohua_YY,
			ArrayList<String> shengwudian_jizhui_YY,
			ArrayList<String> shengwudian_miniao_YY,
			String shengwudian_result, float shengwudian_zangfu,
			String shengwudian_zangfuxia, float shengwudian_jizhui,
			String shengwudian_jizhuixia, float shengwudian_xiaohua,
			String shengwudian_xiaohua_xia, float shengwudian_miniao,
			String shengwudian_miniao_xia,
			ArrayList<String> xueya_gaoya_YY,
			ArrayList<String> xueya_diya_YY, String xueya_gaoya,
			String xueya_gaoya_xia, String xueya_diya,
			String xueya_diya_xia, String xueya_xinlv,
			String xueya_xinlv_xia, String xueya_result,
			String xueya_suggest, ArrayList<String> xueyang_YY,
			String xueyang_result, String xueyang, String xueyang_xia,
			String xueyang_suggest, ArrayList<String> niaosuan_YY,
			ArrayList<String> danguchun_YY,
			ArrayList<String> xuehongdanbai_YY, String xuetang,
			String xuetang_suggest, String niaosuan,
			String niaosuan_xia, String niaosuan_suggest,
			String danguchun, String danguchun_xia,
			String danguchun_suggest, String xuehongdanbai,
			String xuehongdanbai_xia, String xuehongdanbai_suggest) {
		super();
		// Each assignment keeps the caller's reference, so a list passed in is the same object the
		// caller still holds, and later edits on either side show in both.
		this.all_XX = all_XX;
		this.body_weight_YY = body_weight_YY;
		this.body_height_YY = body_height_YY;
		this.body_weight = body_weight;
		this.body_weight_xia = body_weight_xia;
		this.body_height = body_height;
		this.body_height_xia = body_height_xia;
		this.body_BMI = body_BMI;
		this.body_BMI_xia = body_BMI_xia;
		this.body_body_Result = body_body_Result;
		this.body_body_Suggest = body_body_Suggest;
		this.shengwudian_zangfu_YY = shengwudian_zangfu_YY;
		this.shengwudian_xiaohua_YY = shengwudian_xiaohua_YY;
		this.shengwudian_jizhui_YY = shengwudian_jizhui_YY;
		this.shengwudian_miniao_YY = shengwudian_miniao_YY;
		this.shengwudian_result = shengwudian_result;
		// The float parameters also accept int arguments by widening, so passing 3 stores 3.0f.
		this.shengwudian_zangfu = shengwudian_zangfu;
		this.shengwudian_zangfuxia = shengwudian_zangfuxia;
		this.shengwudian_jizhui = shengwudian_jizhui;
		this.shengwudian_jizhuixia = shengwudian_jizhuixia;
		this.shengwudian_xiaohua = shengwudian_xiaohua;
		this.shengwudian_xiaohua_xia = shengwudian_xiaohua_xia;
		this.shengwudian_miniao = shengwudian_miniao;
		this.shengwudian_miniao_xia = shengwudian_miniao_xia;
		this.xueya_gaoya_YY = xueya_gaoya_YY;
		this.xueya_diya_YY = xueya_diya_YY;
		this.xueya_gaoya = xueya_gaoya;
		this.xueya_gaoya_xia = xueya_gaoya_xia;
		this.xueya_diya = xueya_diya;
		this.xueya_diya_xia = xueya_diya_xia;
		this.xueya_xinlv = xueya_xinlv;
		this.xueya_xinlv_xia = xueya_xinlv_xia;
		this.xueya_result = xueya_result;
		this.xueya_suggest = xueya_suggest;
		this.xueyang_YY = xueyang_YY;
		this.xueyang_result = xueyang_result;
		this.xueyang = xueyang;
		this.xueyang_xia = xueyang_xia;
		this.xueyang_suggest = xueyang_suggest;
		this.niaosuan_YY = niaosuan_YY;
		this.danguchun_YY = danguchun_YY;
		this.xuehongdanbai_YY = xuehongdanbai_YY;
		this.xuetang = xuetang;
		this.xuetang_suggest = xuetang_suggest;
		this.niaosuan = niaosuan;
		this.niaosuan_xia = niaosuan_xia;
		this.niaosuan_suggest = niaosuan_suggest;
		this.danguchun = danguchun;
		this.danguchun_xia = danguchun_xia;
		this.danguchun_suggest = danguchun_suggest;
		this.xuehongdanbai = xuehongdanbai;
		this.xuehongdanbai_xia = xuehongdanbai_xia;
		this.xuehongdanbai_suggest = xuehongdanbai_suggest;
	}


	
	
	
	/**
	 * Takes the same leading parameters as the full constructor but stops after xueya_suggest, so
	 * the xueyang, niaosuan, danguchun, xuehongdanbai and xuetang fields stay null; for example,
	 * an instance built here returns null from getXuetang() until setXuetang is called.
	 */
	public Report(ArrayList<String> all_XX,
			ArrayList<String> body_weight_YY,
			ArrayList<String> body_height_YY, String body_weight,
			String body_weight_xia, String body_height,
			String body_height_xia, String body_BMI, String body_BMI_xia,
			String body_body_Result, String body_body_Suggest,
			ArrayList<String> shengwudian_zangfu_YY,
			ArrayList<String> shengwudian_xiaohua_YY,
			ArrayList<String> shengwudian_jizhui_YY,
			ArrayList<String> shengwudian_miniao_YY,
			String shengwudian_result, float shengwudian_zangfu,
			String shengwudian_zangfuxia, float shengwudian_jizhui,
			String shengwudian_jizhuixia, float shengwudian_xiaohua,
			String shengwudian_xiaohua_xia, float shengwudian_miniao,
			String shengwudian_miniao_xia,
			ArrayList<String> xueya_gaoya_YY,
			ArrayList<String> xueya_diya_YY, String xueya_gaoya,
			String xueya_gaoya_xia, String xueya_diya,
			String xueya_diya_xia, String xueya_xinlv,
			String xueya_xinlv_xia, String xueya_result,
			String xueya_suggest) {
		super();
		this.all_XX = all_XX;
		this.body_weight_YY = body_weight_YY;
		this.body_height_YY = body_height_YY;
		this.body_weight = body_weight;
		this.body_weight_xia = body_weight_xia;
		this.body_height = body_height;
		this.body_height_xia = body_height_xia;
		this.body_BMI = body_BMI;
		this.body_BMI_xia = body_BMI_xia;
		this.body_body_Result = body_body_Result;
		this.body_body_Suggest = body_body_Suggest;
		this.shengwudian_zangfu_YY = shengwudian_zangfu_YY;
		this.shengwudian_xiaohua_YY = shengwudian_xiaohua_YY;
		this.shengwudian_jizhui_YY = shengwudian_jizhui_YY;
		this.shengwudian_miniao_YY = shengwudian_miniao_YY;
		this.shengwudian_result = shengwudian_result;
		this.shengwudian_zangfu = shengwudian_zangfu;
		this.shengwudian_zangfuxia = shengwudian_zangfuxia;
		this.shengwudian_jizhui = shengwudian_jizhui;
		this.shengwudian_jizhuixia = shengwudian_jizhuixia;
		this.shengwudian_xiaohua = shengwudian_xiaohua;
		this.shengwudian_xiaohua_xia = shengwudian_xiaohua_xia;
		this.shengwudian_miniao = shengwudian_miniao;
		this.shengwudian_miniao_xia = shengwudian_miniao_xia;
		this.xueya_gaoya_YY = xueya_gaoya_YY;
		this.xueya_diya_YY = xueya_diya_YY;
		this.xueya_gaoya = xueya_gaoya;
		this.xueya_gaoya_xia = xueya_gaoya_xia;
		this.xueya_diya = xueya_diya;
		this.xueya_diya_xia = xueya_diya_xia;
		this.xueya_xinlv = xueya_xinlv;
		this.xueya_xinlv_xia = xueya_xinlv_xia;
		this.xueya_result = xueya_result;
		this.xueya_suggest = xueya_suggest;
	}





	/**
	 * Returns the stored list itself, so adding to or clearing it changes this report as well,
	 * including what is written if the report is serialized afterwards.
	 */
	public ArrayList<String> getAll_XX() {
		return all_XX;
	}


	/**
	 * Replaces the reference without copying; passing null is allowed, and the getter then returns
	 * null.
	 */
	public void setAll_XX(ArrayList<String> all_XX) {
		this.all_XX = all_XX;
	}


	public ArrayList<String> getBody_weight_YY() {
		return body_weight_YY;
	}


	public void setBody_weight_YY(ArrayList<String> body_weight_YY) {
		this.body_weight_YY = body_weight_YY;
	}


	public ArrayList<String> getBody_height_YY() {
		return body_height_YY;
	}


	public void setBody_height_YY(ArrayList<String> body_height_YY) {
		this.body_height_YY = body_height_YY;
	}


	/**
	 * String getters return null for anything never set, which includes every field after
	 * xueya_suggest when the shorter constructor built the object.
	 */
	public String getBody_weight() {
		return body_weight;
	}


	public void setBody_weight(String body_weight) {
		this.body_weight = body_weight;
	}


	public String getBody_weight_xia() {
		return body_weight_xia;
	}


	public void setBody_weight_xia(String body_weight_xia) {
		this.body_weight_xia = body_weight_xia;
	}


	public String getBody_height() {
		return body_height;
	}


	public void setBody_height(String body_height) {
		this.body_height = body_height;
	}


	public String getBody_height_xia() {
		return body_height_xia;
	}


	public void setBody_height_xia(String body_height_xia) {
		this.body_height_xia = body_height_xia;
	}


	public String getBody_BMI() {
		return body_BMI;
	}


	public void setBody_BMI(String body_BMI) {
		this.body_BMI = body_BMI;
	}


	public String getBody_BMI_xia() {
		return body_BMI_xia;
	}


	public void setBody_BMI_xia(String body_BMI_xia) {
		this.body_BMI_xia = body_BMI_xia;
	}


	public String getBody_body_Result() {
		return body_body_Result;
	}


	public void setBody_body_Result(String body_body_Result) {
		this.body_body_Result = body_body_Result;
	}


	public String getBody_body_Suggest() {
		return body_body_Suggest;
	}


	public void setBody_body_Suggest(String body_body_Suggest) {
		this.body_body_Suggest = body_body_Suggest;
	}


	/**
	 * The shengwudian list accessors, like all list accessors here, hand out and take in live
	 * references rather than copies.
	 */
	public ArrayList<String> getShengwudian_zangfu_YY() {
		return shengwudian_zangfu_YY;
	}


	public void setShengwudian_zangfu_YY(ArrayList<String> shengwudian_zangfu_YY) {
		this.shengwudian_zangfu_YY = shengwudian_zangfu_YY;
	}


	public ArrayList<String> getShengwudian_xiaohua_YY() {
		return shengwudian_xiaohua_YY;
	}


	public void setShengwudian_xiaohua_YY(
			ArrayList<String> shengwudian_xiaohua_YY) {
		this.shengwudian_xiaohua_YY = shengwudian_xiaohua_YY;
	}


	public ArrayList<String> getShengwudian_jizhui_YY() {
		return shengwudian_jizhui_YY;
	}


	public void setShengwudian_jizhui_YY(ArrayList<String> shengwudian_jizhui_YY) {
		this.shengwudian_jizhui_YY = shengwudian_jizhui_YY;
	}


	public ArrayList<String> getShengwudian_miniao_YY() {
		return shengwudian_miniao_YY;
	}


	public void setShengwudian_miniao_YY(ArrayList<String> shengwudian_miniao_YY) {
		this.shengwudian_miniao_YY = shengwudian_miniao_YY;
	}


	public String getShengwudian_result() {
		return shengwudian_result;
	}


	public void setShengwudian_result(String shengwudian_result) {
		this.shengwudian_result = shengwudian_result;
	}


	/**
	 * Returns 0.0f when the value was never set, the same result as a measured zero.
	 */
	public float getShengwudian_zangfu() {
		return shengwudian_zangfu;
	}


	public void setShengwudian_zangfu(float shengwudian_zangfu) {
		this.shengwudian_zangfu = shengwudian_zangfu;
	}


	/**
	 * The accessor name follows the field spelling without an underscore before xia, unlike the
	 * xiaohua and miniao accessors below.
	 */
	public String getShengwudian_zangfuxia() {
		return shengwudian_zangfuxia;
	}


	public void setShengwudian_zangfuxia(String shengwudian_zangfuxia) {
		this.shengwudian_zangfuxia = shengwudian_zangfuxia;
	}


	public float getShengwudian_jizhui() {
		return shengwudian_jizhui;
	}


	public void setShengwudian_jizhui(float shengwudian_jizhui) {
		this.shengwudian_jizhui = shengwudian_jizhui;
	}


	public String getShengwudian_jizhuixia() {
		return shengwudian_jizhuixia;
	}


	public void setShengwudian_jizhuixia(String shengwudian_jizhuixia) {
		this.shengwudian_jizhuixia = shengwudian_jizhuixia;
	}


	public float getShengwudian_xiaohua() {
		return shengwudian_xiaohua;
	}


	public void setShengwudian_xiaohua(float shengwudian_xiaohua) {
		this.shengwudian_xiaohua = shengwudian_xiaohua;
	}


	public String getShengwudian_xiaohua_xia() {
		return shengwudian_xiaohua_xia;
	}


	public void setShengwudian_xiaohua_xia(String shengwudian_xiaohua_xia) {
		this.shengwudian_xiaohua_xia = shengwudian_xiaohua_xia;
	}


	public float getShengwudian_miniao() {
		return shengwudian_miniao;
	}


	public void setShengwudian_miniao(float shengwudian_miniao) {
		this.shengwudian_miniao = shengwudian_miniao;
	}


	public String getShengwudian_miniao_xia() {
		return shengwudian_miniao_xia;
	}


	public void setShengwudian_miniao_xia(String shengwudian_miniao_xia) {
		this.shengwudian_miniao_xia = shengwudian_miniao_xia;
	}


	/**
	 * These xueya lists are filled by either full constructor, so they are the last lists still
	 * non-null after the shorter one when the caller passed them.
	 */
	public ArrayList<String> getXueya_gaoya_YY() {
		return xueya_gaoya_YY;
	}


	public void setXueya_gaoya_YY(ArrayList<String> xueya_gaoya_YY) {
		this.xueya_gaoya_YY = xueya_gaoya_YY;
	}


	public ArrayList<String> getXueya_diya_YY() {
		return xueya_diya_YY;
	}


	public void setXueya_diya_YY(ArrayList<String> xueya_diya_YY) {
		this.xueya_diya_YY = xueya_diya_YY;
	}


	public String getXueya_gaoya() {
		return xueya_gaoya;
	}


	public void setXueya_gaoya(String xueya_gaoya) {
		this.xueya_gaoya = xueya_gaoya;
	}


	public String getXueya_gaoya_xia() {
		return xueya_gaoya_xia;
	}


	public void setXueya_gaoya_xia(String xueya_gaoya_xia) {
		this.xueya_gaoya_xia = xueya_gaoya_xia;
	}


	public String getXueya_diya() {
		return xueya_diya;
	}


	public void setXueya_diya(String xueya_diya) {
		this.xueya_diya = xueya_diya;
	}


	public String getXueya_diya_xia() {
		return xueya_diya_xia;
	}


	public void setXueya_diya_xia(String xueya_diya_xia) {
		this.xueya_diya_xia = xueya_diya_xia;
	}


	public String getXueya_xinlv() {
		return xueya_xinlv;
	}


	public void setXueya_xinlv(String xueya_xinlv) {
		this.xueya_xinlv = xueya_xinlv;
	}


	public String getXueya_xinlv_xia() {
		return xueya_xinlv_xia;
	}


	public void setXueya_xinlv_xia(String xueya_xinlv_xia) {
		this.xueya_xinlv_xia = xueya_xinlv_xia;
	}


	public String getXueya_result() {
		return xueya_result;
	}


	public void setXueya_result(String xueya_result) {
		this.xueya_result = xueya_result;
	}


	public String getXueya_suggest() {
		return xueya_suggest;
	}


	public void setXueya_suggest(String xueya_suggest) {
		this.xueya_suggest = xueya_suggest;
	}


	/**
	 * Besides the longest constructor, this setter is the only way to fill the xueyang list.
	 */
	public ArrayList<String> getXueyang_YY() {
		return xueyang_YY;
	}


	public void setXueyang_YY(ArrayList<String> xueyang_YY) {
		this.xueyang_YY = xueyang_YY;
	}


	public String getXueyang_result() {
		return xueyang_result;
	}


	public void setXueyang_result(String xueyang_result) {
		this.xueyang_result = xueyang_result;
	}


	public String getXueyang() {
		return xueyang;
	}


	public void setXueyang(String xueyang) {
		this.xueyang = xueyang;
	}


	public String getXueyang_xia() {
		return xueyang_xia;
	}


	public void setXueyang_xia(String xueyang_xia) {
		this.xueyang_xia = xueyang_xia;
	}


	public String getXueyang_suggest() {
		return xueyang_suggest;
	}


	public void setXueyang_suggest(String xueyang_suggest) {
		this.xueyang_suggest = xueyang_suggest;
	}


	/**
	 * The niaosuan, danguchun and xuehongdanbai list accessors return null unless the longest
	 * constructor or the matching setter supplied a list.
	 */
	public ArrayList<String> getNiaosuan_YY() {
		return niaosuan_YY;
	}


	public void setNiaosuan_YY(ArrayList<String> niaosuan_YY) {
		this.niaosuan_YY = niaosuan_YY;
	}


	public ArrayList<String> getDanguchun_YY() {
		return danguchun_YY;
	}


	public void setDanguchun_YY(ArrayList<String> danguchun_YY) {
		this.danguchun_YY = danguchun_YY;
	}


	public ArrayList<String> getXuehongdanbai_YY() {
		return xuehongdanbai_YY;
	}


	public void setXuehongdanbai_YY(ArrayList<String> xuehongdanbai_YY) {
		this.xuehongdanbai_YY = xuehongdanbai_YY;
	}


	/**
	 * There is no _xia or list accessor for xuetang, only this value and its suggestion.
	 */
	public String getXuetang() {
		return xuetang;
	}


	public void setXuetang(String xuetang) {
		this.xuetang = xuetang;
	}


	public String getXuetang_suggest() {
		return xuetang_suggest;
	}


	public void setXuetang_suggest(String xuetang_suggest) {
		this.xuetang_suggest = xuetang_suggest;
	}


	public String getNiaosuan() {
		return niaosuan;
	}


	public void setNiaosuan(String niaosuan) {
		this.niaosuan = niaosuan;
	}


	public String getNiaosuan_xia() {
		return niaosuan_xia;
	}


	public void setNiaosuan_xia(String niaosuan_xia) {
		this.niaosuan_xia = niaosuan_xia;
	}


	public String getNiaosuan_suggest() {
		return niaosuan_suggest;
	}


	public void setNiaosuan_suggest(String niaosuan_suggest) {
		this.niaosuan_suggest = niaosuan_suggest;
	}


	public String getDanguchun() {
		return danguchun;
	}


	public void setDanguchun(String danguchun) {
		this.danguchun = danguchun;
	}


	public String getDanguchun_xia() {
		return danguchun_xia;
	}


	public void setDanguchun_xia(String danguchun_xia) {
		this.danguchun_xia = danguchun_xia;
	}


	public String getDanguchun_suggest() {
		return danguchun_suggest;
	}


	public void setDanguchun_suggest(String danguchun_suggest) {
		this.danguchun_suggest = danguchun_suggest;
	}


	public String getXuehongdanbai() {
		return xuehongdanbai;
	}


	public void setXuehongdanbai(String xuehongdanbai) {
		this.xuehongdanbai = xuehongdanbai;
	}


	public String getXuehongdanbai_xia() {
		return xuehongdanbai_xia;
	}


	public void setXuehongdanbai_xia(String xuehongdanbai_xia) {
		this.xuehongdanbai_xia = xuehongdanbai_xia;
	}


	public String getXuehongdanbai_suggest() {
		return xuehongdanbai_suggest;
	}


	/**
	 * Like every setter here, stores the argument without checking it, so null or empty text
	 * replaces whatever value was held before.
	 */
	public void setXuehongdanbai_suggest(String xuehongdanbai_suggest) {
		this.xuehongdanbai_suggest = xuehongdanbai_suggest;
	}


	
	
	
}
