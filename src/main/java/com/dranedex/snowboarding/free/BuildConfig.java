package com.dranedex.snowboarding.free;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
