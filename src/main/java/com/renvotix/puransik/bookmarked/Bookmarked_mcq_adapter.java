/*
 * Shows bookmarked question headings in a RecyclerView, following the same pattern as the note
 * list adapter. Tapping a heading opens Bookmarked_question and passes the row's id as
 * "question_id". Delete removes the entry through delete_mcqbookmarked__list and then starts
 * Bookmarked_mcq_list again, whose onCreate queries the headings afresh. Question rows reuse
 * Bookmarked_note_model, so getNote_id holds the question id here.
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

public class Bookmarked_mcq_adapter extends RecyclerView.Adapter<Bookmarked_mcq_adapter.Bookmarked_mcq_viewholder> {
    /**
     * The caller's list is used as is, and each row reads its heading and id from the matching
     * index.
     */
    ArrayList<Bookmarked_note_model> head;
    Context context;
    Activity activity;
    DBHelper db;
public Bookmarked_mcq_adapter(ArrayList<Bookmarked_note_model> head,Context context,Activity activity) {
    this.head=head;
    this.context=context;
    this.activity=activity;
    db = new DBHelper(context);
    }

    @NonNull
    @Override
    public Bookmarked_mcq_viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This uses the same row layout as the note bookmarks, so that layout must contain both
        // the name and txt_letter ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bookmark, parent, false);
        return new Bookmarked_mcq_viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Bookmarked_mcq_viewholder holder, int position) {
        // Headings are logged and then parsed as HTML before display.
        Log.e("heading_here",head.get(position).getNote_head());
        holder.name.setText(Html.fromHtml(head.get(position).getNote_head()));
    }

    @Override
    public int getItemCount() {
        return head.size();
    }

    public class Bookmarked_mcq_viewholder extends RecyclerView.ViewHolder {
        TextView name;
        TextView delete;
        public Bookmarked_mcq_viewholder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            // The view with id txt_letter serves as the delete control for the row.
            delete=itemView.findViewById(R.id.txt_letter);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Bookmarked_question.class);
                    // SINGLE_TOP reuses an instance of Bookmarked_question that is already on top
                    // instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("question_id",head.get(getAdapterPosition()).getNote_id());
                    context.startActivity(intent);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, because holders move between
                    // rows as the list scrolls.
                    db.delete_mcqbookmarked__list(head.get(getAdapterPosition()).getNote_id());
                    // Reopen the list so the removed bookmark disappears
                    Intent intent_here=new Intent(activity,Bookmarked_mcq_list.class);
                    intent_here.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent_here);
                }
            });
        }
    }
}
