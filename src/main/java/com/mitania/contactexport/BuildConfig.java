package com.mitania.contactexport;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
