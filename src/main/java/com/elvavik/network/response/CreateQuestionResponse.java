package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * Only logged; no field is read.
 */
public class CreateQuestionResponse extends BaseModel {
}
