package us.talvovan.speedup.booster.boost.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
