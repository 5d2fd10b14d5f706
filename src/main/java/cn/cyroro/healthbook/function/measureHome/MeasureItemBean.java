/*
 * Holds one measure-home entry as two ints and a name, with plain getters and setters and no
 * checks on any value.
 */
package cn.cyroro.healthbook.function.measureHome;

public class MeasureItemBean {
    /**
     * 测量首页中每一项测量设备的图片、类型与名称
     */

    int measureDevicePic;
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int measureItemType;
    String measureName;

    /**
     * This constructor leaves both ints at 0 and the name null until the setters are called.
     */
    public MeasureItemBean() {
    }

    public MeasureItemBean(int measureDevicePic, int measureItemType, String measureName) {
        this.measureDevicePic = measureDevicePic;
        this.measureItemType = measureItemType;
        this.measureName = measureName;
    }

    public int getMeasureDevicePic() {
        return measureDevicePic;
    }

    public void setMeasureDevicePic(int measureDevicePic) {
        this.measureDevicePic = measureDevicePic;
    }

    public int getMeasureItemType() {
        return measureItemType;
    }

    public void setMeasureItemType(int measureItemType) {
        this.measureItemType = measureItemType;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }
}
