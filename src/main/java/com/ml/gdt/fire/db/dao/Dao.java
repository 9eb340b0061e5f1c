package com.ml.gdt.fire.db.dao;

import android.content.Context;

import com.ml.gdt.fire.db.models.FireModel;

import java.util.List;

/**
 * Data access for one model's table. A condition is the SQL that follows "where".
 */
public abstract class Dao<T extends FireModel> {

    protected final Context mApplicationContext;
    /**
     * The model's table, named as FireModel names it: Request keeps its rows in "requests".
     */
    protected final String TABLE_NAME;

    protected Dao(Context mApplicationContext, Class<T> tclass) {
        this.mApplicationContext = mApplicationContext;
        this.TABLE_NAME = tclass.getSimpleName().toLowerCase() + "s";
    }

    public abstract boolean update(T data);

    public abstract List<T> list(String condition);

    public abstract T get(String condition);

    public abstract boolean create(T data);

    public abstract boolean create(List<T> datas);
}
