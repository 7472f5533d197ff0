/*
 * Renders GridModel tiles from item_home_grid and reports taps through an optional
 * OnItemClickListener. The click handler reads the listener field when the tap happens. A listener
 * set or replaced after binding therefore still takes effect for rows already on screen.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.GridModel;

import java.util.ArrayList;

/** The home screen's tiles: title, icon and background of each GridModel. */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Receives the tapped view, its GridModel, its adapter position at tap time and that
         * model's own id.
         */
        void onItemClick(View view, GridModel gridModel, int position, int id);
    }

    private final Context context;
    private final ArrayList<GridModel> items;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public HomeGridAdapter(Context context, ArrayList<GridModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GridModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageResource(item.getIcon());
        // The background resource goes on the whole tile view, not on a child.
        holder.itemView.setBackgroundResource(item.getBackground());
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Uses the holder's position at tap time instead of the bound position, so the
                // reported item matches the row's current place in the list.
                int pos = holder.getAdapterPosition();
                onItemClickListener.onItemClick(view, items.get(pos), pos, items.get(pos).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
