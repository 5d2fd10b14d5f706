/*
 * Groups AssessedData entries with a user id and a parent id; ChinServerUploadParams hands one to
 * UploadParams, and SharedPreHelper.parseRecord fills one from JSON by matching these property
 * names.
 */
package com.cyroro.healthkits.entity;

import java.util.List;
import java.util.UUID;

public class RecordInputData {

    private List<AssessedData> adataList;

    private UUID parentid;

    private UUID userid;

    public List<AssessedData> getAdataList() {
        return adataList;
    }

    public UUID getParentid() {
        return parentid;
    }

    public UUID getUserid() {
        return userid;
    }

    public void setAdataList(List<AssessedData> adataList) {
        this.adataList = adataList;
    }

    public void setParentid(UUID parentid) {
        this.parentid = parentid;
    }

    public void setUserid(UUID userid) {
        this.userid = userid;
    }
}
