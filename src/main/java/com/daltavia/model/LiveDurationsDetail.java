package com.daltavia.model;

/**
 * Response of an Api endpoint that no screen calls; no field is read.
 */
public class LiveDurationsDetail extends com.elvavik.model.BaseModel {
}
