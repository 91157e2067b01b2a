// Stand-in for the old AdMob SDK, which no registry serves: it serves no ads.
package com.admob.android.ads;

public class AdManager {
    /**
     * Ignores the list; the AdMob SDK marks these devices for test ads.
     */
    public static void setTestDevices(String[] devices) {
    }
}
