package com.jalveza.decoratechristmasimage;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
