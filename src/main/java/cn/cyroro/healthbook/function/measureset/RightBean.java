package cn.cyroro.healthbook.function.measureset;

/**
 * A row of the device list: a measurement type's title, or one of its devices (name, picture, chosen or not).
 */
public class RightBean {
    private String name;
    private boolean isTitle;
    private boolean isSelect;
    private int imgResource;

    public RightBean(String name, boolean isTitle, boolean isSelect, int imgResource) {
        this.name = name;
        this.isTitle = isTitle;
        this.isSelect = isSelect;
        this.imgResource = imgResource;
    }

    public String getName() {
        return name;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getImgResource() {
        return imgResource;
    }
}
