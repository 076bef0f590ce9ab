/*
 * Loads a topic's questions from DBHelper, builds one Question_Fragment page per question and runs
 * a countdown shown in txt_timer. The arrows and swipes move through the pages. The timer is
 * shared state between the pages and the lifecycle. onPause and onStop cancel it, onRestart starts
 * a new one from the time the last tick saved under ELAPSED_TIME, and onResume triggers that
 * restart after a pause alone. Running out of time or a confirmed quit goes to Topic_List and
 * finishes.
 */
package com.renvotix.puransik.mcqs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.topic_list.Topic_List;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.renvotix.puransik.viewpager.Question_Fragment;
import com.renvotix.puransik.viewpager.SimpleTransformation;

import java.util.ArrayList;

/**
 * The timed MCQ test of a topic: one Question_Fragment page per question, a minute per question.
 * Reopened from Settings (back_stat "1", time_stat 1) it keeps its answers and its remaining time.
 */
public class Questions extends AppCompatActivity {
    TextView txt_timer;
    ImageView right, left;
    ViewPager viewPager;
    MyPagerAdapter adapter;
    DBHelper db;
    ArrayList<Question_model> question = new ArrayList<>();
    /**
     * back_stat must be in the intent, because onCreate calls equals on it.
     */
    String subject = "", chapter = "", topic = "", position = "", next_topicid = "", back_stat = "";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    CountDownTimer timer;
    // Set by onPause and cleared by onRestart, which rebuilds the countdown after a stop.
    boolean paused = false;

    /**
     * Returns whichever timer is current; onRestart replaces it.
     */
    public CountDownTimer get_Timer() {
        return timer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_questions);

        right = findViewById(R.id.right_arrow);
        left = findViewById(R.id.left_arrow);
        txt_timer = findViewById(R.id.timer);
        viewPager = findViewById(R.id.vp_questions);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        chapter = intent.getStringExtra("chapter");
        topic = intent.getStringExtra("topic");
        position = intent.getStringExtra("position");
        next_topicid = intent.getStringExtra("next_topicid");
        back_stat = intent.getStringExtra("back_stat");
        // index is only handed on to each page.
        int index = intent.getIntExtra("index", 0);

        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();
        db = new DBHelper(this);
        question = db.get_Questions(subject, chapter, topic);

        // A new test clears the answers of an earlier one; one reopened from Settings keeps them.
        if (!back_stat.equals("1")) {
            for (int i = 0; i < question.size(); i++) {
                // Answers are reset one question at a time, keyed by the question number.
                db.reset_mcqs(subject, chapter, topic, question.get(i).getQuestion_no());
            }
        }

        // The pages take the timer when they are attached, so it runs before they are made.
        if (intent.getIntExtra("time_stat", 0) == 1) {
            // elapsed_time holds the milliseconds left, just as ELAPSED_TIME does. A missing extra
            // gives 0.
            start_timer(intent.getLongExtra("elapsed_time", 0));
        } else {
            // For example, 12 questions give 12 × 60000 = 720000 ms, which is 12:00. The product
            // is an int, and it stays exact up to 35791 questions.
            start_timer(question.size() * 60000);
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The test needs at least one question, because the first and last question numbers are
        // read from index 0 and from size − 1.
        String first_quest = question.get(0).getQuestion_no();
        String last_quest = question.get(question.size() - 1).getQuestion_no();
        for (int i = 0; i < question.size(); i++) {
            // Each page gets its 1-based position as a string (i = 0 gives "1"), along with the
            // first and last question numbers and the total count.
            adapter.addFragments(new Question_Fragment(get_Question(i), next_topicid, position, question.size(), last_quest, index, String.valueOf(i + 1), back_stat, first_quest));
        }
        viewPager.setAdapter(adapter);
        // true asks ViewPager to draw the pages in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, new SimpleTransformation());

        // Position 0 hides the left arrow and the last position the right one, for swipes too.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                left.setVisibility(page == 0 ? View.INVISIBLE : View.VISIBLE);
                right.setVisibility(page == question.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        left.setVisibility(View.INVISIBLE);
        // onPageSelected does not fire for the first page, so the arrows start out set by hand.
        // With a single question both arrows are hidden.
        right.setVisibility(question.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(topic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Counts down from millis. Each tick stores the time left under ELAPSED_TIME and shows it as
     * "mm:ss / N:00", N being the number of questions; time out ends the test.
     */
    private void start_timer(long millis) {
        // This replaces timer without cancelling the old one, so callers cancel first. onPause and
        // onStop do this before onRestart runs.
        timer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Saving on every tick means a restart resumes from the last whole tick, giving
                // back up to a second.
                editor.putLong("ELAPSED_TIME", millisUntilFinished);
                editor.apply();
                long minutes = millisUntilFinished / 1000 / 60;
                // For example, 125000 ms left gives 125000 / 1000 / 60 = 2 minutes and 125 − 120 =
                // 5 seconds, shown as "02:05 / 12:00" for 12 questions.
                long seconds = millisUntilFinished / 1000 - 60 * minutes;
                // The total always shows question.size() minutes, whatever millis the countdown
                // started from.
                txt_timer.setText(String.format("%02d:%02d / %d:00", minutes, seconds, question.size()));
            }

            public void onFinish() {
                Toast.makeText(Questions.this, "Time Finished!", Toast.LENGTH_SHORT).show();
                back_to_topics();
            }
        }.start();
    }

    /**
     * A copy of question[pos], so a page's changes stay out of the list.
     */
    private Question_model get_Question(int pos) {
        // attempt and result are not copied, so the copy keeps attempt "" and result 0. The image
        // arrays are shared with the list entry, not duplicated.
        Question_model question_model = new Question_model();
        question_model.setQuestion_no(question.get(pos).getQuestion_no());
        question_model.setQuestion(question.get(pos).getQuestion());
        question_model.setOpt1(question.get(pos).getOpt1());
        question_model.setOpt2(question.get(pos).getOpt2());
        question_model.setOpt3(question.get(pos).getOpt3());
        question_model.setOpt4(question.get(pos).getOpt4());
        question_model.setImage(question.get(pos).getImage());
        question_model.setAnswer(question.get(pos).getAnswer());
        question_model.setAns_img(question.get(pos).getAns_img());
        question_model.setTopic(question.get(pos).getTopic());
        question_model.setSubject(question.get(pos).getSubject());
        question_model.setChapter(question.get(pos).getChapter());
        question_model.setSel_option(question.get(pos).getSel_option());
        question_model.setExplaianation(question.get(pos).getExplaianation());
        return question_model;
    }

    /**
     * Topic_List gets the same subject, chapter and position that this test was opened with.
     */
    private void back_to_topics() {
        Intent intent = new Intent(Questions.this, Topic_List.class);
        intent.putExtra("subject", subject);
        intent.putExtra("chapter", chapter);
        intent.putExtra("position", position);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(this);
        // After the first onCreate, paused is false, so no second timer starts. After a stop, the
        // system calls onRestart before onResume, which clears paused, so the countdown is started
        // only once.
        if (paused) {
            onRestart();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(Questions.this)
                .setMessage("Are you sure you want to quit test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The timer is cancelled before leaving, so no tick or onFinish runs after
                        // the user has chosen to quit.
                        timer.cancel();
                        back_to_topics();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the screen is not in front, and paused tells onResume to start
        // it again.
        timer.cancel();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop cancels as well, so whatever came before, a stopped screen has no running
        // countdown.
        timer.cancel();
    }

    /**
     * The countdown goes on from the time left that the last tick stored, after a stop or, called
     * from onResume, after a pause alone.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        paused = false;
        // If nothing has been stored yet, the countdown starts from 0.
        start_timer(preferences.getLong("ELAPSED_TIME", 0));
    }
}
