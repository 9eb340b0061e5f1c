// Stand-in for SectionedRecyclerView's SectionedRecyclerViewAdapter: lays each section out as its
// header, its items and an optional footer, and maps every adapter position back to them.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** Per position: its section, its index in the section (-1 for a header or footer) and its type. */
    private int[] sections = new int[0];
    private int[] indexes = new int[0];
    private int[] types = new int[0];

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        if (count != types.length) {
            sections = new int[count];
            indexes = new int[count];
            types = new int[count];
        }
        int position = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            position = put(position, s, -1, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) {
                position = put(position, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                position = put(position, s, -1, TYPE_SECTION_FOOTER);
            }
        }
        return count;
    }

    private int put(int position, int section, int index, int type) {
        sections[position] = section;
        indexes[position] = index;
        types[position] = type;
        return position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return types[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (types[position] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder(holder, sections[position]);
        } else if (types[position] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder(holder, sections[position]);
        } else {
            onBindItemViewHolder(holder, sections[position], indexes[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);
}
