package com.zalromex.client.app;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
