/*
 * Lists ProgramItem titles in a RecyclerView, reusing the group_item layout with its expand
 * indicator hidden. Tapping a row passes that item's content and position to the
 * OnItemClickListener supplied to the constructor. The overridden create and bind callbacks hand
 * off to createHolder and bindHolder, casting the generic holder to GroupHolder.
 */
package com.norneto.javaprogramming.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.models.ProgramItem;
import com.norneto.javaprogramming.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for program list
 */
public class ProgramAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Invoked on every row tap without a null check, so it must be non-null once rows can be
     * clicked.
     */
    private OnItemClickListener listener;
    private List<ProgramItem> programs;

    public ProgramAdapter(Context context, ArrayList<ProgramItem> programs, OnItemClickListener listener) {
        this.programs = programs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public GroupHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder.
        GroupHolder groupHolder = (GroupHolder) holder;
        bindHolder(groupHolder, position);
    }

    public void bindHolder(GroupHolder holder, final int position) {
        // Declared final so the click listener created below can capture it.
        final ProgramItem programItem = programs.get(position);
        holder.titleView.setText(programItem.getTitle());
        // A new listener is set on each bind, replacing the one left from the view's earlier item,
        // so a recycled row reports the item it now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the value captured when this row was bound.
                listener.onItemClick(programItem.getContent(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class GroupHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout container;
        ImageView indicatorView;

        GroupHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.listTitle);
            indicatorView = (ImageView) view.findViewById(R.id.indicator);
            // Program rows never expand, so the indicator from the shared group layout is removed
            // from layout entirely.
            indicatorView.setVisibility(View.GONE);
            container = (LinearLayout) view.findViewById(R.id.ll_view);
        }
    }
}
