/*
 * Holds one item as an integer type code, an item id and a signal string, with plain getters and
 * setters and no checks; fields stay 0 or null until set.
 */
package com.cyroro.healthkits.entity;

public class AssessItem {

    private int itemType;

    private String itemid;

    private String signal;

    public int getItemType() {
        return itemType;
    }

    public String getItemid() {
        return itemid;
    }

    public String getSignal() {
        return signal;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }
}
