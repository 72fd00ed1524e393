/*
 * Static helpers that read and write two tables through a Provider built from the OpenHelper class
 * name, which each call builds anew. Query-string rows map to Info objects with id, key and value.
 * Settings rows fold into one key-to-value map inside a SettingsInfo. Every method catches its own
 * exceptions: reads return a partial list or null, and writes return -1 or false.
 */
package dev.sysadex.ss;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import dev.taow.common.info.Info;
import dev.sysadex.common.Provider;
import dev.sysadex.ss.info.SettingsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoUtil {

    /**
     * Columns are read by position: 0 is the id, 1 the key and 2 the value. If anything throws
     * partway through, the rows read so far are still returned.
     */
    public static ArrayList<Object> getQueryStringArray(Context context) {
        ArrayList<Object> result = new ArrayList<Object>();
        Cursor cur = null;
        try {
            Provider p = new Provider(context, OpenHelper.class.getName());
            cur = p.select(OpenHelper.TABLE_QUERY_STRING);
            // The loop runs getCount times and advances the cursor once per pass, so the first
            // moveToNext lands on the first row.
            int size = cur.getCount();
            for (int i = 0; i < size; i++) {
                Info qs = new Info();
                cur.moveToNext();
                qs.setId(cur.getInt(0));
                qs.setKey(cur.getString(1));
                qs.setValue(cur.getString(2));
                result.add(qs);
            }
            cur.close();
            return result;
        } catch (Exception e) {
            if (cur != null) cur.close();
            return result;
        }
    }

    /**
     * Only the key and value are written, not the Info's id. Returns the Provider's insert result,
     * or -1 if anything throws.
     */
    public static long insertQueryString(Context context, Info queryString) {
        long result = -1;
        try {
            Provider p = new Provider(context, OpenHelper.class.getName());
            ContentValues values = new ContentValues();
            values.put(OpenHelper.COL_QUERY_STRING_NAME, queryString.getKey());
            values.put(OpenHelper.COL_QUERY_STRING_DATA, queryString.getValue());
            result = p.insert(OpenHelper.TABLE_QUERY_STRING, values);
        } catch (Exception e) {
            ;
        }
        return result;
    }

    /**
     * The where clause matches the row whose _id equals the Info's id. Returns -1 if anything
     * throws.
     */
    public static long deleteQueryString(Context context, Info queryString) {
        long result = -1;
        try {
            Provider p = new Provider(context, OpenHelper.class.getName());
            String where = "_id=" + queryString.getId();
            result = p.delete(OpenHelper.TABLE_QUERY_STRING, where, null);
        } catch (Exception e) {
            ;
        }
        return result;
    }

    /**
     * Column 1 is the key and column 2 the value. If a key appears twice, the later row wins. Any
     * failure returns null rather than an empty SettingsInfo.
     */
    public static SettingsInfo getSettings(Context context) {
        SettingsInfo result = new SettingsInfo();
        HashMap<String, String> data = new HashMap<String, String>();
        Cursor cur = null;
        try {
            cur = getProvider(context).select(OpenHelper.TABLE_SETTINGS);
            while (cur.moveToNext()) {
                data.put(cur.getString(1), cur.getString(2));
            }
            cur.close();
            result.setData(data);
            return result;
        } catch (Exception e) {
            if (cur != null) cur.close();
            return null;
        }
    }

    /**
     * Each key is written in its own update. The first exception returns false, and any keys
     * already written stay written.
     */
    public static boolean updateSettings(Context context, SettingsInfo settings) {
        Map<String, String> data = settings.getData();
        for (String key : data.keySet().toArray(new String[data.size()])) {
            ContentValues values = new ContentValues();
            values.put(OpenHelper.COL_SETTINGS_VALUE, data.get(key));
            String where = "key=?";
            try {
                getProvider(context).update(OpenHelper.TABLE_SETTINGS, values, where, new String[] { key });
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The declared exceptions are passed on to callers, which each catch Exception.
     */
    private static Provider getProvider(Context context) throws IllegalArgumentException,
            InstantiationException, IllegalAccessException, Exception {
        return new Provider(context, OpenHelper.class.getName());
    }
}
