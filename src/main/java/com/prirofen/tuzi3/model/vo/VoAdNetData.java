/*
 * Extends VoBaseBean with a list of VoAdBean entries, initialised empty, and a separate json
 * string that nothing here fills from or compares with the list.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class VoAdNetData extends VoBaseBean {
    private ArrayList<VoAdBean> data = new ArrayList<VoAdBean>();
    private String json;

    public ArrayList<VoAdBean> getData() {
        return this.data;
    }

    public String getJson() {
        return this.json;
    }

    public void setData(ArrayList<VoAdBean> data) {
        this.data = data;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
