/*
 * Supplies the cupid grid inside the conversation list's header row, turning each Cupid into a
 * cell with avatar, nickname and an optional tag line. Cells are recycled through a holder stored
 * in the view's tag. Avatar taps go to a CupidInterence listener, which ConversationAdapter uses
 * to open the cupid's detail page.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Cupid;

import java.util.List;

import me.daltavia.R;

public class ConversationsCupidsAdapter extends BaseAdapter {
    private CupidInterence listener;
    private List<Cupid> list;
    private Context context;

    public ConversationsCupidsAdapter(List<Cupid> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(CupidInterence listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder holder;
        // A new cell is inflated only when no recycled view is offered; otherwise the holder
        // cached in its tag is reused, so the three view lookups run once per cell.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.daltavia_item_conversations_cupid, null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.txtNickname.setText("" + list.get(position).member.nickname);
        ImageDownloader.getInstance().loadCirCle(context, holder.imgAvatar, list.get(position).member.avatar_url,
                R.drawable.mi_img_avatar_default);

        // The click listener is set again on each call, so a recycled cell reports the cupid at
        // its current position. The listener field is read at click time.
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickAvatar(list.get(position));
                }
            }
        });

        // The tag line is hidden whenever this TextUtils check finds the tag empty.
        holder.txtTips.setVisibility(!TextUtils.isEmpty(list.get(position).tag) ? View.VISIBLE : View.GONE);
        holder.txtTips.setText("" + list.get(position).tag);
        return convertView;
    }


    public interface CupidInterence {
        void clickAvatar(Cupid cupid);
    }

    /**
     * Caches the three child views of one cell so later getView calls skip the lookups.
     */
    class viewHolder {
        private TextView txtNickname;
        private TextView txtTips;
        private ImageView imgAvatar;

        public viewHolder(View view) {
            txtNickname = (TextView) view.findViewById(R.id.cupid_nickname);
            imgAvatar = (ImageView) view.findViewById(R.id.cupid_avatar);
            txtTips = (TextView) view.findViewById(R.id.cupid_tips);
        }
    }
}
