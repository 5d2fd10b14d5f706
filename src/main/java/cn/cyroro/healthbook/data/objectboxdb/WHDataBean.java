/*
 * Holds one body-measurement record: height and weight as doubles, body fat, muscle and water as
 * floats, and an optional text message for each. ObjectBox stores it through WHDataBeanCursor and
 * WHDataBean_, which read the fields directly or through the getters.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class WHDataBean {
    /**
     * Has no accessor. The cursor and the id getter read and write it directly, and after each put
     * the cursor sets it to the id that ObjectBox assigned.
     */
    @Id
    long id;
    @NameInDb("heightValue")
    double heightValue;
    @NameInDb("heightMsg")
    String heightMsg;
    @NameInDb("weightValue")
    double weightValue;
    @NameInDb("weightMsg")
    String weightMsg;
    /**
     * The three body values are float while height and weight are double. The cursor sends them in
     * float and double slots, so changing a type here also means changing the put calls.
     */
    @NameInDb("bodyFatValue")
    float bodyFatValue;
    /**
     * Each message may be null, and null is passed to the store as an unused slot.
     */
    @NameInDb("bodyFatMsg")
    String bodyFatMsg;
    @NameInDb("bodyMuscleValue")
    float bodyMuscleValue;
    @NameInDb("bodyMuscleMsg")
    String bodyMuscleMsg;
    @NameInDb("bodyWaterValue")
    float bodyWaterValue;
    @NameInDb("bodyWaterMsg")
    String bodyWaterMsg;

    public double getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(double heightValue) {
        this.heightValue = heightValue;
    }

    public String getHeightMsg() {
        return heightMsg;
    }

    public void setHeightMsg(String heightMsg) {
        this.heightMsg = heightMsg;
    }

    public double getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public String getWeightMsg() {
        return weightMsg;
    }

    public void setWeightMsg(String weightMsg) {
        this.weightMsg = weightMsg;
    }

    public float getBodyFatValue() {
        return bodyFatValue;
    }

    public void setBodyFatValue(float bodyFatValue) {
        this.bodyFatValue = bodyFatValue;
    }

    public String getBodyFatMsg() {
        return bodyFatMsg;
    }

    public void setBodyFatMsg(String bodyFatMsg) {
        this.bodyFatMsg = bodyFatMsg;
    }

    public float getBodyMuscleValue() {
        return bodyMuscleValue;
    }

    public void setBodyMuscleValue(float bodyMuscleValue) {
        this.bodyMuscleValue = bodyMuscleValue;
    }

    public String getBodyMuscleMsg() {
        return bodyMuscleMsg;
    }

    public void setBodyMuscleMsg(String bodyMuscleMsg) {
        this.bodyMuscleMsg = bodyMuscleMsg;
    }

    public float getBodyWaterValue() {
        return bodyWaterValue;
    }

    public void setBodyWaterValue(float bodyWaterValue) {
        this.bodyWaterValue = bodyWaterValue;
    }

    public String getBodyWaterMsg() {
        return bodyWaterMsg;
    }

    public void setBodyWaterMsg(String bodyWaterMsg) {
        this.bodyWaterMsg = bodyWaterMsg;
    }
}
