package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * Part of a custom message that the app reads no field of.
 */
public class Reward extends BaseLiveModel {
}
