/*
 * Stand-in for com.treefrogapps:multipreferences' provider (not served): stores each preference
 * file as SharedPreferences. Uris are content://AUTHORITY/<file>/<key>/<code>.
 */
package com.treefrogapps.multipreferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

public class MultiProvider extends ContentProvider {

    public static final String AUTHORITY = "com.melnetec.v2.multipreferences";
    public static final String VALUE = "value";
    public static final int CODE_STRING = 1;
    public static final int CODE_INTEGER = 2;
    public static final int CODE_BOOLEAN = 3;
    public static final int CODE_PREFS = 5;

    public static Uri createQueryUri(String prefFileName, String key, int code) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath(prefFileName).appendPath(key).appendPath(String.valueOf(code)).build();
    }

    private SharedPreferences prefs(Uri uri) {
        return getContext().getSharedPreferences(uri.getPathSegments().get(0), 0);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        SharedPreferences prefs = prefs(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
        if (prefs.contains(path.get(1))) {
            cursor.addRow(new Object[]{String.valueOf(prefs.getAll().get(path.get(1)))});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        String value = values.getAsString(VALUE);
        SharedPreferences.Editor editor = prefs(uri).edit();
        switch (Integer.parseInt(path.get(2))) {
            case CODE_INTEGER: editor.putInt(path.get(1), Integer.parseInt(value)); break;
            case CODE_BOOLEAN: editor.putBoolean(path.get(1), Boolean.parseBoolean(value)); break;
            default: editor.putString(path.get(1), "null".equals(value) ? null : value);
        }
        editor.commit();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        prefs(uri).edit().clear().commit();
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
