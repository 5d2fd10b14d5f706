/*
 * Holds five double body readings (fat, muscle, water, viscera and kcal) as a mutable bean. It has
 * an empty constructor, an all-fields constructor and a getter/setter pair for each field.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 体脂检测数据json结构
 */
public class FatJsonBean {
  //体脂，肌肉，水分，内脏脂肪，基础代谢
     double bodyFatValue;
     double bodyMuscleValue;
     double bodyWaterValue;
     double bodyVisceraValue;
     double bodyKcalValue;
	public FatJsonBean() {
		
	}
	/**
	 * Parameters follow the field order: fat, muscle, water, viscera, kcal. All are doubles, so a
	 * wrong order still compiles. Unlike WhJsonBean, where fat, muscle and water are floats, every
	 * value here is a double.
	 */
	public FatJsonBean(double bodyFatValue, double bodyMuscleValue,
			double bodyWaterValue, double bodyVisceraValue,
			double bodyKcalValue) {
		super();
		this.bodyFatValue = bodyFatValue;
		this.bodyMuscleValue = bodyMuscleValue;
		this.bodyWaterValue = bodyWaterValue;
		this.bodyVisceraValue = bodyVisceraValue;
		this.bodyKcalValue = bodyKcalValue;
	}


	public double getBodyFatValue() {
		return bodyFatValue;
	}
	public void setBodyFatValue(double bodyFatValue) {
		this.bodyFatValue = bodyFatValue;
	}
	public double getBodyMuscleValue() {
		return bodyMuscleValue;
	}
	public void setBodyMuscleValue(double bodyMuscleValue) {
		this.bodyMuscleValue = bodyMuscleValue;
	}
	public double getBodyWaterValue() {
		return bodyWaterValue;
	}
	public void setBodyWaterValue(double bodyWaterValue) {
		this.bodyWaterValue = bodyWaterValue;
	}
	public double getBodyVisceraValue() {
		return bodyVisceraValue;
	}
	public void setBodyVisceraValue(double bodyVisceraValue) {
		this.bodyVisceraValue = bodyVisceraValue;
	}
	public double getBodyKcalValue() {
		return bodyKcalValue;
	}
	public void setBodyKcalValue(double bodyKcalValue) {
		this.bodyKcalValue = bodyKcalValue;
	}
	
}
