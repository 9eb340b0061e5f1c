/*
 * Shows a list of keyword strings in a RecyclerView, one text row each, and reports the tapped
 * keyword to the listener set through setListener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamKeywordBinding;

public class TeamKeywordAdapter extends RecyclerView.Adapter {
    private List<String> list;
    private Context context;
    private TeamKeywordAdapter.clickListener listener;

    public TeamKeywordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(TeamKeywordAdapter.clickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamKeywordBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_keyword, parent, false);
        return new TeamKeywordAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TeamKeywordAdapter.MyViewHolder item = (TeamKeywordAdapter.MyViewHolder) holder;
        // The "" + prefix turns a null entry into the text "null", and the click below sends this
        // displayed text rather than the list entry.
        item.binding.textTeamKeyword.setText("" + list.get(position));
        item.binding.layoutKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so a row bound before setListener was
                // called still reports once a listener is set.
                if (listener != null) {
                    listener.click(item.binding.textTeamKeyword.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach its text and layout views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamKeywordBinding binding;

        public MyViewHolder(DaltaviaItemTeamKeywordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The argument is named id, but it carries the keyword text taken from the clicked row.
     */
    public interface clickListener {
        void click(String id);
    }
}
