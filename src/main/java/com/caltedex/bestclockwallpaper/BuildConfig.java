package com.caltedex.bestclockwallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
