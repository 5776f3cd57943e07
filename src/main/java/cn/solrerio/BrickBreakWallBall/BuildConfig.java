package cn.solrerio.BrickBreakWallBall;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
