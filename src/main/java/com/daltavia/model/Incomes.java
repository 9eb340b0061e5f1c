package com.daltavia.model;

/**
 * One wallet income (or deduction when negative), in fen.
 */
public class Incomes extends com.elvavik.model.BaseModel {
    public String desc;
    public String created_at;
    public int money;
}
