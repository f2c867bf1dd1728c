package com.calvenor.diystore;

public final class BuildConfig {
}
