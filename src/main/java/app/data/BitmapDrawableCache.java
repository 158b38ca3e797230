package app.data;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BitmapDrawableCache extends LruCache<String, Drawable> {
  
  public static final Companion companion = new Companion(null);
  
  public static final BitmapDrawableCache defaultCache = new BitmapDrawableCache(0, 1);
  
  // Sizes are counted in KiB.
  @Override
  public int sizeOf(String key, Drawable value) {
    return value.getMinimumWidth() * value.getMinimumHeight() / 1024;
  }
  
  // Bit 1 of the mask selects the default size: an eighth of the maximum heap.
  public BitmapDrawableCache(int maxSize, int mask) {
    super((mask & 1) != 0 ? (int)(Runtime.getRuntime().maxMemory() / 1024) / 8 : maxSize);
  }
  
  public static final class Companion {
    
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
