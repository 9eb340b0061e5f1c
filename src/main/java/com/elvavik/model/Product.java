package com.elvavik.model;

/**
 * Something the shop sells (roses or VIP months): price as text, sku_count units of unit.
 */
public class Product extends BaseModel {
    public String id;
    public String name;
    public String desc;
    public String price;
    public String extra;
    public int sku_count;
    public String unit;
}
