/*
 * Shows bookmarked note headings in a RecyclerView, where each row can open its note or delete its
 * bookmark. The adapter reads headings straight from the list passed in and renders them as HTML.
 * Its view holder sets up two click handlers. Tapping a heading starts Bookmarked_Notes with the
 * row's id as the "note_id" extra. Tapping the delete view removes the bookmark through DBHelper
 * and then starts Bookmarked_Notes_List again, so the list is not edited in place.
 */
package com.renvotix.puransik.bookmarked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;

import java.util.ArrayList;

public class Bookmark_list_adapter extends RecyclerView.Adapter<Bookmark_list_adapter.Bookmark_list_viewholder> {
    /**
     * Rows index straight into the caller's list, so the adapter shows whatever that list holds at
     * bind time.
     */
    ArrayList<Bookmarked_note_model> head;
    Context context;
    Activity activity;
    DBHelper db;
public Bookmark_list_adapter(ArrayList<Bookmarked_note_model> head,Context context,Activity activity) {
    this.head=head;
    this.context=context;
    this.activity=activity;
    // One DBHelper per adapter, shared by the delete handler of every holder.
    db = new DBHelper(context);
    }

    @NonNull
    @Override
    public Bookmark_list_viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bookmark, parent, false);
        return new Bookmark_list_viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Bookmark_list_viewholder holder, int position) {
        Log.e("heading_here",head.get(position).getNote_head());
        // Headings are parsed as HTML, so stored markup shows as formatting rather than as raw
        // tags.
        holder.name.setText(Html.fromHtml(head.get(position).getNote_head()));
    }

    @Override
    public int getItemCount() {
        return head.size();
    }

    public class Bookmark_list_viewholder extends RecyclerView.ViewHolder {
        TextView name;
        TextView delete;
        public Bookmark_list_viewholder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            delete=itemView.findViewById(R.id.txt_letter);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Bookmarked_Notes.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Holders are reused for different rows, so the position is read when the
                    // click happens rather than when the holder was built.
                    intent.putExtra("note_id",head.get(getAdapterPosition()).getNote_id());
                    context.startActivity(intent);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    db.delete_bookmarked__list(head.get(getAdapterPosition()).getNote_id());
                    // Reopen the list so the removed bookmark disappears
                    Intent intent_here=new Intent(activity,Bookmarked_Notes_List.class);
                    intent_here.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent_here);
                }
            });
        }
    }
}
