package cn.cyroro.healthbook.function.set.mode;

import android.graphics.drawable.Drawable;

/**
 * One item of the settings list: its logo and its name.
 */
public class SetItemInfo {
    private Drawable settingLogo;
    private String settingName;

    public Drawable getSettingLogo() {
        return settingLogo;
    }

    public void setSettingLogo(Drawable settingLogo) {
        this.settingLogo = settingLogo;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }
}
