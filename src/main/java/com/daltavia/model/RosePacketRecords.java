package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * One grab of a rose packet: who grabbed it and how many roses.
 */
public class RosePacketRecords extends BaseLiveModel {
    private V2Member member;
    private int rose;

    public V2Member getMember() {
        return member;
    }

    public int getRose() {
        return rose;
    }
}
