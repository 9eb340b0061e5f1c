/*
 * A local log row stamped at creation as yyyy-MM-dd HH:mm:ss, with a pruning method that keeps the
 * table bounded.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.elvavik.notification.utils.DateUtils;

import java.util.Date;

public class TempLog extends BaseModel {
	private static final int COUNT_LIMIT = 1000;

	public TempLog(String content) {
		this.created_at = DateUtils.formatDate(new Date(),
				"yyyy-MM-dd HH:mm:ss");
		this.content = content;
	}

	public TempLog() {
	}

	// 存储描述 (模块: 内容)
	public String content;

	@SerializedName("id")
	public String created_at;

	public void clearTemLog() {
		// Once more than 1000 rows exist, deletes ids below this row's id minus 1500. Called on id
		// 3000, it removes ids below 1500, so it should be run on a recent row.
		if (count(TempLog.class) > COUNT_LIMIT) {
			deleteAll(TempLog.class, "ID < ? ",
					String.valueOf(this.getId() - COUNT_LIMIT - 500));
		}
	}
}
