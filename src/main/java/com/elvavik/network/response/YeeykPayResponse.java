package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * Response of an Api endpoint that no screen calls; no field is read.
 */
public class YeeykPayResponse extends BaseModel {
}
