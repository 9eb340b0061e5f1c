package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * A tag members can choose (interest, character, charming part).
 */
public class NewTag extends BaseLiveModel {
    public int tag_id;
    public int tag_type_id;
    public String name;
}
