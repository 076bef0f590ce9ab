/*
 * Binds a list of Topic_model rows into RecyclerView items inflated from custom_topiclist, showing
 * each row's name as HTML text and colouring its letter view by attempt state. The list is kept by
 * reference, so the caller can fill it after construction and then call notifyDataSetChanged.
 */
package com.renvotix.puransik.topic_list;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;

import java.util.ArrayList;

public class Topic_Adapter extends RecyclerView.Adapter<Topic_Adapter.Topic_Viewholder> {

    Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's live list rather
     * than this empty default.
     */
    ArrayList<Topic_model> models=new ArrayList<>();

    public Topic_Adapter(Context context,ArrayList<Topic_model> models) {
        this.context = context;
        this.models=models;

    }

    @NonNull
    @Override
    public Topic_Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.custom_topiclist,parent,false);
        return new Topic_Viewholder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull Topic_Viewholder holder, int position) {
        holder.name.setText(Html.fromHtml(models.get(position).getName()));
            // Only the exact string "1" selects drawable a; any other value selects b, and a null
            // attempt throws here.
            if(models.get(position).getAttempt().equals("1"))
            {
                holder.letter.setBackgroundResource(R.drawable.a);
            }
            else
                {
                    holder.letter.setBackgroundResource(R.drawable.b);
                }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class Topic_Viewholder extends RecyclerView.ViewHolder{
        TextView name;
        TextView letter;
        public Topic_Viewholder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            letter=itemView.findViewById(R.id.txt_letter);
        }
    }
}
