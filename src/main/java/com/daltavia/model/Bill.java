package com.daltavia.model;

/**
 * The wallet's amounts, in fen (WalletsUtils.getMoney shows them as yuan).
 */
public class Bill extends com.elvavik.model.BaseModel {
    public int avaliable;
    public int today_incomes;
    public int processing_money;
    public int income_tax_deposits;
}
