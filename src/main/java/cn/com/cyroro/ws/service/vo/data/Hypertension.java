package cn.com.cyroro.ws.service.vo.data;

import java.util.Date;

/**
 * 高血压基础数据
 */
public class Hypertension extends AbstractData {
	/**
	 * 症状
	 */
	private String symptom;
	/**
	 * 合并症
	 */
	private String complication;
	/**
	 * 靶器官损伤
	 */
	private String target_organ_damage;
	/**
	 * 危险因素
	 */
	private String hazards;
	/**
	 * 饮食喜好
	 */
	private String food_perference;
	/**
	 * 饮酒种类
	 */
	private String drink_class;
	
	/**
	 * 收缩压
	 */
	
	private String blood_pressure_shousuo;

	/**
	 * 舒张压
	 */
	private String blood_pressure_shuzhang;
	
	/**
	 * 血压测量是否正常
	 */
	private String bloodPressureNormalResult;

	/**
	 * 体重
	 */

	private String body_weight;
	
	/**
	 * Target body weight, kept as a String like body_weight and set on its own. Its accessors sit
	 * near the end of the class. Nothing here ties it to body_weight or bmi.
	 */
	private String body_weight_goal;
	/**
	 * 身高
	 */
	private String body_height;
	/**
	 * 体质指数
	 */
	private String bmi;
	/**
	 * 心率
	 */
	private String heart_rate;
	/**
	 * 心律目标
	 */
	private String heart_rate_goal;
	/**
	 * 现在是否有其他症状
	 */
	private String other;
	/**
	 * 症状意外描述
	 */
	private String sym_other;
	
	/**
	 * java.lang.String 吸烟习惯<br>
	 */
	private String smoking;
	
	/**
	 * java.lang.String 吸烟目标<br>
	 */
	private String smoking_goal;
	
	/**
	 * java.lang.String 饮酒目标<br>
	 */
	private String alcohol_goal;
	
	/**
	 * java.lang.String 饮酒习惯<br>
	 */
	private String alcohol;
	
	/**
	 * java.lang.String 运动频率<br>
	 */
	private String sport;
	
	/**
	 * java.lang.String 运动频率目标 <br>
	 */
	private String sport_goal;
	
	/**
	 * java.lang.String 本次运动时间 <br>
	 */
	private String sport_time;
	
	/**
	 * java.lang.String 本次运动时间目标 <br>
	 */
	private String sport_time_goal;
	
	/**
	 * java.lang.String 盐摄入量（圈数）<br>
	 */
	private String salt;
	
	/**
	 * java.lang.String 盐摄入量（圈数）目标 <br>
	 */
	private String salt_goal;

	/**
	 * 心理调整 <br>
	 */
	private int psychological = -1;
	
	/**
	 * 按医嘱吃药<br>
	 */
	private int according_medical = -1;
	
	/**
	 * 服药依从性<br>
	 */
	private int medication_adherence = -1;
	
	/**
	 * 药物副作用<br>
	 */
	private int adverse_drug_reactions = -1;
	
	/**
	 * 有效减轻体重<br>
	 */
	private int reduceBodyWeight = -1;
	
	/**
	 * 能照顾自己<br> 
	 */
	private int canTakeCareAboutYouself = -1;
	
	/**
	 * 随访功能 <br>
	 */
	private int followUpFunction = -1;
	/**
	 * 是否转诊<br>
	 */
	private int followUpZhuanFang = -1;
	
	/**
	 * 有无吸烟<br>
	 */
	private int isSmorking = -1;
	
	/**
	 * 是否继续饮酒<br>
	 */
	private int drinking_state = -1;
	
	/**
	 * 是否有运动<br>
	 */
	private int take_exercise = -1;
	
	/**
	 * 平时在哪里就诊 <br>
	 */
	private int always_see_doctor_place = -1;
	
	/**
	 * 测量方法<br>
	 */
	private int detection_way = -1;
	
	/**
	 * java.lang.String 药物一<br>
	 */
	private String drug1;
	
	/**
	 * java.lang.String 药物二<br>
	 */
	private String drug2;
	/**
	 * java.lang.String 药物三<br>
	 */
	private String drug3;
	
	/**
	 * java.lang.String 药物一服药次数<br>
	 */
	private String drug1MedicalUseTimes;
	
	/**
	 * java.lang.String 药物一服药周期<br>
	 */
	private String drug1MedicalUserDay;
	/**
	 * java.lang.String 药物一服药周期单位<br>
	 */
	private String drug1dosage;
	
	/**
	 * java.lang.String 药物一服药总量<br>
	 */
	private String drug1medicalTotal;
	
	/**
	 * java.lang.String 药物二服药次数<br>
	 */
	private String drug2MedicalUseTimes;
	
	/**
	 * java.lang.String 药物二服药周期<br>
	 */
	private String drug2MedicalUserDay;
	/**
	 * java.lang.String 药物二服药周期单位<br>
	 */
	private String drug2dosage;
	
	/**
	 * java.lang.String 药物二服药总量<br>
	 */
	private String drug2medicalTotal;
	
	/**
	 * java.lang.String 药物三服药次数<br>
	 */
	private String drug3MedicalUseTimes;
	
	/**
	 * java.lang.String 药物三服药周期<br>
	 */
	private String drug31MedicalUserDay;
	/**
	 * java.lang.String 药物三服药周期单位<br>
	 */
	private String drug3dosage;
	
	/**
	 * java.lang.String 药物三服药总量<br>
	 */
	private String drug3medicalTotal;
	
	/**
	 * java.lang.String 药物一其他用药描述<br>
	 */
	private String drug1other_medical_describe;
	
	/**
	 * java.lang.String 药物二其他用药描述<br>
	 */
	private String drug2other_medical_describe;
	
	/**
	 * java.lang.String 药物三其他用药描述<br>
	 */
	private String drug3other_medical_describe;
	
	/**
	 * 药物一服药单位
	 */
	private int medication_unit1 = -1;
	
	/**
	 * 药物二服药单位
	 */
	private int medication_unit2 = -1;
	
	/**
	 * 药物三服药单位
	 */
	private int medication_unit3 = -1;
	
	/**
	 * 药物一服药开始时间
	 */
	private Date drug1CreateTime;
	
	/**
	 * 药物二服药开始时间
	 */
	private Date drug2CreateTime;
	
	/**
	 * 药物三服药开始时间
	 */
	private Date drug3CreateTime;
	
	/**
	 * 家族成员
	 */
	private String familyHistory;

	/**
	 * 失访的随访类型
	 */
	private String lostFollowUpResult;
	
	/**
	 * 随访评估 1：成功（已临床路径方式实现6次）
                 2：成功未完成（中断或6次未完成）
                 3：无效随访（随访计划中未完成，已超期）
                 4：失败
	 */
	private int follow_up_evaluation = -1;
	
	/**
	 * 转诊原因
	 */
	private String referral_reson;
	
	/**
	 * 转诊机构
	 */
	private String referral_mechanism;
	
	/**
	 * 转诊分类
	 */
	private String referral_category;
	
	/**
	 * 下次随访日期
	 */
	private Date next_follow_up_date;
	
	/**
	 * 确诊高血压时间
	 */
	private Date confirmedTime;
	
	/**随访满意度 1.满意，2.还行， 3.不满意*/
	private int satisfaction = -1;
	
	/**
	 * Path string stored exactly as given. It is null until set, and this class neither builds it
	 * nor checks it.
	 */
	private String voicePath;

	/**
	 * Every accessor in this class reads or writes its field directly, with no validation,
	 * trimming, parsing or copying. String and Date fields start as null and stay null until set.
	 * Every int field starts at -1.
	 */
	public String getSymptom() {
		return symptom;
	}

	/** 症状 **/
	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getComplication() {
		return complication;
	}

	/** 合并症 **/
	public void setComplication(String complication) {
		this.complication = complication;
	}

	public String getTarget_organ_damage() {
		return target_organ_damage;
	}

	/** 靶器官损伤 **/
	public void setTarget_organ_damage(String target_organ_damage) {
		this.target_organ_damage = target_organ_damage;
	}

	public String getHazards() {
		return hazards;
	}

	/** 危险因素 **/
	public void setHazards(String hazards) {
		this.hazards = hazards;
	}

	public String getFood_perference() {
		return food_perference;
	}

	/** 饮食喜好 **/
	public void setFood_perference(String food_perference) {
		this.food_perference = food_perference;
	}

	public String getDrink_class() {
		return drink_class;
	}

	/** 饮酒种类 **/
	public void setDrink_class(String drink_class) {
		this.drink_class = drink_class;
	}

	/**
	 * Both blood pressure readings are Strings, so no numeric range is enforced here. Any text, an
	 * empty string or null is kept as given, and callers that compare readings must parse them
	 * themselves.
	 */
	public String getBlood_pressure_shousuo() {
		return blood_pressure_shousuo;
	}

	/** 收缩压 **/
	public void setBlood_pressure_shousuo(String blood_pressure_shousuo) {
		this.blood_pressure_shousuo = blood_pressure_shousuo;
	}

	public String getBlood_pressure_shuzhang() {
		return blood_pressure_shuzhang;
	}

	/** 舒张压 **/
	public void setBlood_pressure_shuzhang(String blood_pressure_shuzhang) {
		this.blood_pressure_shuzhang = blood_pressure_shuzhang;
	}

	/**
	 * This result is a separate String and is not computed from the two readings above. A caller
	 * that changes a reading must update it too, or the two will disagree.
	 */
	public String getBloodPressureNormalResult() {
		return bloodPressureNormalResult;
	}

	public void setBloodPressureNormalResult(String bloodPressureNormalResult) {
		this.bloodPressureNormalResult = bloodPressureNormalResult;
	}

	public String getBody_weight() {
		return body_weight;
	}

	/** 体重 **/
	public void setBody_weight(String body_weight) {
		this.body_weight = body_weight;
	}

	public String getBody_height() {
		return body_height;
	}

	/** 身高 **/
	public void setBody_height(String body_height) {
		this.body_height = body_height;
	}

	/**
	 * bmi is stored exactly as given and is never recalculated when body_weight or body_height
	 * change. If weight is in kilograms and height in metres, 70 and 1.75 would give 70 / (1.75 ×
	 * 1.75) ≈ 22.9, but that figure only appears here if a caller sets it.
	 */
	public String getBmi() {
		return bmi;
	}

	/** 体质指数 **/
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getHeart_rate() {
		return heart_rate;
	}

	/** 心率 **/
	public void setHeart_rate(String heart_rate) {
		this.heart_rate = heart_rate;
	}

	public String getHeart_rate_goal() {
		return heart_rate_goal;
	}

	/** 心律目标 **/
	public void setHeart_rate_goal(String heart_rate_goal) {
		this.heart_rate_goal = heart_rate_goal;
	}

	public String getOther() {
		return other;
	}

	/** 现在是否有其他症状 **/
	public void setOther(String other) {
		this.other = other;
	}

	public String getSym_other() {
		return sym_other;
	}

	/** 症状意外描述 **/
	public void setSym_other(String sym_other) {
		this.sym_other = sym_other;
	}

	/**
	 * java.lang.String 吸烟习惯<br>
	 * 
	 * @return smoking java.lang.String 吸烟习惯<br>
	 */
	public String getSmoking() {
		return smoking;
	}

	/**
	 * java.lang.String 吸烟习惯<br>
	 * 
	 * @param smoking 
	 *            java.lang.String 吸烟习惯<br>
	 */
	public void setSmoking(String smoking) {
		this.smoking = smoking;
	}

	/**
	 * java.lang.String 吸烟目标<br>
	 * 
	 * @return smoking_goal java.lang.String 吸烟目标<br>
	 */
	public String getSmoking_goal() {
		return smoking_goal;
	}

	/**
	 * java.lang.String 吸烟目标<br>
	 * 
	 * @param smoking_goal 
	 *            java.lang.String 吸烟目标<br>
	 */
	public void setSmoking_goal(String smoking_goal) {
		this.smoking_goal = smoking_goal;
	}

	/**
	 * java.lang.String 饮酒目标<br>
	 * 
	 * @return alcohol_goal java.lang.String 饮酒目标<br>
	 */
	public String getAlcohol_goal() {
		return alcohol_goal;
	}

	/**
	 * java.lang.String 饮酒目标<br>
	 * 
	 * @param alcohol_goal 
	 *            java.lang.String 饮酒目标<br>
	 */
	public void setAlcohol_goal(String alcohol_goal) {
		this.alcohol_goal = alcohol_goal;
	}

	/**
	 * java.lang.String 饮酒习惯<br>
	 * 
	 * @return alcohol java.lang.String 饮酒习惯<br>
	 */
	public String getAlcohol() {
		return alcohol;
	}

	/**
	 * java.lang.String 饮酒习惯<br>
	 * 
	 * @param alcohol 
	 *            java.lang.String 饮酒习惯<br>
	 */
	public void setAlcohol(String alcohol) {
		this.alcohol = alcohol;
	}

	/**
	 * java.lang.String 运动频率<br>
	 * 
	 * @return sport java.lang.String 运动频率<br>
	 */
	public String getSport() {
		return sport;
	}

	/**
	 * java.lang.String 运动频率<br>
	 * 
	 * @param sport 
	 *            java.lang.String 运动频率<br>
	 */
	public void setSport(String sport) {
		this.sport = sport;
	}

	/**
	 * java.lang.String 运动频率目标 <br>
	 * 
	 * @return sport_goal java.lang.String 运动频率目标 <br>
	 */
	public String getSport_goal() {
		return sport_goal;
	}

	/**
	 * java.lang.String 运动频率目标 <br>
	 * 
	 * @param sport_goal 
	 *            java.lang.String 运动频率目标 <br>
	 */
	public void setSport_goal(String sport_goal) {
		this.sport_goal = sport_goal;
	}

	/**
	 * java.lang.String 本次运动时间 <br>
	 * 
	 * @return sport_time java.lang.String 本次运动时间 <br>
	 */
	public String getSport_time() {
		return sport_time;
	}

	/**
	 * java.lang.String 本次运动时间 <br>
	 * 
	 * @param sport_time 
	 *            java.lang.String 本次运动时间 <br>
	 */
	public void setSport_time(String sport_time) {
		this.sport_time = sport_time;
	}

	/**
	 * java.lang.String 本次运动时间目标 <br>
	 * 
	 * @return sport_time_goal java.lang.String 本次运动时间目标 <br>
	 */
	public String getSport_time_goal() {
		return sport_time_goal;
	}

	/**
	 * java.lang.String 本次运动时间目标 <br>
	 * 
	 * @param sport_time_goal 
	 *            java.lang.String 本次运动时间目标 <br>
	 */
	public void setSport_time_goal(String sport_time_goal) {
		this.sport_time_goal = sport_time_goal;
	}

	/**
	 * java.lang.String 盐摄入量（圈数）<br>
	 * 
	 * @return salt java.lang.String 盐摄入量（圈数）<br>
	 */
	public String getSalt() {
		return salt;
	}

	/**
	 * java.lang.String 盐摄入量（圈数）<br>
	 * 
	 * @param salt 
	 *            java.lang.String 盐摄入量（圈数）<br>
	 */
	public void setSalt(String salt) {
		this.salt = salt;
	}

	/**
	 * java.lang.String 盐摄入量（圈数）目标 <br>
	 * 
	 * @return salt_goal java.lang.String 盐摄入量（圈数）目标 <br>
	 */
	public String getSalt_goal() {
		return salt_goal;
	}

	/**
	 * java.lang.String 盐摄入量（圈数）目标 <br>
	 * 
	 * @param salt_goal 
	 *            java.lang.String 盐摄入量（圈数）目标 <br>
	 */
	public void setSalt_goal(String salt_goal) {
		this.salt_goal = salt_goal;
	}

	/**
	 * 心理调整 <br>
	 * 
	 * @return psychological 心理调整 <br>
	 */
	public int getPsychological() {
		// An unset int field returns -1, not 0, because -1 is its initial value. Callers must test
		// for -1 to tell "never filled in" from a real 0 code. This holds for every int field in
		// the class.
		return psychological;
	}

	/**
	 * 心理调整 <br>
	 * 
	 * @param psychological 
	 *            心理调整 <br>
	 */
	public void setPsychological(int psychological) {
		// Any int is accepted without a range check. Passing -1 puts the field back to its unset
		// state.
		this.psychological = psychological;
	}

	/**
	 * 按医嘱吃药<br>
	 * 
	 * @return according_medical 按医嘱吃药<br>
	 */
	public int getAccording_medical() {
		return according_medical;
	}

	/**
	 * 按医嘱吃药<br>
	 * 
	 * @param according_medical 
	 *            按医嘱吃药<br>
	 */
	public void setAccording_medical(int according_medical) {
		this.according_medical = according_medical;
	}

	/**
	 * 服药依从性<br>
	 * 
	 * @return medication_adherence 服药依从性<br>
	 */
	public int getMedication_adherence() {
		return medication_adherence;
	}

	/**
	 * 服药依从性<br>
	 * 
	 * @param medication_adherence 
	 *            服药依从性<br>
	 */
	public void setMedication_adherence(int medication_adherence) {
		this.medication_adherence = medication_adherence;
	}

	/**
	 * 药物副作用<br>
	 * 
	 * @return adverse_drug_reactions 药物副作用<br>
	 */
	public int getAdverse_drug_reactions() {
		return adverse_drug_reactions;
	}

	/**
	 * 药物副作用<br>
	 * 
	 * @param adverse_drug_reactions 
	 *            药物副作用<br>
	 */
	public void setAdverse_drug_reactions(int adverse_drug_reactions) {
		this.adverse_drug_reactions = adverse_drug_reactions;
	}

	/**
	 * 有效减轻体重<br>
	 * 
	 * @return reduceBodyWeight 有效减轻体重<br>
	 */
	public int getReduceBodyWeight() {
		return reduceBodyWeight;
	}

	/**
	 * 有效减轻体重<br>
	 * 
	 * @param reduceBodyWeight 
	 *            有效减轻体重<br>
	 */
	public void setReduceBodyWeight(int reduceBodyWeight) {
		this.reduceBodyWeight = reduceBodyWeight;
	}

	/**
	 * 能照顾自己<br> 
	 * 
	 * @return canTakeCareAboutYouself 能照顾自己<br>
	 */
	public int getCanTakeCareAboutYouself() {
		return canTakeCareAboutYouself;
	}

	/**
	 * 能照顾自己<br> 
	 * 
	 * @param canTakeCareAboutYouself 
	 *            能照顾自己<br>
	 */
	public void setCanTakeCareAboutYouself(int canTakeCareAboutYouself) {
		this.canTakeCareAboutYouself = canTakeCareAboutYouself;
	}

	/**
	 * 随访功能 <br>
	 * 
	 * @return followUpFunction 随访功能 <br>
	 */
	public int getFollowUpFunction() {
		return followUpFunction;
	}

	/**
	 * 随访功能 <br>
	 * 
	 * @param followUpFunction 
	 *            随访功能 <br>
	 */
	public void setFollowUpFunction(int followUpFunction) {
		this.followUpFunction = followUpFunction;
	}

	/**
	 * 是否转诊<br>
	 * 
	 * @return followUpZhuanFang 是否转诊<br>
	 */
	public int getFollowUpZhuanFang() {
		return followUpZhuanFang;
	}

	/**
	 * 是否转诊<br>
	 * 
	 * @param followUpZhuanFang 
	 *            是否转诊<br>
	 */
	public void setFollowUpZhuanFang(int followUpZhuanFang) {
		this.followUpZhuanFang = followUpZhuanFang;
	}

	/**
	 * 有无吸烟<br>
	 * 
	 * @return isSmorking 有无吸烟<br>
	 */
	public int getIsSmorking() {
		// isSmorking is an int flag kept apart from the smoking habit String. Setting one never
		// changes the other, so they can disagree.
		return isSmorking;
	}

	/**
	 * 有无吸烟<br>
	 * 
	 * @param isSmorking 
	 *            有无吸烟<br>
	 */
	public void setIsSmorking(int isSmorking) {
		this.isSmorking = isSmorking;
	}

	/**
	 * 是否继续饮酒<br>
	 * 
	 * @return drinking_state 是否继续饮酒<br>
	 */
	public int getDrinking_state() {
		// drinking_state is kept apart from the alcohol habit String and from drink_class. Setting
		// one never changes the others.
		return drinking_state;
	}

	/**
	 * 是否继续饮酒<br>
	 * 
	 * @param drinking_state 
	 *            是否继续饮酒<br>
	 */
	public void setDrinking_state(int drinking_state) {
		this.drinking_state = drinking_state;
	}

	/**
	 * 是否有运动<br>
	 * 
	 * @return take_exercise 是否有运动<br>
	 */
	public int getTake_exercise() {
		// take_exercise is independent of the sport, sport_time and goal Strings. A record can
		// hold exercise details while this flag is still -1.
		return take_exercise;
	}

	/**
	 * 是否有运动<br>
	 * 
	 * @param take_exercise 
	 *            是否有运动<br>
	 */
	public void setTake_exercise(int take_exercise) {
		this.take_exercise = take_exercise;
	}

	/**
	 * 平时在哪里就诊 <br>
	 * 
	 * @return always_see_doctor_place 平时在哪里就诊 <br>
	 */
	public int getAlways_see_doctor_place() {
		return always_see_doctor_place;
	}

	/**
	 * 平时在哪里就诊 <br>
	 * 
	 * @param always_see_doctor_place 
	 *            平时在哪里就诊 <br>
	 */
	public void setAlways_see_doctor_place(int always_see_doctor_place) {
		this.always_see_doctor_place = always_see_doctor_place;
	}

	/**
	 * 测量方法<br>
	 * @return 测量方法<br>
	 */
	public int getDetection_way() {
		return detection_way;
	}
	/**
	 * 测量方法<br>
	 * @param detection_way 测量方法<br>
	 */
	public void setDetection_way(int detection_way) {
		this.detection_way = detection_way;
	}

	/**
	 * java.lang.String 药物一<br>
	 * 
	 * @return drug1 java.lang.String 药物一<br>
	 */
	public String getDrug1() {
		return drug1;
	}

	/**
	 * java.lang.String 药物一<br>
	 * 
	 * @param drug1 
	 *            java.lang.String 药物一<br>
	 */
	public void setDrug1(String drug1) {
		this.drug1 = drug1;
	}

	/**
	 * java.lang.String 药物二<br>
	 * 
	 * @return drug2 java.lang.String 药物二<br>
	 */
	public String getDrug2() {
		return drug2;
	}

	/**
	 * java.lang.String 药物二<br>
	 * 
	 * @param drug2 
	 *            java.lang.String 药物二<br>
	 */
	public void setDrug2(String drug2) {
		this.drug2 = drug2;
	}

	/**
	 * java.lang.String 药物三<br>
	 * 
	 * @return drug3 java.lang.String 药物三<br>
	 */
	public String getDrug3() {
		return drug3;
	}

	/**
	 * java.lang.String 药物三<br>
	 * 
	 * @param drug3 
	 *            java.lang.String 药物三<br>
	 */
	public void setDrug3(String drug3) {
		this.drug3 = drug3;
	}

	/**
	 * java.lang.String 药物一服药次数<br>
	 * 
	 * @return drug1MedicalUseTimes java.lang.String 药物一服药次数<br>
	 */
	public String getDrug1MedicalUseTimes() {
		return drug1MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物一服药次数<br>
	 * 
	 * @param drug1MedicalUseTimes 
	 *            java.lang.String 药物一服药次数<br>
	 */
	public void setDrug1MedicalUseTimes(String drug1MedicalUseTimes) {
		this.drug1MedicalUseTimes = drug1MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物一服药周期<br>
	 * 
	 * @return drug1MedicalUserDay java.lang.String 药物一服药周期<br>
	 */
	public String getDrug1MedicalUserDay() {
		return drug1MedicalUserDay;
	}

	/**
	 * java.lang.String 药物一服药周期<br>
	 * 
	 * @param drug1MedicalUserDay 
	 *            java.lang.String 药物一服药周期<br>
	 */
	public void setDrug1MedicalUserDay(String drug1MedicalUserDay) {
		// The period is a String, and its unit is held in drug1dosage, also a String. The int code
		// in medication_unit1 is a separate field, and nothing keeps the three in step.
		this.drug1MedicalUserDay = drug1MedicalUserDay;
	}

	/**
	 * java.lang.String 药物一服药周期单位<br>
	 * 
	 * @return drug1dosage java.lang.String 药物一服药周期单位<br>
	 */
	public String getDrug1dosage() {
		return drug1dosage;
	}

	/**
	 * java.lang.String 药物一服药周期单位<br>
	 * 
	 * @param drug1dosage 
	 *            java.lang.String 药物一服药周期单位<br>
	 */
	public void setDrug1dosage(String drug1dosage) {
		this.drug1dosage = drug1dosage;
	}

	/**
	 * java.lang.String 药物一服药总量<br>
	 * 
	 * @return drug1medicalTotal java.lang.String 药物一服药总量<br>
	 */
	public String getDrug1medicalTotal() {
		return drug1medicalTotal;
	}

	/**
	 * java.lang.String 药物一服药总量<br>
	 * 
	 * @param drug1medicalTotal 
	 *            java.lang.String 药物一服药总量<br>
	 */
	public void setDrug1medicalTotal(String drug1medicalTotal) {
		this.drug1medicalTotal = drug1medicalTotal;
	}

	/**
	 * java.lang.String 药物二服药次数<br>
	 * 
	 * @return drug2MedicalUseTimes java.lang.String 药物二服药次数<br>
	 */
	public String getDrug2MedicalUseTimes() {
		return drug2MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物二服药次数<br>
	 * 
	 * @param drug2MedicalUseTimes 
	 *            java.lang.String 药物二服药次数<br>
	 */
	public void setDrug2MedicalUseTimes(String drug2MedicalUseTimes) {
		this.drug2MedicalUseTimes = drug2MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物二服药周期<br>
	 * 
	 * @return drug2MedicalUserDay java.lang.String 药物二服药周期<br>
	 */
	public String getDrug2MedicalUserDay() {
		return drug2MedicalUserDay;
	}

	/**
	 * java.lang.String 药物二服药周期<br>
	 * 
	 * @param drug2MedicalUserDay 
	 *            java.lang.String 药物二服药周期<br>
	 */
	public void setDrug2MedicalUserDay(String drug2MedicalUserDay) {
		this.drug2MedicalUserDay = drug2MedicalUserDay;
	}

	/**
	 * java.lang.String 药物二服药周期单位<br>
	 * 
	 * @return drug2dosage java.lang.String 药物二服药周期单位<br>
	 */
	public String getDrug2dosage() {
		return drug2dosage;
	}

	/**
	 * java.lang.String 药物二服药周期单位<br>
	 * 
	 * @param drug2dosage 
	 *            java.lang.String 药物二服药周期单位<br>
	 */
	public void setDrug2dosage(String drug2dosage) {
		this.drug2dosage = drug2dosage;
	}

	/**
	 * java.lang.String 药物二服药总量<br>
	 * 
	 * @return drug2medicalTotal java.lang.String 药物二服药总量<br>
	 */
	public String getDrug2medicalTotal() {
		return drug2medicalTotal;
	}

	/**
	 * java.lang.String 药物二服药总量<br>
	 * 
	 * @param drug2medicalTotal 
	 *            java.lang.String 药物二服药总量<br>
	 */
	public void setDrug2medicalTotal(String drug2medicalTotal) {
		this.drug2medicalTotal = drug2medicalTotal;
	}

	/**
	 * java.lang.String 药物三服药次数<br>
	 * 
	 * @return drug3MedicalUseTimes java.lang.String 药物三服药次数<br>
	 */
	public String getDrug3MedicalUseTimes() {
		return drug3MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物三服药次数<br>
	 * 
	 * @param drug3MedicalUseTimes 
	 *            java.lang.String 药物三服药次数<br>
	 */
	public void setDrug3MedicalUseTimes(String drug3MedicalUseTimes) {
		this.drug3MedicalUseTimes = drug3MedicalUseTimes;
	}

	/**
	 * java.lang.String 药物三服药周期<br>
	 * 
	 * @return drug31MedicalUserDay java.lang.String 药物三服药周期<br>
	 */
	public String getDrug31MedicalUserDay() {
		// The accessor names follow the field drug31MedicalUserDay, so the bean property is
		// drug31MedicalUserDay. It is still the third drug's period, alongside
		// drug3MedicalUseTimes and drug3dosage. Renaming the field or these methods changes that
		// property name for any code that maps properties by name.
		return drug31MedicalUserDay;
	}

	/**
	 * java.lang.String 药物三服药周期<br>
	 * 
	 * @param drug31MedicalUserDay 
	 *            java.lang.String 药物三服药周期<br>
	 */
	public void setDrug31MedicalUserDay(String drug31MedicalUserDay) {
		// Stores the third drug's period as given. As with the other drug fields, null and empty
		// strings are kept.
		this.drug31MedicalUserDay = drug31MedicalUserDay;
	}

	/**
	 * java.lang.String 药物三服药周期单位<br>
	 * 
	 * @return drug3dosage java.lang.String 药物三服药周期单位<br>
	 */
	public String getDrug3dosage() {
		return drug3dosage;
	}

	/**
	 * java.lang.String 药物三服药周期单位<br>
	 * 
	 * @param drug3dosage 
	 *            java.lang.String 药物三服药周期单位<br>
	 */
	public void setDrug3dosage(String drug3dosage) {
		this.drug3dosage = drug3dosage;
	}

	/**
	 * java.lang.String 药物三服药总量<br>
	 * 
	 * @return drug3medicalTotal java.lang.String 药物三服药总量<br>
	 */
	public String getDrug3medicalTotal() {
		return drug3medicalTotal;
	}

	/**
	 * java.lang.String 药物三服药总量<br>
	 * 
	 * @param drug3medicalTotal 
	 *            java.lang.String 药物三服药总量<br>
	 */
	public void setDrug3medicalTotal(String drug3medicalTotal) {
		this.drug3medicalTotal = drug3medicalTotal;
	}

	/**
	 * java.lang.String 药物一其他用药描述<br>
	 * 
	 * @return drug1other_medical_describe java.lang.String 药物一其他用药描述<br>
	 */
	public String getDrug1other_medical_describe() {
		return drug1other_medical_describe;
	}

	/**
	 * java.lang.String 药物一其他用药描述<br>
	 * 
	 * @param drug1other_medical_describe 
	 *            java.lang.String 药物一其他用药描述<br>
	 */
	public void setDrug1other_medical_describe(String drug1other_medical_describe) {
		this.drug1other_medical_describe = drug1other_medical_describe;
	}

	/**
	 * java.lang.String 药物二其他用药描述<br>
	 * 
	 * @return drug2other_medical_describe java.lang.String 药物二其他用药描述<br>
	 */
	public String getDrug2other_medical_describe() {
		return drug2other_medical_describe;
	}

	/**
	 * java.lang.String 药物二其他用药描述<br>
	 * 
	 * @param drug2other_medical_describe 
	 *            java.lang.String 药物二其他用药描述<br>
	 */
	public void setDrug2other_medical_describe(String drug2other_medical_describe) {
		this.drug2other_medical_describe = drug2other_medical_describe;
	}

	/**
	 * java.lang.String 药物三其他用药描述<br>
	 * 
	 * @return drug3other_medical_describe java.lang.String 药物三其他用药描述<br>
	 */
	public String getDrug3other_medical_describe() {
		return drug3other_medical_describe;
	}

	/**
	 * java.lang.String 药物三其他用药描述<br>
	 * 
	 * @param drug3other_medical_describe 
	 *            java.lang.String 药物三其他用药描述<br>
	 */
	public void setDrug3other_medical_describe(String drug3other_medical_describe) {
		this.drug3other_medical_describe = drug3other_medical_describe;
	}

	/**
	 * 药物一服药单位
	 * @return
	 */
	public int getMedication_unit1() {
		return medication_unit1;
	}
	/**
	 * 药物一服药单位
	 * @param medication_unit1 1:年 2:季 3:月 4:周 5:日 6:时 '
	 */
	public void setMedication_unit1(int medication_unit1) {
		// There is no range check. Values outside the documented 1 to 6 codes are stored
		// unchanged, and the initial -1 stays until this is called.
		this.medication_unit1 = medication_unit1;
	}
	/**
	 * 药物二服药单位
	 * @return
	 */
	public int getMedication_unit2() {
		return medication_unit2;
	}
	/**
	 * 药物二服药单位
	 * @param medication_unit2 1:年 2:季 3:月 4:周 5:日 6:时 '
	 */
	public void setMedication_unit2(int medication_unit2) {
		// Same rules as medication_unit1: documented codes 1 to 6, -1 until set, any int stored as
		// given.
		this.medication_unit2 = medication_unit2;
	}
	/**
	 * 药物三服药单位
	 * @return
	 */
	public int getMedication_unit3() {
		return medication_unit3;
	}
	/**
	 * 药物三服药单位
	 * @param medication_unit3 1:年 2:季 3:月 4:周 5:日 6:时 '
	 */
	public void setMedication_unit3(int medication_unit3) {
		// Same rules as medication_unit1: documented codes 1 to 6, -1 until set, any int stored as
		// given.
		this.medication_unit3 = medication_unit3;
	}

	public Date getDrug1CreateTime() {
		// Returns the stored Date object itself, not a copy. A caller that mutates it changes this
		// record.
		return drug1CreateTime;
	}

	public void setDrug1CreateTime(Date drug1CreateTime) {
		// Keeps a reference to the caller's Date, so later changes to that object show up here.
		// Passing null clears the start time.
		this.drug1CreateTime = drug1CreateTime;
	}

	public Date getDrug2CreateTime() {
		// Returns the stored Date itself, as for drug1CreateTime.
		return drug2CreateTime;
	}

	public void setDrug2CreateTime(Date drug2CreateTime) {
		// Keeps the caller's Date reference, as for drug1CreateTime.
		this.drug2CreateTime = drug2CreateTime;
	}

	public Date getDrug3CreateTime() {
		// Returns the stored Date itself, as for drug1CreateTime.
		return drug3CreateTime;
	}

	public void setDrug3CreateTime(Date drug3CreateTime) {
		// Keeps the caller's Date reference, as for drug1CreateTime.
		this.drug3CreateTime = drug3CreateTime;
	}

	public String getFamilyHistory() {
		return familyHistory;
	}

	public void setFamilyHistory(String familyHistory) {
		this.familyHistory = familyHistory;
	}

	public String getLostFollowUpResult() {
		// A free String with no link to the int codes in follow_up_evaluation. Setting one never
		// changes the other.
		return lostFollowUpResult;
	}

	public void setLostFollowUpResult(String lostFollowUpResult) {
		this.lostFollowUpResult = lostFollowUpResult;
	}

	public int getFollow_up_evaluation() {
		// The documented codes are 1 to 4, and -1 means the field was never set. Any other int is
		// also returned if a caller stored it.
		return follow_up_evaluation;
	}

	public void setFollow_up_evaluation(int follow_up_evaluation) {
		// No check against the documented 1 to 4 codes; the value is stored as given.
		this.follow_up_evaluation = follow_up_evaluation;
	}

	public String getReferral_reson() {
		return referral_reson;
	}

	public void setReferral_reson(String referral_reson) {
		// The referral reason, mechanism and category are Strings independent of
		// followUpZhuanFang. Setting them does not mark the record as referred, and clearing the
		// flag does not clear them.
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

	public Date getNext_follow_up_date() {
		// Returns the stored Date object, not a copy. Mutating it changes the next follow-up date
		// held here.
		return next_follow_up_date;
	}

	public void setNext_follow_up_date(Date next_follow_up_date) {
		// Keeps the caller's Date reference. null means no next follow-up date is recorded.
		this.next_follow_up_date = next_follow_up_date;
	}

	public String getBody_weight_goal() {
		// Stored as a String alongside body_weight. No comparison between the two is made here.
		return body_weight_goal;
	}

	public void setBody_weight_goal(String body_weight_goal) {
		this.body_weight_goal = body_weight_goal;
	}

	public Date getConfirmedTime() {
		// Returns the stored Date object, not a copy.
		return confirmedTime;
	}

	public void setConfirmedTime(Date confirmedTime) {
		// Keeps the caller's Date reference. null leaves the diagnosis time unrecorded.
		this.confirmedTime = confirmedTime;
	}

	public int getSatisfaction() {
		// The documented codes are 1 to 3, and -1 means the field was never set.
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		// Any int is stored, including values outside the documented 1 to 3 codes.
		this.satisfaction = satisfaction;
	}

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

}
