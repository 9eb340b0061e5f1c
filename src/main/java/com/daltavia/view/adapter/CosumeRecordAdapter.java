/*
 * Shows consumption records as bill rows, each with the description, the record date split into a
 * date line and a time line, a rose icon and the amount spent. One layout and one holder type
 * serve every row, and the row count is the size of the list given at construction.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.Consume;

import java.util.Date;
import java.util.List;

import me.daltavia.R;

public class CosumeRecordAdapter extends RecyclerView.Adapter {
    private List<Consume> list;
    private Context context;
    private boolean isBill;

    public CosumeRecordAdapter(Context context, List<Consume> list) {
        this.context = context;
        this.list = list;
    }

    public void setAvatar(boolean avatar) {
        this.isBill = avatar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.daltavia_item_bill_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // The raw created_at text is shown first. It is replaced by the formatted date only when
        // created_at_date is non-null, and txtDetailTime is cleared when it is null.
        viewHolder.txtTime.setText("" + list.get(position).created_at);
        viewHolder.txtSource.setText("" + list.get(position).desc);

        Date date = list.get(position).created_at_date;
        if (date != null) {
            String txtTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            String txtDetailTime = DateUtils.formatDate(date, "HH:mm:ss");
            viewHolder.txtTime.setText("" + txtTime);
            viewHolder.txtDetailTime.setText("" + txtDetailTime);
        } else {
            viewHolder.txtDetailTime.setText("");
        }
        // Every row uses the rose icon, whatever the record.
        viewHolder.imgAvatar.setImageResource(R.drawable.icon_rose);

        // Multiplication binds tighter than string joining, so price times count is computed
        // first. A gift price of 5 sent 3 times shows -15 followed by the suffix, in a fixed red
        // tone.
        viewHolder.txtProgress.setText("-" + list.get(position).gift.price * list.get(position).count + "支");
        viewHolder.txtProgress.setTextColor(Color.parseColor("#fb5c59"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
