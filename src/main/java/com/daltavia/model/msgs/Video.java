package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * The video part of a message; it is stored with the message and shown as "[视频]".
 */
public class Video extends BaseModel {
}
