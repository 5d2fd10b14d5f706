/*
 * Holds one diabetes follow-up record as plain fields, each with a getter and a setter, on top of
 * what it inherits from AbstractData. Data enters only through the setters and leaves only through
 * the getters. No method here reads one field to compute another, validates input or converts
 * types. Measurements and free text are kept as String, coded answers as int, and event times as
 * java.util.Date. Most int codes start at -1, so a code that was never set reads -1, while the
 * three medication_unit fields start at 0. Any setter may be called in any order.
 */
package cn.com.cyroro.ws.service.vo.data;

import java.util.Date;

/**
 * 糖尿病
 *
 */
public class Diabetes extends AbstractData {
	/**
	 * Free text, null until set; nothing here splits or checks the listed symptoms.
	 */
	private String symptom;  // 临床症状 食多
	private String drink_class;  // 饮酒种类
	/**
	 * Blood pressure values are kept as text, so "120" and any non-numeric string are stored
	 * alike; a caller must parse and range-check them itself.
	 */
	private String blood_pressure_shousuo;  // 收缩压
	private String blood_pressure_shuzhang;  // 舒张压
	/**
	 * The goal and the current weight below are separate strings, and nothing here compares or
	 * links them.
	 */
	private String body_weight_goal;  //体重目标
	private String body_weight;  // 体重
	private String body_height;  // 身高
	/**
	 * Stored exactly as given. Nothing here derives it from body_weight and body_height, so the
	 * three values can disagree unless the caller keeps them in step.
	 */
	private String bmi;  // BMI
	/**
	 * Plain text, null until set; no code here ties it to any of the int follow-up codes below.
	 */
	private String lostFollowUpResult;  // 失访结果
	private String confirmed_department;  // 确诊单位
	/**
	 * The values at first diagnosis are kept apart from the current fasting_blood_glucose and
	 * postprandial_plasma_glucose fields further down, so setting one pair leaves the other pair
	 * unchanged.
	 */
	private String create_fasting_blood_glucose;  // 初发空腹血糖
	private String create_PBG;  // 初发餐时后2h血糖
	/**
	 * The -1 start lies outside the codes 1 to 3 listed beside it, so a record whose pulse was
	 * never set reads as none of them.
	 */
	private int dorsalis_pedis_pulse = -1;  //足背动脉搏动 1:无 2:有 3:弱
	/**
	 * The two "other" fields are separate, with their own accessors; writing one leaves the other
	 * as it was.
	 */
	private String other;  // 其他
	private String sym_other;  // 其他
	/**
	 * Each habit is held as a pair of strings, a current value and a goal. Nothing here compares a
	 * pair or checks that the goal is set when the current value is.
	 */
	private String smoking;  // 吸烟
	private String smoking_goal;  // 吸烟目标
	private String alcohol;  // 饮酒
	private String alcohol_goal;  // 饮酒目标
	private String sport;  // 运动
	private String sport_goal;  // 运动目标
	private String sport_time;  // 运动时长
	private String sport_time_goal;  // 运动时长目标
	private String staple_food_quantity;  // 主食量
	private String staple_food_quantity_goal;  // 主食量目标

	/**
	 * Every coded int from here to reduceBodyWeight starts at -1, so a getter returns -1 until its
	 * setter has run. The setters accept any int, -1 included.
	 */
	private int psychological = -1;  // 心理情况
	private int according_medical = -1;  // 遵医情况
	private int medication_adherence = -1;  // 服药依从性
	private int adverse_drug_reactions = -1;  // 药物不良反应
	/**
	 * Unlike its neighbours it carries no label, but it follows the same -1 start and the same
	 * unchecked setter.
	 */
	private int hypoglycemia_reaction = -1;
	private int familyHistory = -1;  // 家族史
	private int followUpFunction = -1;  // 家庭与社会功能
	private int followUpZhuanFang = -1;  // 转访
	/**
	 * Only the two cases named in the label are recorded, but the field itself is a bare int with
	 * no check against them.
	 */
	private int types_of_cases = -1;  // 增补单元转入 or 无条件转移
	private int reduceBodyWeight = -1;  // 减重情况

	/**
	 * Up to three drugs are held in numbered slots. Every field ending in or containing the same
	 * digit (name, usage, dosage, unit, dose, schedule, other) belongs to that drug. There is no
	 * array, so a fourth drug needs a new set of fields and accessors.
	 */
	private String drug1;  // 药名 种类1
	private String drug2;  // 药名 种类2
	private String drug3;  // 药名 种类3
	private String drug1Usage;  // 用法
	private String drug2Usage;  // 用法
	private String drug3Usage;  // 用法
	private String drug1Dosage;  // 剂量
	private String drug2Dosage;  // 剂量
	private String drug3Dosage;  // 剂量

	/**
	 * These three ints are not initialised, so Java starts them at 0 rather than -1. A caller that
	 * uses -1 to mean "unset" for the other codes cannot do so here.
	 */
	private int medication_unit1;  // 增减药物
	private int medication_unit2;  // 增减药物
	private int medication_unit3;  // 增减药物

	/**
	 * The per-dose amount is text, with no unit or number check.
	 */
	private String drug1_each_dose;  // 每次剂量
	private String drug2_each_dose;  // 每次剂量
	private String drug3_each_dose;  // 每次剂量

	/**
	 * These fields form a grid of four times of day by three drugs, twelve strings in all, with
	 * each string stored as given. The three describe fields after them add one free-text note per
	 * drug.
	 */
	private String drug1_morning_computation;  // 早
	private String drug2_morning_computation;  // 早
	private String drug3_morning_computation;  // 早
	private String drug1_noon_computation;  // 中
	private String drug2_noon_computation;  // 中
	private String drug3_noon_computation;  // 中
	private String drug1_night_computation;  // 晚
	private String drug2_night_computation;  // 晚
	private String drug3_night_computation;  // 晚
	private String drug1_before_sleep_computation;  // 睡前
	private String drug2_before_sleep_computation;  // 睡前
	private String drug3_before_sleep_computation;  // 睡前
	private String drug1_medical_other_describe;  // 其他
	private String drug2_medical_other_describe;  // 其他
	private String drug3_medical_other_describe;  // 其他

	/**
	 * Lab results are text, so units and decimal form are whatever the caller supplies; nothing
	 * here parses them or compares them with the values at first diagnosis.
	 */
	private String fasting_blood_glucose;  // 空腹血糖
	private String postprandial_plasma_glucose;  // 餐后2小时血糖
	private String glycated_hemoglobin;  // 糖化血红蛋白
	private String TC_value;  // 总胆固醇
	private String HDL_value;  // 高密度脂蛋白胆固醇
	private String LDL_value;  // 低密度脂蛋白胆固醇
	private String blood_fat_value;  // 三酰甘油

	/**
	 * Each name pairs with the complication_time of the same digit, for example complication_name2
	 * with complication_time2. Nothing enforces that both of a pair are set, and the five slots
	 * need not be filled in order.
	 */
	private String complication_name1;  // 并发症名称
	private String complication_name2;  // 并发症名称
	private String complication_name3;  // 并发症名称
	private String complication_name4;  // 并发症名称
	private String complication_name5;  // 并发症名称

	/**
	 * Every Date field is null until set. The setters keep the very object passed in, so a caller
	 * that later changes that Date also changes this record.
	 */
	private Date complication_time1;  // 发现时间
	private Date complication_time2;  // 发现时间
	private Date complication_time3;  // 发现时间
	private Date complication_time4;  // 发现时间
	private Date complication_time5;  // 发现时间

	/**
	 * Only one examination time is kept, and it covers all the lab values above.
	 */
	private Date auxiliary_examination_date;  // 辅助检查时间

	private Date confirmedTime;  // 确诊时间

	/**
	 * Starts at -1 like the other coded ints, and its setter takes any int.
	 */
	private int follow_up_evaluation = -1;  // 随访评估

	/**
	 * The accessors carry this field's spelling, so callers must use getReferral_reson and
	 * setReferral_reson. Renaming the field means renaming both methods and every caller.
	 */
	private String referral_reson;   // 转诊原因
	private String referral_mechanism;   // 转诊机构
	private String referral_category;   // 转诊类别
	/**
	 * Null until set. No code here checks that it falls after any other date in the record.
	 */
	private Date next_follow_up_date; // 下次随访时间
	/**
	 * Starts at -1, below any star count. The setter does not bound the value, so a caller must
	 * keep it within its star scale.
	 */
	private int satisfaction = -1; // 满意度星级
	/**
	 * The path is only stored; nothing here checks that a file exists there or reads it.
	 */
	private String voicePath; // 音频路径

	/**
	 * Each getter returns its field as stored, and each setter overwrites it with no check. Null
	 * is accepted for every String and Date field.
	 */
	public String getSymptom() {
		return symptom;
	}
	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}
	public String getDrink_class() {
		return drink_class;
	}
	public void setDrink_class(String drink_class) {
		this.drink_class = drink_class;
	}
	public String getBlood_pressure_shousuo() {
		return blood_pressure_shousuo;
	}
	public void setBlood_pressure_shousuo(String blood_pressure_shousuo) {
		this.blood_pressure_shousuo = blood_pressure_shousuo;
	}
	public String getBlood_pressure_shuzhang() {
		return blood_pressure_shuzhang;
	}
	public void setBlood_pressure_shuzhang(String blood_pressure_shuzhang) {
		this.blood_pressure_shuzhang = blood_pressure_shuzhang;
	}
	public String getBody_weight_goal() {
		return body_weight_goal;
	}
	public void setBody_weight_goal(String body_weight_goal) {
		this.body_weight_goal = body_weight_goal;
	}
	public String getBody_weight() {
		return body_weight;
	}
	public void setBody_weight(String body_weight) {
		this.body_weight = body_weight;
	}
	public String getBody_height() {
		return body_height;
	}
	public void setBody_height(String body_height) {
		this.body_height = body_height;
	}
	public String getBmi() {
		return bmi;
	}
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}
	public String getLostFollowUpResult() {
		return lostFollowUpResult;
	}
	public void setLostFollowUpResult(String lostFollowUpResult) {
		this.lostFollowUpResult = lostFollowUpResult;
	}
	public String getConfirmed_department() {
		return confirmed_department;
	}
	public void setConfirmed_department(String confirmed_department) {
		this.confirmed_department = confirmed_department;
	}
	public String getCreate_fasting_blood_glucose() {
		return create_fasting_blood_glucose;
	}
	public void setCreate_fasting_blood_glucose(String create_fasting_blood_glucose) {
		this.create_fasting_blood_glucose = create_fasting_blood_glucose;
	}
	public String getCreate_PBG() {
		return create_PBG;
	}
	public void setCreate_PBG(String create_PBG) {
		this.create_PBG = create_PBG;
	}
	public int getDorsalis_pedis_pulse() {
		return dorsalis_pedis_pulse;
	}
	/**
	 * Any int is stored, including values outside 1 to 3. A caller that reads this field must
	 * handle -1 and any other unexpected code.
	 */
	public void setDorsalis_pedis_pulse(int dorsalis_pedis_pulse) {
		this.dorsalis_pedis_pulse = dorsalis_pedis_pulse;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getSym_other() {
		return sym_other;
	}
	public void setSym_other(String sym_other) {
		this.sym_other = sym_other;
	}
	public String getSmoking() {
		return smoking;
	}
	public void setSmoking(String smoking) {
		this.smoking = smoking;
	}
	public String getSmoking_goal() {
		return smoking_goal;
	}
	public void setSmoking_goal(String smoking_goal) {
		this.smoking_goal = smoking_goal;
	}
	public String getAlcohol() {
		return alcohol;
	}
	public void setAlcohol(String alcohol) {
		this.alcohol = alcohol;
	}
	public String getAlcohol_goal() {
		return alcohol_goal;
	}
	public void setAlcohol_goal(String alcohol_goal) {
		this.alcohol_goal = alcohol_goal;
	}
	public String getSport() {
		return sport;
	}
	public void setSport(String sport) {
		this.sport = sport;
	}
	public String getSport_goal() {
		return sport_goal;
	}
	public void setSport_goal(String sport_goal) {
		this.sport_goal = sport_goal;
	}
	public String getSport_time() {
		return sport_time;
	}
	public void setSport_time(String sport_time) {
		this.sport_time = sport_time;
	}
	public String getSport_time_goal() {
		return sport_time_goal;
	}
	public void setSport_time_goal(String sport_time_goal) {
		this.sport_time_goal = sport_time_goal;
	}
	public String getStaple_food_quantity() {
		return staple_food_quantity;
	}
	public void setStaple_food_quantity(String staple_food_quantity) {
		this.staple_food_quantity = staple_food_quantity;
	}
	public String getStaple_food_quantity_goal() {
		return staple_food_quantity_goal;
	}
	public void setStaple_food_quantity_goal(String staple_food_quantity_goal) {
		this.staple_food_quantity_goal = staple_food_quantity_goal;
	}
	/**
	 * Returns -1 until setPsychological has run. The coded getters that follow behave the same
	 * way.
	 */
	public int getPsychological() {
		return psychological;
	}
	public void setPsychological(int psychological) {
		this.psychological = psychological;
	}
	public int getAccording_medical() {
		return according_medical;
	}
	public void setAccording_medical(int according_medical) {
		this.according_medical = according_medical;
	}
	public int getMedication_adherence() {
		return medication_adherence;
	}
	public void setMedication_adherence(int medication_adherence) {
		this.medication_adherence = medication_adherence;
	}
	public int getAdverse_drug_reactions() {
		return adverse_drug_reactions;
	}
	public void setAdverse_drug_reactions(int adverse_drug_reactions) {
		this.adverse_drug_reactions = adverse_drug_reactions;
	}
	public int getHypoglycemia_reaction() {
		return hypoglycemia_reaction;
	}
	public void setHypoglycemia_reaction(int hypoglycemia_reaction) {
		this.hypoglycemia_reaction = hypoglycemia_reaction;
	}
	public int getFamilyHistory() {
		return familyHistory;
	}
	public void setFamilyHistory(int familyHistory) {
		this.familyHistory = familyHistory;
	}
	public int getFollowUpFunction() {
		return followUpFunction;
	}
	public void setFollowUpFunction(int followUpFunction) {
		this.followUpFunction = followUpFunction;
	}
	public int getFollowUpZhuanFang() {
		return followUpZhuanFang;
	}
	public void setFollowUpZhuanFang(int followUpZhuanFang) {
		this.followUpZhuanFang = followUpZhuanFang;
	}
	public int getTypes_of_cases() {
		return types_of_cases;
	}
	public void setTypes_of_cases(int types_of_cases) {
		this.types_of_cases = types_of_cases;
	}
	public int getReduceBodyWeight() {
		return reduceBodyWeight;
	}
	public void setReduceBodyWeight(int reduceBodyWeight) {
		this.reduceBodyWeight = reduceBodyWeight;
	}
	public String getDrug1() {
		return drug1;
	}
	public void setDrug1(String drug1) {
		this.drug1 = drug1;
	}
	public String getDrug2() {
		return drug2;
	}
	public void setDrug2(String drug2) {
		this.drug2 = drug2;
	}
	public String getDrug3() {
		return drug3;
	}
	public void setDrug3(String drug3) {
		this.drug3 = drug3;
	}
	public String getDrug1Usage() {
		return drug1Usage;
	}
	public void setDrug1Usage(String drug1Usage) {
		this.drug1Usage = drug1Usage;
	}
	public String getDrug2Usage() {
		return drug2Usage;
	}
	public void setDrug2Usage(String drug2Usage) {
		this.drug2Usage = drug2Usage;
	}
	public String getDrug3Usage() {
		return drug3Usage;
	}
	public void setDrug3Usage(String drug3Usage) {
		this.drug3Usage = drug3Usage;
	}
	public String getDrug1Dosage() {
		return drug1Dosage;
	}
	public void setDrug1Dosage(String drug1Dosage) {
		this.drug1Dosage = drug1Dosage;
	}
	public String getDrug2Dosage() {
		return drug2Dosage;
	}
	public void setDrug2Dosage(String drug2Dosage) {
		this.drug2Dosage = drug2Dosage;
	}
	public String getDrug3Dosage() {
		return drug3Dosage;
	}
	public void setDrug3Dosage(String drug3Dosage) {
		this.drug3Dosage = drug3Dosage;
	}
	/**
	 * Returns 0, not -1, until set, because the field has no initialiser. The same holds for units
	 * 2 and 3.
	 */
	public int getMedication_unit1() {
		return medication_unit1;
	}
	public void setMedication_unit1(int medication_unit1) {
		this.medication_unit1 = medication_unit1;
	}
	public int getMedication_unit2() {
		return medication_unit2;
	}
	public void setMedication_unit2(int medication_unit2) {
		this.medication_unit2 = medication_unit2;
	}
	public int getMedication_unit3() {
		return medication_unit3;
	}
	public void setMedication_unit3(int medication_unit3) {
		this.medication_unit3 = medication_unit3;
	}
	public String getDrug1_each_dose() {
		return drug1_each_dose;
	}
	public void setDrug1_each_dose(String drug1_each_dose) {
		this.drug1_each_dose = drug1_each_dose;
	}
	public String getDrug2_each_dose() {
		return drug2_each_dose;
	}
	public void setDrug2_each_dose(String drug2_each_dose) {
		this.drug2_each_dose = drug2_each_dose;
	}
	public String getDrug3_each_dose() {
		return drug3_each_dose;
	}
	public void setDrug3_each_dose(String drug3_each_dose) {
		this.drug3_each_dose = drug3_each_dose;
	}
	public String getDrug1_morning_computation() {
		return drug1_morning_computation;
	}
	public void setDrug1_morning_computation(String drug1_morning_computation) {
		this.drug1_morning_computation = drug1_morning_computation;
	}
	public String getDrug2_morning_computation() {
		return drug2_morning_computation;
	}
	public void setDrug2_morning_computation(String drug2_morning_computation) {
		this.drug2_morning_computation = drug2_morning_computation;
	}
	public String getDrug3_morning_computation() {
		return drug3_morning_computation;
	}
	public void setDrug3_morning_computation(String drug3_morning_computation) {
		this.drug3_morning_computation = drug3_morning_computation;
	}
	public String getDrug1_noon_computation() {
		return drug1_noon_computation;
	}
	public void setDrug1_noon_computation(String drug1_noon_computation) {
		this.drug1_noon_computation = drug1_noon_computation;
	}
	public String getDrug2_noon_computation() {
		return drug2_noon_computation;
	}
	public void setDrug2_noon_computation(String drug2_noon_computation) {
		this.drug2_noon_computation = drug2_noon_computation;
	}
	public String getDrug3_noon_computation() {
		return drug3_noon_computation;
	}
	public void setDrug3_noon_computation(String drug3_noon_computation) {
		this.drug3_noon_computation = drug3_noon_computation;
	}
	public String getDrug1_night_computation() {
		return drug1_night_computation;
	}
	public void setDrug1_night_computation(String drug1_night_computation) {
		this.drug1_night_computation = drug1_night_computation;
	}
	public String getDrug2_night_computation() {
		return drug2_night_computation;
	}
	public void setDrug2_night_computation(String drug2_night_computation) {
		this.drug2_night_computation = drug2_night_computation;
	}
	public String getDrug3_night_computation() {
		return drug3_night_computation;
	}
	public void setDrug3_night_computation(String drug3_night_computation) {
		this.drug3_night_computation = drug3_night_computation;
	}
	public String getDrug1_before_sleep_computation() {
		return drug1_before_sleep_computation;
	}
	public void setDrug1_before_sleep_computation(String drug1_before_sleep_computation) {
		this.drug1_before_sleep_computation = drug1_before_sleep_computation;
	}
	public String getDrug2_before_sleep_computation() {
		return drug2_before_sleep_computation;
	}
	public void setDrug2_before_sleep_computation(String drug2_before_sleep_computation) {
		this.drug2_before_sleep_computation = drug2_before_sleep_computation;
	}
	public String getDrug3_before_sleep_computation() {
		return drug3_before_sleep_computation;
	}
	public void setDrug3_before_sleep_computation(String drug3_before_sleep_computation) {
		this.drug3_before_sleep_computation = drug3_before_sleep_computation;
	}
	public String getDrug1_medical_other_describe() {
		return drug1_medical_other_describe;
	}
	public void setDrug1_medical_other_describe(String drug1_medical_other_describe) {
		this.drug1_medical_other_describe = drug1_medical_other_describe;
	}
	public String getDrug2_medical_other_describe() {
		return drug2_medical_other_describe;
	}
	public void setDrug2_medical_other_describe(String drug2_medical_other_describe) {
		this.drug2_medical_other_describe = drug2_medical_other_describe;
	}
	public String getDrug3_medical_other_describe() {
		return drug3_medical_other_describe;
	}
	public void setDrug3_medical_other_describe(String drug3_medical_other_describe) {
		this.drug3_medical_other_describe = drug3_medical_other_describe;
	}
	public String getFasting_blood_glucose() {
		return fasting_blood_glucose;
	}
	public void setFasting_blood_glucose(String fasting_blood_glucose) {
		this.fasting_blood_glucose = fasting_blood_glucose;
	}
	public String getPostprandial_plasma_glucose() {
		return postprandial_plasma_glucose;
	}
	public void setPostprandial_plasma_glucose(String postprandial_plasma_glucose) {
		this.postprandial_plasma_glucose = postprandial_plasma_glucose;
	}
	public String getGlycated_hemoglobin() {
		return glycated_hemoglobin;
	}
	public void setGlycated_hemoglobin(String glycated_hemoglobin) {
		this.glycated_hemoglobin = glycated_hemoglobin;
	}
	public String getTC_value() {
		return TC_value;
	}
	/**
	 * The parameter differs from the field only in case. Java treats them as distinct names, so
	 * the assignment needs no this prefix to reach the field; the HDL and LDL setters below rely
	 * on the same rule.
	 */
	public void setTC_value(String tC_value) {
		TC_value = tC_value;
	}
	public String getHDL_value() {
		return HDL_value;
	}
	public void setHDL_value(String hDL_value) {
		HDL_value = hDL_value;
	}
	public String getLDL_value() {
		return LDL_value;
	}
	public void setLDL_value(String lDL_value) {
		LDL_value = lDL_value;
	}
	public String getBlood_fat_value() {
		return blood_fat_value;
	}
	public void setBlood_fat_value(String blood_fat_value) {
		this.blood_fat_value = blood_fat_value;
	}
	public String getComplication_name1() {
		return complication_name1;
	}
	public void setComplication_name1(String complication_name1) {
		this.complication_name1 = complication_name1;
	}
	public String getComplication_name2() {
		return complication_name2;
	}
	public void setComplication_name2(String complication_name2) {
		this.complication_name2 = complication_name2;
	}
	public String getComplication_name3() {
		return complication_name3;
	}
	public void setComplication_name3(String complication_name3) {
		this.complication_name3 = complication_name3;
	}
	public String getComplication_name4() {
		return complication_name4;
	}
	public void setComplication_name4(String complication_name4) {
		this.complication_name4 = complication_name4;
	}
	public String getComplication_name5() {
		return complication_name5;
	}
	public void setComplication_name5(String complication_name5) {
		this.complication_name5 = complication_name5;
	}
	/**
	 * Returns the stored Date itself rather than a copy, so changing the returned object changes
	 * the record. The same holds for every Date getter below.
	 */
	public Date getComplication_time1() {
		return complication_time1;
	}
	public void setComplication_time1(Date complication_time1) {
		this.complication_time1 = complication_time1;
	}
	public Date getComplication_time2() {
		return complication_time2;
	}
	public void setComplication_time2(Date complication_time2) {
		this.complication_time2 = complication_time2;
	}
	public Date getComplication_time3() {
		return complication_time3;
	}
	public void setComplication_time3(Date complication_time3) {
		this.complication_time3 = complication_time3;
	}
	public Date getComplication_time4() {
		return complication_time4;
	}
	public void setComplication_time4(Date complication_time4) {
		this.complication_time4 = complication_time4;
	}
	public Date getComplication_time5() {
		return complication_time5;
	}
	public void setComplication_time5(Date complication_time5) {
		this.complication_time5 = complication_time5;
	}
	public Date getAuxiliary_examination_date() {
		return auxiliary_examination_date;
	}
	public void setAuxiliary_examination_date(Date auxiliary_examination_date) {
		this.auxiliary_examination_date = auxiliary_examination_date;
	}
	/**
	 * Null until set. No code here orders it against the complication times or the examination
	 * date.
	 */
	public Date getConfirmedTime() {
		return confirmedTime;
	}
	public void setConfirmedTime(Date confirmedTime) {
		this.confirmedTime = confirmedTime;
	}
	public int getFollow_up_evaluation() {
		return follow_up_evaluation;
	}
	public void setFollow_up_evaluation(int follow_up_evaluation) {
		this.follow_up_evaluation = follow_up_evaluation;
	}
	public String getReferral_reson() {
		return referral_reson;
	}
	public void setReferral_reson(String referral_reson) {
		this.referral_reson = referral_reson;
	}
	public String getReferral_mechanism() {
		return referral_mechanism;
	}
	public void setReferral_mechanism(String referral_mechanism) {
		this.referral_mechanism = referral_mechanism;
	}
	public String getReferral_category() {
		return referral_category;
	}
	public void setReferral_category(String referral_category) {
		this.referral_category = referral_category;
	}
	/**
	 * Returns null when no next visit has been set; callers must check for null before using the
	 * date.
	 */
	public Date getNext_follow_up_date() {
		return next_follow_up_date;
	}
	public void setNext_follow_up_date(Date next_follow_up_date) {
		this.next_follow_up_date = next_follow_up_date;
	}
	public int getSatisfaction() {
		return satisfaction;
	}
	/**
	 * Stores the value with no check, so a negative or oversized rating is kept as given.
	 */
	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}
	public String getVoicePath() {
		return voicePath;
	}
	/**
	 * Overwrites any earlier path; passing null clears it.
	 */
	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

}
