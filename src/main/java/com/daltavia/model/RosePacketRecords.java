package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * One grab of a rose packet; no screen reads its fields.
 */
public class RosePacketRecords extends BaseLiveModel {
}
