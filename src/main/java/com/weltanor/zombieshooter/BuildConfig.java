package com.weltanor.zombieshooter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
