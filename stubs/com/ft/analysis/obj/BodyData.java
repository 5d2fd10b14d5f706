// Stand-in for the reader SDK's body-scale reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class BodyData {
    private int height;
    private double weight, fat, muscle, water, skl, ifat, bmi;
    private int age, sex, gro, bmr;
    private int deviceId;
    private long systemTime;
    private int isup;

    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getFat() { return fat; }
    public void setFat(double fat) { this.fat = fat; }
    public double getMuscle() { return muscle; }
    public void setMuscle(double muscle) { this.muscle = muscle; }
    public double getWater() { return water; }
    public void setWater(double water) { this.water = water; }
    public void setSkl(double skl) { this.skl = skl; }
    public void setIfat(double ifat) { this.ifat = ifat; }
    public void setBmi(double bmi) { this.bmi = bmi; }
    public void setAge(int age) { this.age = age; }
    public void setSex(int sex) { this.sex = sex; }
    public void setGro(int gro) { this.gro = gro; }
    public void setBmr(int bmr) { this.bmr = bmr; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
