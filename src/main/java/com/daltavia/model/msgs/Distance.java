package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * A position sent in a message.
 */
public class Distance extends BaseModel {
    public double lat;
    public double lng;
}
