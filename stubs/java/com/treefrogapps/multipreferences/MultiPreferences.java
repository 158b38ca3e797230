/*
 * Stand-in for com.treefrogapps:multipreferences (not served): preferences shared between the
 * app's processes through MultiProvider, a ContentProvider over SharedPreferences.
 */
package com.treefrogapps.multipreferences;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

public class MultiPreferences {

    public final ContentResolver resolver;
    private final String name;

    public MultiPreferences(String name, ContentResolver resolver) {
        this.name = name;
        this.resolver = resolver;
    }

    private String read(String key, int code) {
        try (Cursor cursor = resolver.query(MultiProvider.createQueryUri(name, key, code), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void write(String key, Object value, int code) {
        ContentValues values = new ContentValues();
        values.put(MultiProvider.VALUE, String.valueOf(value));
        resolver.update(MultiProvider.createQueryUri(name, key, code), values, null, null);
    }

    public String getString(String key, String defaultValue) {
        String value = read(key, MultiProvider.CODE_STRING);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key, int defaultValue) {
        String value = read(key, MultiProvider.CODE_INTEGER);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = read(key, MultiProvider.CODE_BOOLEAN);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setString(String key, String value) {
        write(key, value, MultiProvider.CODE_STRING);
    }

    public void setInt(String key, int value) {
        write(key, value, MultiProvider.CODE_INTEGER);
    }

    public void setBoolean(String key, boolean value) {
        write(key, value, MultiProvider.CODE_BOOLEAN);
    }
}
