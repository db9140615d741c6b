package com.obdabex.stopwatch;

/** Build constants that Android's build tools would generate. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
