// Stand-in for ExoPlayer 2.9's player message: send() hands the type and payload to the target renderer.
package com.google.android.exoplayer2;

public class PlayerMessage {
    private final Renderer target;
    private int type;
    private Object payload;

    public PlayerMessage(Renderer target) {
        this.target = target;
    }

    public PlayerMessage setType(int type) {
        this.type = type;
        return this;
    }

    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public PlayerMessage send() {
        target.handleMessage(type, payload);
        return this;
    }
}
