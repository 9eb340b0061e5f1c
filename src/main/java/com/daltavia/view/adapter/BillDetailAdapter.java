/*
 * Binds a list of income records into bill-detail rows: each row shows the record's timestamp
 * split into a date line and a time line, a fixed income icon, the record description and a red
 * signed amount in yuan.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.Incomes;
import com.daltavia.utils.WalletsUtils;

import java.util.List;

import me.daltavia.R;

public class BillDetailAdapter extends RecyclerView.Adapter {
    private List<Incomes> list;
    private Context context;

    public BillDetailAdapter(Context context, List<Incomes> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.daltavia_item_bill_detail, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String created_at = list.get(position).created_at;
        // created_at is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss; this line keeps only the
        // yyyy-MM-dd part, and the next parses the same string again to keep only HH:mm:ss.
        String date = DateUtils.formatDate(DateUtils.parseDate(created_at, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd");
        String time = DateUtils.formatDate(DateUtils.parseDate(created_at, "yyyy-MM-dd'T'HH:mm:ss"), "HH:mm:ss");
        viewHolder.txtTime.setText(date + "");
        viewHolder.txtDetailTime.setText(time + "");
        viewHolder.imgAvatar.setImageResource(R.drawable.daltavia_icon_income_redbag);
        viewHolder.txtSource.setText(list.get(position).desc + "");
        viewHolder.txtProgress.setTextColor(Color.parseColor("#fb5c59"));
        try {
            // Zero and positive amounts get an explicit + prefix; negative amounts get none, so
            // their sign is whatever getMoney returns.
            if (list.get(position).money >= 0) {
                viewHolder.txtProgress.setText("+" + WalletsUtils.getMoney(list.get(position).money) + "元");
            } else {
                viewHolder.txtProgress.setText(WalletsUtils.getMoney(list.get(position).money) + "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
