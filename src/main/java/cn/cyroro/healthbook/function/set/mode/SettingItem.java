package cn.cyroro.healthbook.function.set.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the settings list: its category's title and its items.
 */
public class SettingItem {
    private String itemCategory;
    private final List<SetItemInfo> settingsItemInfo = new ArrayList<>();

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public List<SetItemInfo> getSettingsItemInfo() {
        return settingsItemInfo;
    }
}
