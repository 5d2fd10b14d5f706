package com.cyroro.healthkits.entity;

/**
 * One reading of the five finger electrodes; the getters carry the values into the uploaded JSON.
 */
public class FingerSample {

    private int one;

    private int two;

    private int three;

    private int four;

    private int five;

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }
}
