package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * Part of V2Member that the app reads no field of.
 */
public class MemberGiftList extends BaseLiveModel {
}
