package dev.taow.common.info;

import java.io.Serializable;

/**
 * A saved query: its row id, its name (key) and its SQL (value).
 */
public class Info implements Serializable {
    private int mId;
    private String mKey;
    private String mValue;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
