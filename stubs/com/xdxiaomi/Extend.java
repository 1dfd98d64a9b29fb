/*
 * Stand-in for the channel SDK's channel information: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    /** The channel's type number. */
    private static final int CHANNEL_TYPE = 1;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
