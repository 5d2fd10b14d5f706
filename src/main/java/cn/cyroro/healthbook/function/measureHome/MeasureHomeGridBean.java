/*
 * Carries the data for one measure-home grid cell: an image type drawable, a logo drawable and a
 * label. Either constructor may be used, and every field stays mutable through its setter. No
 * value is checked, so any of the three may be null.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.graphics.drawable.Drawable;

public class MeasureHomeGridBean {
    private Drawable imageType;//图标类型
    private Drawable deviceLogo;//显示图标
    private String textName;//显示文字

    public MeasureHomeGridBean() {
    }

    public MeasureHomeGridBean(Drawable imageType, Drawable deviceLogo, String textName) {
        this.imageType = imageType;
        this.deviceLogo = deviceLogo;
        this.textName = textName;
    }

    public Drawable getImageType() {
        return imageType;
    }

    public void setImageType(Drawable imageType) {
        this.imageType = imageType;
    }

    public Drawable getDeviceLogo() {
        return deviceLogo;
    }

    public void setDeviceLogo(Drawable deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    @Override
    public String toString() {
        // Each drawable is printed through its own toString, and a null field prints as "null".
        return "MeasureHomeGridBean{" +
                "imageType=" + imageType +
                ", deviceLogo=" + deviceLogo +
                ", textName='" + textName + '\'' +
                '}';
    }
}
