package com.daltavia.model.live;

/**
 * Custom message part: guardian became the guardian angel of member.
 */
public class GuardianMessage extends BaseLiveModel {
    public LiveMember guardian;
    public LiveMember member;
}
