package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

public class Provinces extends BaseLiveModel {
    public int location_id;
    public String name;
}
