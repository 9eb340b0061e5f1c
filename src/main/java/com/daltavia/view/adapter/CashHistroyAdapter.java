/*
 * Binds withdrawal records into the same bill-detail row layout used for incomes, showing the
 * timestamp as separate date and time lines, a fixed withdrawal label and icon, a status
 * description coloured by status, and the amount always prefixed with a minus sign.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.CashPreview;
import com.daltavia.utils.WalletsUtils;

import java.util.List;

import me.daltavia.R;

public class CashHistroyAdapter extends RecyclerView.Adapter {
    private List<CashPreview>list;
    private Context context;
    private boolean isBill;

    public CashHistroyAdapter(Context context, List<CashPreview> list) {
        this.context=context;
        this.list=list;
    }

    public void setAvatar(boolean isBill){
        this.isBill=isBill;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.daltavia_item_bill_detail,null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        String created_at=list.get(position).created_at;
        // Date and time both come from the same created_at string, parsed with the pattern
        // yyyy-MM-dd'T'HH:mm:ss and reformatted as yyyy-MM-dd here and HH:mm:ss on the next line.
        String date= DateUtils.formatDate(DateUtils.parseDate(created_at,"yyyy-MM-dd'T'HH:mm:ss"),"yyyy-MM-dd");
        String time=DateUtils.formatDate(DateUtils.parseDate(created_at,"yyyy-MM-dd'T'HH:mm:ss"),"HH:mm:ss");
        viewHolder.txtTime.setText(date+"");
        viewHolder.txtDetailTime.setText(time+"");
        viewHolder.txtSource.setText("支付宝提现");
        viewHolder.imgAvatar.setImageResource(R.drawable.daltavia_icon_bill_withdraw);
        // txtDesc is made visible and filled with the status text; the income adapter sharing this
        // row layout does not touch it.
        viewHolder.txtDesc.setVisibility(View.VISIBLE);
        viewHolder.txtDesc.setText(list.get(position).status_desc+"");
        // equals is called on the constant, so a null status takes the grey branch instead of
        // throwing; only the failed status is shown in red.
        if (CashPreview.CashStatus.FAILD.value.equals(list.get(position).status)){
            viewHolder.txtDesc.setTextColor(Color.parseColor("#fb5c59"));
        }else{
            viewHolder.txtDesc.setTextColor(Color.parseColor("#585d6c"));
        }
        // Every record is shown as a debit, e.g. if getMoney returns 10.00 the row reads -10.00元.
        viewHolder.txtProgress.setText("-"+WalletsUtils.getMoney(list.get(position).amount)+"元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
