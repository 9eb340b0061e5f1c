// Stand-in for the Agora RTC engine's constants.
package io.agora.rtc;

public final class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    /** Returned by joinChannel while already in a channel. */
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private Constants() {
    }
}
