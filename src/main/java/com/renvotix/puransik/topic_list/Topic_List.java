/*
 * Shows one chapter's topics, identified by the subject, chapter and position extras, and controls
 * which of them may be opened. Rows come from DBHelper and are copied into the list the adapter
 * displays. On each open the first row and the first row of the other kind (notes or " mcq") are
 * marked attempted in the database and in memory. A tap on an attempted row opens Questions or
 * Notes with the id of the next row of the same kind, and any other row shows a toast. Leaving
 * through back or the toolbar home button may award 40 BUCKET_TIME and mark the chapter finished,
 * then restarts MainActivity in a cleared task.
 */
package com.renvotix.puransik.topic_list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.notes.Notes;
import com.renvotix.puransik.subject_chapters.MainActivity;

import java.util.ArrayList;

public class Topic_List extends AppCompatActivity {

    /**
     * Rows as returned by get_Topics; only read while building the copies in model.
     */
    ArrayList<Topic_model> models=new ArrayList<>();
    /**
     * The list the adapter displays and the one that taps and unlocking modify; row positions in
     * the RecyclerView index directly into it.
     */
    ArrayList<Topic_model> model=new ArrayList<>();
    ArrayList<String> ids=new ArrayList<>();
    /**
     * pos is only passed on unchanged to Notes, Questions and set_chapter_Attempt1.
     */
    String pos="",subject="",chapter="";
    DBHelper db;
    LinearLayout topic,mcq;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    TextView chap_name;
    TextView bucket;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preferences file holds BUCKET_TIME, which is read for display here and
        // increased when the chapter is completed.
        preferences=getSharedPreferences("com.renvotix.puransik",MODE_PRIVATE);
        editor=preferences.edit();
        Utils.changeTheme(Topic_List.this);
        setContentView(R.layout.activity_topic__list);

        recyclerView=findViewById(R.id.topic_recycler);
        bucket=findViewById(R.id.txt_bucket);

        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        Intent intent=getIntent();
        subject=intent.getStringExtra("subject");
        chapter=intent.getStringExtra("chapter");
        intent.getStringExtra("attempt");
        pos=intent.getStringExtra("position");
        Log.e("intents",subject + " "+chapter+" "+pos);
        db=new DBHelper(this);
        models=db.get_Topics(subject,chapter);
        ids=db.get_chaterid(subject,chapter);

        layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets model while it is still empty; the copy loop and unlock steps below
        // fill it before notifyDataSetChanged.
        adapter=new Topic_Adapter(getApplicationContext(),model);
        recyclerView.setAdapter(adapter);

        // Builds copies field by field, so later setAttempt calls change only the displayed rows
        // and not the objects in models.
        for (int i=0;i<models.size();i++)
        {
            Topic_model topic_model=new Topic_model();
            topic_model.setName(models.get(i).getName());
            topic_model.setChapter(models.get(i).getChapter());
            topic_model.setSubject(models.get(i).getSubject());
            topic_model.setAttempt(models.get(i).getAttempt());
            topic_model.setId(models.get(i).getId());
            Log.e("attempts",topic_model.getAttempt());

            model.add(topic_model);
        }


        // Needs at least one topic, since model.get(0) throws on an empty list. Rows whose name
        // contains " mcq" are question sets and the rest are notes. For rows [Cells, Cells mcq,
        // Tissue, Tissue mcq], row 0 and the first mcq row after it (Cells mcq) are unlocked; if
        // row 0 were an mcq, the first notes row after it would be unlocked instead.
        if(model.get(0).getName().contains(" mcq"))
        {
            db.set_Topic_Attempt(chapter,subject,model.get(0).getId());
            // Setting the attempt in memory as well lets the adapter show the unlocked look
            // without reloading from the database.
            model.get(0).setAttempt("1");
            for(int i=1;i<model.size();i++)
            {
                if(!model.get(i).getName().contains(" mcq"))
                {
                    db.set_Topic_Attempt(chapter,subject,model.get(i).getId());
                    model.get(i).setAttempt("1");
                    break;
                }
            }
        }
        else
            {
                db.set_Topic_Attempt(chapter,subject,model.get(0).getId());
                model.get(0).setAttempt("1");
                for(int i=1;i<model.size();i++)
                {
                    if(model.get(i).getName().contains(" mcq"))
                    {
                        db.set_Topic_Attempt(chapter,subject,model.get(i).getId());
                        model.get(i).setAttempt("1");
                        break;
                    }
                }
            }
        Log.e("model_size",String.valueOf(model.size()));
        // Required because the rows were added to the adapter's list after it was attached.
        adapter.notifyDataSetChanged();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.e("model_size_position",model.size()+" "+position);
                String next_topicid="";
                String topic;
                // Default next id is the row right after the tapped one; the last row has no
                // successor, so it stays empty.
                if((position+1)<model.size())
                {
                    next_topicid=model.get(position+1).getId();
                }

                // An mcq row opens questions only when attempted; an unattempted mcq row falls
                // through to the notes check, which also fails, and reaches the toast.
                if(model.get(position).getName().contains(" mcq") &&
                        model.get(position).getAttempt().equals("1")) {
                    // Drops the last four characters, the trailing " mcq", so "Cells mcq" is sent
                    // as topic "Cells".
                    topic = model.get(position).getName().substring(0, model.get(position).getName().length() - 4);
                    Log.e("topic",topic);
                    // This screen finishes before Questions starts, unlike the Notes path, which
                    // leaves it on the back stack.
                    finish();
                    Intent intent1 = new Intent(Topic_List.this, Questions.class);
                    intent1.putExtra("subject", subject);
                    intent1.putExtra("chapter", chapter);
                    intent1.putExtra("topic", topic);
                    intent1.putExtra("position", pos);
                    intent1.putExtra("back_stat", "0");
                    // The index extra is set only for the last row; other rows send no index.
                    if(position==(model.size()-1)) {
                        intent1.putExtra("index", 1);
                    }
                    // Replaces the default with the next mcq row's id. For [Cells, Cells mcq,
                    // Tissue, Tissue mcq], tapping position 1 first gets Tissue's id, then the
                    // loop finds Tissue mcq at position 3 and sends that id. With no later mcq row
                    // the default stays.
                    for(int i=position+1;i<model.size();i++)
                    {
                        if(model.get(i).getName().contains(" mcq"))
                        {
                            next_topicid=model.get(i).getId();
                            Log.e("next_topic_id_pert",next_topicid);
                            break;
                        }
                    }
                    intent1.putExtra("next_topicid", next_topicid);
                    startActivity(intent1);
                } else if(model.get(position).getAttempt().equals("1"))
                {
                    Intent intent1 = new Intent(Topic_List.this, Notes.class);
                    intent1.putExtra("subject", subject);
                    intent1.putExtra("chapter", chapter);
                    intent1.putExtra("topic", model.get(position).getName());
                    if(position==(model.size()-1)) {
                        intent1.putExtra("index", 1);
                    }
                    // For notes, the next id is the next notes row after this one. If there is
                    // none, it keeps the following row's id.
                    for(int i=position+1;i<model.size();i++)
                    {
                        if(!model.get(i).getName().contains(" mcq"))
                        {
                            next_topicid=model.get(i).getId();
                            Log.e("next_topic_id_pert",next_topicid);
                            break;
                        }
                    }
                    intent1.putExtra("next_topicid",next_topicid);
                    intent1.putExtra("position",pos);
                    startActivity(intent1);
                }
                else
                    {
                    Toast.makeText(getApplicationContext(),"Study previous topic first!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        Toolbar toolbar=findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        chap_name=toolbar.findViewById(R.id.chap_name);
        chap_name.setText(subject+" : "+chapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(Topic_List.this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Runs only while the chapter is not yet finished, so the 40 bonus is added at
                // most once per chapter, on whichever exit first finds the condition true.
                if(!db.get_chapter_finished(subject,chapter).equals("1"))
                {
                    // The award requires the count from get_final_attempt to equal the number of
                    // displayed topics.
                    if(db.get_final_attempt(subject,chapter)==model.size())
                    {
                        // The new total is computed from the stored value before it is removed, so
                        // none is lost; for a stored 80 the key ends at 120.
                        int bucket_time=preferences.getInt("BUCKET_TIME",0)+40;
                        editor.remove("BUCKET_TIME");
                        editor.apply();
                        editor.putInt("BUCKET_TIME",bucket_time);
                        editor.apply();
                        db.set_chapter_Attempt1(pos,subject,chapter);
                        db.set_finished_chapter(subject,chapter);
                    }
                }
                Intent intent=new Intent(Topic_List.this,MainActivity.class);
                intent.putExtra("DRAWER_STAT","close");
                // NEW_TASK with CLEAR_TASK discards the current task, so MainActivity starts as
                // the only activity rather than returning to earlier screens.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same completion check and 40 award as the toolbar home button, so either way of leaving
        // applies it.
        if(!db.get_chapter_finished(subject,chapter).equals("1"))
        {
            if(db.get_final_attempt(subject,chapter)==model.size())
            {
                int bucket_time=preferences.getInt("BUCKET_TIME",0)+40;
                editor.remove("BUCKET_TIME");
                editor.apply();
                editor.putInt("BUCKET_TIME",bucket_time);
                editor.apply();
                db.set_chapter_Attempt1(pos,subject,chapter);
                db.set_finished_chapter(subject,chapter);
            }
        }
        Intent intent=new Intent(Topic_List.this,MainActivity.class);
        intent.putExtra("DRAWER_STAT","close");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(1,0);
        // super.onBackPressed is not called; leaving always goes through this explicit
        // MainActivity restart.
        startActivity(intent);
    }
    /**
     * Turns raw touches on the list into item tap and long-press callbacks carrying the child's
     * adapter position.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView,final ClickListener clickListener)
        {
            this.clickListener=clickListener;
            // Taps report through the return value of onTouchEvent in onInterceptTouchEvent; long
            // presses call onLongClick directly from the detector.
            gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    // Returning true makes gestureDetector.onTouchEvent report true for the
                    // finger-up event of a single tap, which is what triggers onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if (child!=null && clickListener!=null)
                    {
                        clickListener.onLongClick(child,recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
        {
            View child=rv.findChildViewUnder(e.getX(),e.getY());
            // Every event is checked, but the detector returns true only on a completed single
            // tap, so scroll moves and other events never fire onClick.
            if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onClick(child,rv.getChildPosition(child));
            }
            // Never claims the event, so the RecyclerView still scrolls and its children still
            // receive the touch.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public interface ClickListener
        {
            void onClick(View view, int position);
            void onLongClick(View view, int position);
        }
    }

}
