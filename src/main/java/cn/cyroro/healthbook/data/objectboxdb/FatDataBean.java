/*
 * Stored record of one body composition measurement. For fat, muscle, water, viscera and kcal it
 * keeps a numeric value and a text message, each under a database column of the same name, with
 * plain getters and setters for every field except the id.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * No constructor is declared, so Java supplies the empty one that ObjectBox needs to build objects
 * on read.
 */
@Entity
public class FatDataBean {

    /**
     * No getter or setter is provided, and the field is package-private, so only code in this
     * package can read it directly. A new object starts at 0.
     */
    @Id
    long id;

    /**
     * Each value field is paired with the message field below it. The values are doubles, so an
     * unset value reads as 0.0, not null.
     */
    @NameInDb("bodyFatValue")
    double bodyFatValue;

    @NameInDb("bodyFatMsg")
    String bodyFatMsg;

    @NameInDb("bodyMuscleValue")
    double bodyMuscleValue;

    @NameInDb("bodyMuscleMsg")
    String bodyMuscleMsg;

    @NameInDb("bodyWaterValue")
    double bodyWaterValue;

    @NameInDb("bodyWaterMsg")
    String bodyWaterMsg;

    @NameInDb("bodyVisceraValue")
    double bodyVisceraValue;

    @NameInDb("bodyVisceraMsg")
    String bodyVisceraMsg;

    @NameInDb("bodyKcalValue")
    double bodyKcalValue;

    @NameInDb("bodyKcalMsg")
    String bodyKcalMsg;

    public double getBodyFatValue() {
        return bodyFatValue;
    }

    public void setBodyFatValue(double bodyFatValue) {
        this.bodyFatValue = bodyFatValue;
    }


    public String getBodyFatMsg() {
        return bodyFatMsg;
    }

    public void setBodyFatMsg(String bodyFatMsg) {
        this.bodyFatMsg = bodyFatMsg;
    }

    public double getBodyMuscleValue() {
        return bodyMuscleValue;
    }

    public void setBodyMuscleValue(double bodyMuscleValue) {
        this.bodyMuscleValue = bodyMuscleValue;
    }

    public String getBodyMuscleMsg() {
        return bodyMuscleMsg;
    }

    public void setBodyMuscleMsg(String bodyMuscleMsg) {
        this.bodyMuscleMsg = bodyMuscleMsg;
    }

    public double getBodyWaterValue() {
        return bodyWaterValue;
    }

    public void setBodyWaterValue(double bodyWaterValue) {
        this.bodyWaterValue = bodyWaterValue;
    }

    public String getBodyWaterMsg() {
        return bodyWaterMsg;
    }

    public void setBodyWaterMsg(String bodyWaterMsg) {
        this.bodyWaterMsg = bodyWaterMsg;
    }

    public double getBodyVisceraValue() {
        return bodyVisceraValue;
    }

    public void setBodyVisceraValue(double bodyVisceraValue) {
        this.bodyVisceraValue = bodyVisceraValue;
    }

    public String getBodyVisceraMsg() {
        return bodyVisceraMsg;
    }

    public void setBodyVisceraMsg(String bodyVisceraMsg) {
        this.bodyVisceraMsg = bodyVisceraMsg;
    }

    public double getBodyKcalValue() {
        return bodyKcalValue;
    }

    public void setBodyKcalValue(double bodyKcalValue) {
        this.bodyKcalValue = bodyKcalValue;
    }

    public String getBodyKcalMsg() {
        return bodyKcalMsg;
    }

    public void setBodyKcalMsg(String bodyKcalMsg) {
        this.bodyKcalMsg = bodyKcalMsg;
    }
}
