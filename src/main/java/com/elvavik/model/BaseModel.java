package com.elvavik.model;

import java.io.Serializable;

/**
 * Base of the plain response and request models. Unlike com.daltavia.model.BaseModel these are
 * not stored in the database: CurrentMember has its own String id and is read with a plain Gson,
 * which would clash with the record id of SugarRecord.
 */
public class BaseModel implements Serializable {
}
