package dev.sysadex.ss;

final public class BuildConfig {
    final static public boolean DEBUG = true;
}
