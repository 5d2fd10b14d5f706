/*
 * Pairs a row position with a measure name so that the adapter can store both on a list row as a
 * single tag and read them back in its click handler.
 */
package cn.cyroro.healthbook.function.measureHome;

/**
 * 设置MeasureType这个类的作用是为RecyclerView的item设置Tag
 *
 */
public class MeasureType {
    int position;
    String measureType;

    public MeasureType(){}

    public MeasureType(int position, String measureType) {
        this.position = position;
        this.measureType = measureType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }
}
