/*
 * Holds one record as plain mutable properties: five int fields and 26 groups of three String
 * fields, each group sharing a name prefix and ending in _target, _rg and _describe. Every getter
 * returns its field as stored, and every setter overwrites just that field with no checks or
 * conversions, so setting one member of a group never changes the other two. Int fields start at
 * -1 and String fields at null, so a freshly built instance reports those values until a setter
 * runs. Accessors can be called in any order and do not depend on one another.
 */
package cn.com.cyroro.ws.service.vo.data;

/**
 * With no constructor declared, the implicit no-argument one calls AbstractData's no-argument
 * constructor and then the field initializers below set the starting values.
 */
public class Selfcare extends AbstractData {

	/**
	 * Starts at -1 rather than Java's default 0, so reading it before setEat runs gives -1, which
	 * can be told apart from a stored 0. The same holds for wash, ware, wc and activity.
	 */
	private int eat = -1;

	private int wash = -1;

	private int ware = -1;

	private int wc = -1;

	/**
	 * This is the last of the five int fields that start at -1. The String fields below have no
	 * initializer and so begin as null.
	 */
	private int activity = -1;

	/**
	 * This is the first of a group of three. Each prefix from temper through ecg appears exactly
	 * once with _target, once with _rg and once with _describe, in that order, giving 78 String
	 * fields.
	 */
	private String temper_target;

	private String temper_rg;

	private String temper_describe;

	private String pulse_target;

	private String pulse_rg;

	private String pulse_describe;

	private String breathe_target;

	private String breathe_rg;

	private String breathe_describe;

	private String pressure_target;

	private String pressure_rg;

	private String pressure_describe;

	private String weight_target;

	private String weight_rg;

	private String weight_describe;

	private String waistline_target;

	private String waistline_rg;

	private String waistline_describe;

	/**
	 * The groups follow one pattern, so a new group needs three fields plus six accessors named
	 * the same way, or name-based readers of this class will not see it.
	 */
	private String hips_target;

	private String hips_rg;

	private String hips_describe;

	private String skin_target;

	private String skin_rg;

	private String skin_describe;

	private String lymph_target;

	private String lymph_rg;

	private String lymph_describe;

	private String heart_target;

	private String heart_rg;

	private String heart_describe;

	private String lung_target;

	private String lung_rg;

	private String lung_describe;

	private String abdomen_target;

	private String abdomen_rg;

	private String abdomen_describe;

	private String vision_target;

	private String vision_rg;

	private String vision_describe;

	private String hearing_target;

	private String hearing_rg;

	private String hearing_describe;

	private String capability_target;

	private String capability_rg;

	private String capability_describe;

	private String cognitive_target;

	private String cognitive_rg;

	private String cognitive_describe;

	private String emotion_target;

	private String emotion_rg;

	private String emotion_describe;

	private String fg_target;

	private String fg_rg;

	private String fg_describe;

	private String blood_target;

	private String blood_rg;

	private String blood_describe;

	private String urine_target;

	private String urine_rg;

	private String urine_describe;

	private String fob_target;

	private String fob_rg;

	private String fob_describe;

	private String lipids_target;

	private String lipids_rg;

	private String lipids_describe;

	private String bultrasound_target;

	private String bultrasound_rg;

	private String bultrasound_describe;

	private String fundus_target;

	private String fundus_rg;

	private String fundus_describe;

	private String liver_target;

	private String liver_rg;

	private String liver_describe;

	private String ecg_target;

	private String ecg_rg;

	/**
	 * This closes the last group; the accessors below run in the same order as the fields.
	 */
	private String ecg_describe;

	/**
	 * Returns -1 if setEat was never called. Otherwise it returns the last int stored, including
	 * negatives, since the setter does no range check.
	 */
	public int getEat() {
		return eat;
	}

	/**
	 * Stores the argument as is. Passing -1 puts the field back to its starting value, so later
	 * readers cannot tell a reset from a field that was never set.
	 */
	public void setEat(int eat) {
		this.eat = eat;
	}

	public int getWash() {
		return wash;
	}

	public void setWash(int wash) {
		this.wash = wash;
	}

	public int getWare() {
		return ware;
	}

	public void setWare(int ware) {
		this.ware = ware;
	}

	/**
	 * Under JavaBeans naming, getWc and setWc pair up as the property wc, the same name as the
	 * field.
	 */
	public int getWc() {
		return wc;
	}

	public void setWc(int wc) {
		this.wc = wc;
	}

	/**
	 * Like the other int getters, this yields -1 until setActivity stores something else.
	 */
	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

	/**
	 * Accessor names keep the field's underscore: JavaBeans introspection turns getTemper_target
	 * into the property name temper_target. That matches the field, which any name-based mapping
	 * of this class relies on.
	 */
	public String getTemper_target() {
		return temper_target;
	}

	/**
	 * Overwrites only temper_target, so temper_rg and temper_describe keep their values. Passing
	 * null returns this field to its starting state.
	 */
	public void setTemper_target(String temper_target) {
		this.temper_target = temper_target;
	}

	/**
	 * Returns null until setTemper_rg runs. Like every String getter here, it hands back the
	 * stored reference, and because String is immutable, callers cannot alter the stored text
	 * through it.
	 */
	public String getTemper_rg() {
		return temper_rg;
	}

	public void setTemper_rg(String temper_rg) {
		this.temper_rg = temper_rg;
	}

	public String getTemper_describe() {
		return temper_describe;
	}

	public void setTemper_describe(String temper_describe) {
		this.temper_describe = temper_describe;
	}

	public String getPulse_target() {
		return pulse_target;
	}

	public void setPulse_target(String pulse_target) {
		this.pulse_target = pulse_target;
	}

	public String getPulse_rg() {
		return pulse_rg;
	}

	public void setPulse_rg(String pulse_rg) {
		this.pulse_rg = pulse_rg;
	}

	public String getPulse_describe() {
		return pulse_describe;
	}

	public void setPulse_describe(String pulse_describe) {
		this.pulse_describe = pulse_describe;
	}

	public String getBreathe_target() {
		return breathe_target;
	}

	public void setBreathe_target(String breathe_target) {
		this.breathe_target = breathe_target;
	}

	public String getBreathe_rg() {
		return breathe_rg;
	}

	public void setBreathe_rg(String breathe_rg) {
		this.breathe_rg = breathe_rg;
	}

	public String getBreathe_describe() {
		return breathe_describe;
	}

	public void setBreathe_describe(String breathe_describe) {
		this.breathe_describe = breathe_describe;
	}

	/**
	 * The pressure group behaves exactly like temper: three independent fields, each null until
	 * its own setter runs.
	 */
	public String getPressure_target() {
		return pressure_target;
	}

	public void setPressure_target(String pressure_target) {
		this.pressure_target = pressure_target;
	}

	public String getPressure_rg() {
		return pressure_rg;
	}

	public void setPressure_rg(String pressure_rg) {
		this.pressure_rg = pressure_rg;
	}

	public String getPressure_describe() {
		return pressure_describe;
	}

	public void setPressure_describe(String pressure_describe) {
		this.pressure_describe = pressure_describe;
	}

	public String getWeight_target() {
		return weight_target;
	}

	public void setWeight_target(String weight_target) {
		this.weight_target = weight_target;
	}

	public String getWeight_rg() {
		return weight_rg;
	}

	public void setWeight_rg(String weight_rg) {
		this.weight_rg = weight_rg;
	}

	public String getWeight_describe() {
		return weight_describe;
	}

	public void setWeight_describe(String weight_describe) {
		this.weight_describe = weight_describe;
	}

	public String getWaistline_target() {
		return waistline_target;
	}

	public void setWaistline_target(String waistline_target) {
		this.waistline_target = waistline_target;
	}

	public String getWaistline_rg() {
		return waistline_rg;
	}

	public void setWaistline_rg(String waistline_rg) {
		this.waistline_rg = waistline_rg;
	}

	public String getWaistline_describe() {
		return waistline_describe;
	}

	public void setWaistline_describe(String waistline_describe) {
		this.waistline_describe = waistline_describe;
	}

	public String getHips_target() {
		return hips_target;
	}

	public void setHips_target(String hips_target) {
		this.hips_target = hips_target;
	}

	public String getHips_rg() {
		return hips_rg;
	}

	public void setHips_rg(String hips_rg) {
		this.hips_rg = hips_rg;
	}

	public String getHips_describe() {
		return hips_describe;
	}

	public void setHips_describe(String hips_describe) {
		this.hips_describe = hips_describe;
	}

	public String getSkin_target() {
		return skin_target;
	}

	public void setSkin_target(String skin_target) {
		this.skin_target = skin_target;
	}

	public String getSkin_rg() {
		return skin_rg;
	}

	public void setSkin_rg(String skin_rg) {
		this.skin_rg = skin_rg;
	}

	public String getSkin_describe() {
		return skin_describe;
	}

	public void setSkin_describe(String skin_describe) {
		this.skin_describe = skin_describe;
	}

	public String getLymph_target() {
		return lymph_target;
	}

	public void setLymph_target(String lymph_target) {
		this.lymph_target = lymph_target;
	}

	public String getLymph_rg() {
		return lymph_rg;
	}

	public void setLymph_rg(String lymph_rg) {
		this.lymph_rg = lymph_rg;
	}

	public String getLymph_describe() {
		return lymph_describe;
	}

	public void setLymph_describe(String lymph_describe) {
		this.lymph_describe = lymph_describe;
	}

	public String getHeart_target() {
		return heart_target;
	}

	public void setHeart_target(String heart_target) {
		this.heart_target = heart_target;
	}

	public String getHeart_rg() {
		return heart_rg;
	}

	public void setHeart_rg(String heart_rg) {
		this.heart_rg = heart_rg;
	}

	public String getHeart_describe() {
		return heart_describe;
	}

	public void setHeart_describe(String heart_describe) {
		this.heart_describe = heart_describe;
	}

	/**
	 * Reading lung_target tells nothing about lung_rg or lung_describe. Each of the three is set
	 * and read on its own.
	 */
	public String getLung_target() {
		return lung_target;
	}

	public void setLung_target(String lung_target) {
		this.lung_target = lung_target;
	}

	public String getLung_rg() {
		return lung_rg;
	}

	public void setLung_rg(String lung_rg) {
		this.lung_rg = lung_rg;
	}

	public String getLung_describe() {
		return lung_describe;
	}

	public void setLung_describe(String lung_describe) {
		this.lung_describe = lung_describe;
	}

	public String getAbdomen_target() {
		return abdomen_target;
	}

	public void setAbdomen_target(String abdomen_target) {
		this.abdomen_target = abdomen_target;
	}

	public String getAbdomen_rg() {
		return abdomen_rg;
	}

	public void setAbdomen_rg(String abdomen_rg) {
		this.abdomen_rg = abdomen_rg;
	}

	public String getAbdomen_describe() {
		return abdomen_describe;
	}

	public void setAbdomen_describe(String abdomen_describe) {
		this.abdomen_describe = abdomen_describe;
	}

	public String getVision_target() {
		return vision_target;
	}

	public void setVision_target(String vision_target) {
		this.vision_target = vision_target;
	}

	public String getVision_rg() {
		return vision_rg;
	}

	public void setVision_rg(String vision_rg) {
		this.vision_rg = vision_rg;
	}

	public String getVision_describe() {
		return vision_describe;
	}

	public void setVision_describe(String vision_describe) {
		this.vision_describe = vision_describe;
	}

	public String getHearing_target() {
		return hearing_target;
	}

	public void setHearing_target(String hearing_target) {
		this.hearing_target = hearing_target;
	}

	public String getHearing_rg() {
		return hearing_rg;
	}

	public void setHearing_rg(String hearing_rg) {
		this.hearing_rg = hearing_rg;
	}

	public String getHearing_describe() {
		return hearing_describe;
	}

	public void setHearing_describe(String hearing_describe) {
		this.hearing_describe = hearing_describe;
	}

	public String getCapability_target() {
		return capability_target;
	}

	public void setCapability_target(String capability_target) {
		this.capability_target = capability_target;
	}

	public String getCapability_rg() {
		return capability_rg;
	}

	public void setCapability_rg(String capability_rg) {
		this.capability_rg = capability_rg;
	}

	public String getCapability_describe() {
		return capability_describe;
	}

	public void setCapability_describe(String capability_describe) {
		this.capability_describe = capability_describe;
	}

	public String getCognitive_target() {
		return cognitive_target;
	}

	public void setCognitive_target(String cognitive_target) {
		this.cognitive_target = cognitive_target;
	}

	public String getCognitive_rg() {
		return cognitive_rg;
	}

	public void setCognitive_rg(String cognitive_rg) {
		this.cognitive_rg = cognitive_rg;
	}

	public String getCognitive_describe() {
		return cognitive_describe;
	}

	public void setCognitive_describe(String cognitive_describe) {
		this.cognitive_describe = cognitive_describe;
	}

	public String getEmotion_target() {
		return emotion_target;
	}

	public void setEmotion_target(String emotion_target) {
		this.emotion_target = emotion_target;
	}

	public String getEmotion_rg() {
		return emotion_rg;
	}

	public void setEmotion_rg(String emotion_rg) {
		this.emotion_rg = emotion_rg;
	}

	public String getEmotion_describe() {
		return emotion_describe;
	}

	public void setEmotion_describe(String emotion_describe) {
		this.emotion_describe = emotion_describe;
	}

	/**
	 * Returns null until setFg_target is called. The getter treats an unset value and an
	 * explicitly stored null the same way.
	 */
	public String getFg_target() {
		return fg_target;
	}

	public void setFg_target(String fg_target) {
		this.fg_target = fg_target;
	}

	public String getFg_rg() {
		return fg_rg;
	}

	public void setFg_rg(String fg_rg) {
		this.fg_rg = fg_rg;
	}

	public String getFg_describe() {
		return fg_describe;
	}

	public void setFg_describe(String fg_describe) {
		this.fg_describe = fg_describe;
	}

	public String getBlood_target() {
		return blood_target;
	}

	public void setBlood_target(String blood_target) {
		this.blood_target = blood_target;
	}

	public String getBlood_rg() {
		return blood_rg;
	}

	public void setBlood_rg(String blood_rg) {
		this.blood_rg = blood_rg;
	}

	public String getBlood_describe() {
		return blood_describe;
	}

	public void setBlood_describe(String blood_describe) {
		this.blood_describe = blood_describe;
	}

	public String getUrine_target() {
		return urine_target;
	}

	public void setUrine_target(String urine_target) {
		this.urine_target = urine_target;
	}

	public String getUrine_rg() {
		return urine_rg;
	}

	public void setUrine_rg(String urine_rg) {
		this.urine_rg = urine_rg;
	}

	public String getUrine_describe() {
		return urine_describe;
	}

	public void setUrine_describe(String urine_describe) {
		this.urine_describe = urine_describe;
	}

	public String getFob_target() {
		return fob_target;
	}

	public void setFob_target(String fob_target) {
		this.fob_target = fob_target;
	}

	public String getFob_rg() {
		return fob_rg;
	}

	public void setFob_rg(String fob_rg) {
		this.fob_rg = fob_rg;
	}

	public String getFob_describe() {
		return fob_describe;
	}

	public void setFob_describe(String fob_describe) {
		this.fob_describe = fob_describe;
	}

	public String getLipids_target() {
		return lipids_target;
	}

	public void setLipids_target(String lipids_target) {
		this.lipids_target = lipids_target;
	}

	public String getLipids_rg() {
		return lipids_rg;
	}

	public void setLipids_rg(String lipids_rg) {
		this.lipids_rg = lipids_rg;
	}

	public String getLipids_describe() {
		return lipids_describe;
	}

	public void setLipids_describe(String lipids_describe) {
		this.lipids_describe = lipids_describe;
	}

	/**
	 * The name is used exactly as spelled. Renaming the field or accessor changes the property
	 * name that name-based code sees, for example from bultrasound_target to something else.
	 */
	public String getBultrasound_target() {
		return bultrasound_target;
	}

	public void setBultrasound_target(String bultrasound_target) {
		this.bultrasound_target = bultrasound_target;
	}

	public String getBultrasound_rg() {
		return bultrasound_rg;
	}

	public void setBultrasound_rg(String bultrasound_rg) {
		this.bultrasound_rg = bultrasound_rg;
	}

	public String getBultrasound_describe() {
		return bultrasound_describe;
	}

	public void setBultrasound_describe(String bultrasound_describe) {
		this.bultrasound_describe = bultrasound_describe;
	}

	/**
	 * A getter in the fundus group returns exactly what its setter last stored, with no trimming
	 * or defaulting of empty strings.
	 */
	public String getFundus_target() {
		return fundus_target;
	}

	public void setFundus_target(String fundus_target) {
		this.fundus_target = fundus_target;
	}

	public String getFundus_rg() {
		return fundus_rg;
	}

	public void setFundus_rg(String fundus_rg) {
		this.fundus_rg = fundus_rg;
	}

	public String getFundus_describe() {
		return fundus_describe;
	}

	public void setFundus_describe(String fundus_describe) {
		this.fundus_describe = fundus_describe;
	}

	public String getLiver_target() {
		return liver_target;
	}

	public void setLiver_target(String liver_target) {
		this.liver_target = liver_target;
	}

	public String getLiver_rg() {
		return liver_rg;
	}

	public void setLiver_rg(String liver_rg) {
		this.liver_rg = liver_rg;
	}

	public String getLiver_describe() {
		return liver_describe;
	}

	public void setLiver_describe(String liver_describe) {
		this.liver_describe = liver_describe;
	}

	/**
	 * Returns null until setEcg_target runs. This begins the last of the 26 groups.
	 */
	public String getEcg_target() {
		return ecg_target;
	}

	public void setEcg_target(String ecg_target) {
		this.ecg_target = ecg_target;
	}

	public String getEcg_rg() {
		return ecg_rg;
	}

	public void setEcg_rg(String ecg_rg) {
		this.ecg_rg = ecg_rg;
	}

	/**
	 * Returns whatever setEcg_describe last stored, or null if it was never called.
	 */
	public String getEcg_describe() {
		return ecg_describe;
	}

	/**
	 * This is the last setter. Like every other setter in this class, it replaces only its own
	 * field and returns nothing.
	 */
	public void setEcg_describe(String ecg_describe) {
		this.ecg_describe = ecg_describe;
	}
}
