/*
 * Holds height and weight as doubles and body fat, muscle and water as floats, in a mutable bean.
 * It has an empty constructor, an all-fields constructor and a getter/setter pair for each field.
 */
package cn.cyroro.healthbook.data.jsonbean;

/**
 * 身高体重检测数据json结构
 */
public class WhJsonBean {
	 //身高，体重,体组，骨骼肌，体水分
      double heightValue;
	  double weightValue;
	  float bodyFatValue;
	  float bodyMuscleValue;
	  float bodyWaterValue;
	  
	public WhJsonBean() {
		
	}
	/**
	 * Arguments run height, weight, fat, muscle, water. The last three are floats, so a double
	 * passed there needs an explicit cast and keeps only about seven significant digits.
	 */
	public WhJsonBean(double heightValue, double weightValue,
			float bodyFatValue, float bodyMuscleValue, float bodyWaterValue) {
		super();
		this.heightValue = heightValue;
		this.weightValue = weightValue;
		this.bodyFatValue = bodyFatValue;
		this.bodyMuscleValue = bodyMuscleValue;
		this.bodyWaterValue = bodyWaterValue;
	}


	public double getHeightValue() {
		return heightValue;
	}
	public void setHeightValue(double heightValue) {
		this.heightValue = heightValue;
	}
	public double getWeightValue() {
		return weightValue;
	}
	public void setWeightValue(double weightValue) {
		this.weightValue = weightValue;
	}
	public float getBodyFatValue() {
		return bodyFatValue;
	}
	public void setBodyFatValue(float bodyFatValue) {
		this.bodyFatValue = bodyFatValue;
	}
	public float getBodyMuscleValue() {
		return bodyMuscleValue;
	}
	public void setBodyMuscleValue(float bodyMuscleValue) {
		this.bodyMuscleValue = bodyMuscleValue;
	}
	public float getBodyWaterValue() {
		return bodyWaterValue;
	}
	public void setBodyWaterValue(float bodyWaterValue) {
		this.bodyWaterValue = bodyWaterValue;
	}
	
	
}
