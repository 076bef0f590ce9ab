/*
 * Shows the study topics passed in by the caller as a tappable list and opens each topic's
 * content. In onCreate the topic list arrives from the intent, is saved to shared preferences as
 * one comma-joined string, and is handed to Extra_Topic_Adapter. A tap reloads that topic's rows
 * from DBHelper and turns them into either note models for Extra_Notes or question models for
 * Extra_Mcqs. The "from" extra is forwarded to those screens and also picks where back and up go.
 */
package com.renvotix.puransik.extra_study;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.notes.Notes_Model;
import com.renvotix.puransik.subject_chapters.MainActivity;

import java.util.ArrayList;

public class Extra_Topic_List extends AppCompatActivity {

    /**
     * txt_bucket shows the stored BUCKET_TIME value; txt_chapter_name is looked up but never given
     * text here.
     */
    TextView txt_chapter_name,txt_bucket;
    RecyclerView rv_extra_topic_name;
    RecyclerView.Adapter extra_topic_adapter;
    RecyclerView.LayoutManager extra_topic_layout_manager;

    DBHelper db;
    /**
     * Replaced by the intent's list in onCreate, so the empty list here is only a default.
     */
    ArrayList<String> list_topic = new ArrayList<>();
    /**
     * Overwritten on each tap with the rows DBHelper returns for the tapped topic.
     */
    ArrayList<Extra_Content_Model> list_extra_content = new ArrayList<>();
    /**
     * Shared across taps and cleared at the start of each one, so each launch carries only the
     * tapped topic's items.
     */
    ArrayList<Question_model> list_question = new ArrayList<>();
    ArrayList<Notes_Model> list_notes = new ArrayList<>();
    /**
     * Grows with one "topic," piece per entry; for topics A and B it ends as "A,B,", with a
     * trailing comma.
     */
    String topiclist= "";
    /**
     * Caller's origin marker: "1" sends back navigation to MainActivity, anything else to
     * Extra_Study_List.
     */
    String from="";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_extra__topic__list);

        txt_chapter_name = findViewById(R.id.chapter_name);
        txt_bucket = findViewById(R.id.txt_bucket);
        rv_extra_topic_name = findViewById(R.id.rv_extra_topic);

        preferences =getSharedPreferences("com.renvotix.puransik", Context.MODE_PRIVATE);
        editor=preferences.edit();

        // Falls back to 0 when no BUCKET_TIME has been stored yet.
        int bucket_time = preferences.getInt("BUCKET_TIME",0);
        txt_bucket.setText(String.valueOf(bucket_time));

        db = new DBHelper(this);
        Intent intent = getIntent();
        list_topic = (ArrayList<String>) intent.getSerializableExtra("topic_list");
        from = intent.getStringExtra("from");

        if (list_topic.size()!=0){
            Log.e("extra_topic_name",list_topic.get(0));
            for (int i=0;i<list_topic.size();i++){
                topiclist=topiclist+list_topic.get(i)+",";
            }

            // The old value is removed and applied first, then the new joined list is written and
            // applied again.
            editor.remove("TOPIC_LIST");
            editor.apply();
            editor.putString("TOPIC_LIST",topiclist);
            editor.apply();

            extra_topic_adapter = new Extra_Topic_Adapter(getApplicationContext(),list_topic);
            rv_extra_topic_name.setAdapter(extra_topic_adapter);
            extra_topic_layout_manager = new LinearLayoutManager(getApplicationContext());
            rv_extra_topic_name.setLayoutManager(extra_topic_layout_manager);

            // Taps come through RecyclerTouchListener, which gives the child's adapter position;
            // that index is used in list_topic.
            rv_extra_topic_name.addOnItemTouchListener(new RecyclerTouchListener(this, rv_extra_topic_name, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    list_question.clear();
                    list_notes.clear();
                    // The first row decides the content type: a non-null note means the topic is
                    // treated as notes, else a non-null question means MCQs, and if neither is set
                    // nothing opens.
                    list_extra_content = db.get_extra_content(list_topic.get(position));
                    Log.e("note_mcq",list_topic.get(position));
                    if (list_extra_content.get(0).getNote()!=null){
                        int i = 0;
                        // do-while copies every returned row, index 0 up to size-1, into a
                        // Notes_Model keeping its text, image and id.
                        do {
                            Notes_Model notes_model = new Notes_Model();
                            notes_model.setNote(list_extra_content.get(i).getNote());
                            notes_model.setImage(list_extra_content.get(i).getNotes_imges());
                            notes_model.setNumber(list_extra_content.get(i).getId());
                            list_notes.add(notes_model);

                            i++;
                        }while (list_extra_content.size()>i);

                        Intent intent = new Intent(Extra_Topic_List.this,Extra_Notes.class);
                        // The whole topic list goes with it so the next screen can rebuild this
                        // list when returning.
                        intent.putExtra("notes_list",list_notes);
                        intent.putExtra("topic_list",list_topic);
                        intent.putExtra("topic",list_topic.get(position));
                        intent.putExtra("from",from);
                        startActivity(intent);

                    }else if (list_extra_content.get(0).getQuestion()!=null){
                        int i = 0;
                        // Each row's question, four options, answer, image, explanation and id are
                        // copied into one Question_model.
                        do {
                            Question_model question_model = new Question_model();
                            question_model.setQuestion(list_extra_content.get(i).getQuestion());
                            question_model.setOpt1(list_extra_content.get(i).getOption1());
                            question_model.setOpt2(list_extra_content.get(i).getOption2());
                            question_model.setOpt3(list_extra_content.get(i).getOption3());
                            question_model.setOpt4(list_extra_content.get(i).getOption4());
                            question_model.setAnswer(list_extra_content.get(i).getAnswer());
                            question_model.setImage(list_extra_content.get(i).getQuestion_imgs());
                            question_model.setExplaianation(list_extra_content.get(i).getExplaination());
                            question_model.setQuestion_no(list_extra_content.get(i).getId());
                            list_question.add(question_model);

                            i++;
                        }while (list_extra_content.size()>i);

                        Intent intent = new Intent(Extra_Topic_List.this,Extra_Mcqs.class);
                        intent.putExtra("question_list",list_question);
                        intent.putExtra("topic",list_topic.get(position));
                        intent.putExtra("topic_list",list_topic);
                        intent.putExtra("from",from);
                        // Passed as "0" on every launch from this list.
                        intent.putExtra("back_stat","0");
                        startActivity(intent);
                    }
                }

                // Long presses reach here through the gesture detector but are ignored.
                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }else {
            Toast.makeText(this, "No extra topics found", Toast.LENGTH_LONG).show();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the up arrow, whose android.R.id.home press is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Turns raw touches on the RecyclerView into click and long-click callbacks carrying the
     * touched child view and its position.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true on tap-up makes gestureDetector.onTouchEvent report the tap,
                    // which is what fires onClick in onInterceptTouchEvent.
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // Only a press over an actual child is reported; a press on empty space finds
                    // no child and is skipped.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is only run when the touch lands on a child, and onClick only fires
            // when it reports a completed single tap.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never intercepts, so scrolling and the child views still receive the full event
            // stream.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same routing as onBackPressed; MainActivity is told to open with its drawer
                // closed.
                if (from.equals("1")){
                    Intent intent = new Intent(Extra_Topic_List.this,MainActivity.class);
                    intent.putExtra("DRAWER_STAT","close");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(Extra_Topic_List.this, Extra_Study_List.class));
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the target screen instead of calling super, so the back key always leads to one
        // of these two screens.
        if (from.equals("1")){
            Intent intent = new Intent(Extra_Topic_List.this,MainActivity.class);
            intent.putExtra("DRAWER_STAT","close");
            startActivity(intent);
        }else {
            startActivity(new Intent(Extra_Topic_List.this, Extra_Study_List.class));
        }
    }
}
