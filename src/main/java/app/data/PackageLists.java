/*
 * Holds two fixed arrays of Android package names as static constants for shared use.
 * "com.amazon.alexashopping" appears in both arrays, so code that merges them sees that name
 * twice.
 */
package app.data;

public final class PackageLists {
  
  public static final String[] amazonPackages = { "com.amazon.aca", "com.amazon.cardinal", "com.amazon.avl.ftv", "com.amazon.vizzini", "com.amazon.alexashopping", "com.amazon.tv.alexanotifications", "com.amazon.ale", "com.amazon.alexa.externalmediaplayer.fireos" };
  
  public static final String[] streamingPackages = { "com.amazon.alexashopping", "com.amazon.tahoe", "com.amazon.bueller.music", "com.amazon.bueller.photos", "com.amazon.venezia", "com.disney.disneyplus", "com.esaba.downloader", "com.android.providers.downloads.ui", "com.amazon.ftv.profilepicker", "com.amazon.ags.app", "com.amazon.imdb.tv.android.app", "com.amazon.tv.launcher", "com.amazon.hedwig", "com.amazon.firebat", "com.amazon.ftv.screensaver", "com.spotify.tv.android", "com.amazon.ssm" };
}
