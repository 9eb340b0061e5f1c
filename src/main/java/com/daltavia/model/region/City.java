package com.daltavia.model.region;

import com.elvavik.model.Option;

/**
 * A city of a province, as a choice: value is its region id, text its name.
 */
public class City extends Option {
    public Province province;

    public City(Province province, int id, String name) {
        super(id, name);
        this.province = province;
    }
}
