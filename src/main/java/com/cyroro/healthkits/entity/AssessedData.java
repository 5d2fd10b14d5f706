/*
 * Carries one item id and type with an array of FingerSample entries; the array is never created
 * here, so setSamples(FingerSample[]) must run before either indexed accessor.
 */
package com.cyroro.healthkits.entity;

public class AssessedData {

    private String itemid;

    private int itemtype;

    private FingerSample [] samples;

    public String getItemid() {
        return itemid;
    }

    public int getItemtype() {
        return itemtype;
    }

    /**
     * Throws NullPointerException before the array is set and ArrayIndexOutOfBoundsException for
     * an idx outside 0 to length-1.
     */
    public FingerSample getSamples(int idx) {
        return samples[idx];
    }
    
    public FingerSample [] getSamples() {
        return samples;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public void setSamples(int idx, FingerSample sample) {
        this.samples[idx] = sample;
    }
    
    public void setSamples(FingerSample[] samples) {
        this.samples = samples;
    }
}
