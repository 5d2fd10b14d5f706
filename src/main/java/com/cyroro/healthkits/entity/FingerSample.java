/*
 * Holds one reading as five int values, one per finger, each read and written through its own
 * getter and setter; nothing here checks or limits the values, and a new object starts with all
 * five at zero.
 */
package com.cyroro.healthkits.entity;

/**
 * One reading of the five fingers, thumb (one) to little finger (five).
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

    public int getTwo() {
        return two;
    }

    public int getThree() {
        return three;
    }

    public int getFour() {
        return four;
    }

    public int getFive() {
        return five;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public void setFive(int five) {
        this.five = five;
    }
}
