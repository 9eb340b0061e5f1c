package com.daltavia.model.live;

import com.daltavia.model.Member;

/**
 * A request to go on the mic of an audio room; status is "checking", "cancel", ...
 */
public class MicRequests extends BaseLiveModel {
    public String requests_id;
    public String status;
    public Member member;
}
