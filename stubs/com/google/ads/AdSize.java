package com.google.ads;

/**
 * Stand-in for the ad service's banner sizes: only the size that the app asks for.
 */
public class AdSize {
    public static final AdSize IAB_BANNER = new AdSize();

    private AdSize() {
    }
}
