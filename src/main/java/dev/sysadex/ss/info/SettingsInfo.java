/*
 * Holds settings as a string map, with accessors that read and write the font-size and column-size
 * entries under OpenHelper's key constants.
 */
package dev.sysadex.ss.info;

import dev.sysadex.ss.OpenHelper;

import java.io.Serializable;
import java.util.Map;

public class SettingsInfo implements Serializable {
    private Map<String, String> mData;

    public Map<String, String> getData() {
        return mData;
    }

    /**
     * Keeps the caller's map itself, so the setters below write into that same map.
     */
    public void setData(Map<String, String> data) {
        this.mData = data;
    }

    /**
     * Call setData first; until then the map is null and every accessor throws.
     */
    public String getTextSize() {
        return mData.get(OpenHelper.KEY_SETTINGS_FONT_SIZE);
    }

    public void setTextSize(String textSize) {
        mData.put(OpenHelper.KEY_SETTINGS_FONT_SIZE, textSize);
    }

    public String getColumnSize() {
        return mData.get(OpenHelper.KEY_SETTINGS_COLUMN_SIZE);
    }

    public void setColumnSize(String columnSize) {
        mData.put(OpenHelper.KEY_SETTINGS_COLUMN_SIZE, columnSize);
    }
}
