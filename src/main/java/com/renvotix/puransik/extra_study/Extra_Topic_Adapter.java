/*
 * Binds a list of topic names to RecyclerView rows, using the platform's single-line list item
 * layout. The list is kept by reference, not copied, so changes the owner makes show only once the
 * adapter is notified. Rows get no click handling here.
 */
package com.renvotix.puransik.extra_study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row per extra-study topic name.
 */
public class Extra_Topic_Adapter extends RecyclerView.Adapter<Extra_Topic_Adapter.Extra_Topic_Viewholder> {
    Context context;
    ArrayList<String> topics;

    public Extra_Topic_Adapter(Context context, ArrayList<String> topics) {
        this.context = context;
        this.topics = topics;
    }

    @NonNull
    @Override
    public Extra_Topic_Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Extra_Topic_Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Extra_Topic_Viewholder holder, int position) {
        // The position indexes straight into topics, so the row order is the list order.
        holder.name.setText(topics.get(position));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class Extra_Topic_Viewholder extends RecyclerView.ViewHolder {
        TextView name;

        public Extra_Topic_Viewholder(@NonNull View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1. It is looked up once per holder,
            // not on every bind.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
