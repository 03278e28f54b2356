package com.nornedor.srimadbhagavadgita;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
