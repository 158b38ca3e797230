/*
 * Provides one process-wide Hashtable mapping string keys to Typeface objects; Hashtable's methods
 * are synchronized.
 */
package app.data;

import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
  
  public static final TypefaceCache instance = null;
  
  public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
}
