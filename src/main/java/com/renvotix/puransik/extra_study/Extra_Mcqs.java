/*
 * Runs a timed multiple-choice test. The question list, topic lists and flags arrive as Intent
 * extras, and each question becomes one Extra_Questions_Fragment page in a ViewPager, moved
 * through by swipes or the two arrow views. A CountDownTimer redraws an MM:SS label each second
 * and writes the milliseconds left to SharedPreferences under ELAPSED_TIME; it runs one minute per
 * question unless a remaining time is passed in. onPause and onStop cancel the timer, and
 * onRestart, reached directly or through onResume, builds a new one from the stored value. When
 * time runs out or the user confirms quitting, the activity opens Extra_Topic_List with the topic
 * list and the from value, while the tinting helpers colour four option views by comparing their
 * text with the answer of the question at q_no.
 */
package com.renvotix.puransik.extra_study;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.viewpager.Extra_Questions_Fragment;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.renvotix.puransik.viewpager.SimpleTransformation;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class Extra_Mcqs extends AppCompatActivity {

    //initialising widgets
    TextView opt1, opt2, opt3, opt4, answer,ques,txt_timer,bucket,questions;
    ImageView right,left;
    RecyclerView rv_options;
    ImageView img;
    BottomNavigationView navigation;
    Button save;
    ImageView ans_img;
    DBHelper db;
    TextView qno;
    RecyclerView.Adapter options_adapter;
    RecyclerView.LayoutManager options_layoutmgr;
    MyPagerAdapter adapter;
    /**
     * Filled in onCreate by splitting the stored TOPIC_LIST string on commas.
     */
    String[] tokens;
    ImageView next, prev;

    //initialising List
    ArrayList<String> options = new ArrayList<>();
    /**
     * Questions from the question_list extra; its size sets the page count, the default test
     * length and the N shown in the timer label.
     */
    ArrayList<Question_model> question = new ArrayList<>();
    /**
     * Read by the answer helpers at index q_no for the correct answer and the option texts, while
     * question supplies the selected option and receives the result.
     */
    ArrayList<Question_model> quest = new ArrayList<>();
    ArrayList<String> extra_topic = new ArrayList<>();
    /**
     * Given to every page and sent back as topic_list whenever the test ends.
     */
    ArrayList<String> list_topic = new ArrayList<>();
    /**
     * Index shared by set_answer and show_answer into both question lists; it starts at the first
     * question.
     */
    int q_no = 0;  //initial question number
    int size = 0;
    long time = 0;

    boolean ans_stat = false;

    /**
     * Counts timer ticks across all timers; its only use is in log output.
     */
    int j = 0;

    /**
     * The last tick's remaining milliseconds, held in memory beside the stored ELAPSED_TIME.
     */
    long elapsedtime = 0;
    /**
     * Replaced by a new object on every get_Question call, so it holds the copy of the last
     * question built.
     */
    Question_model question_model = new Question_model();

    String topic = "";

    String subject = "";

    Intent intent;
    ViewPager viewPager;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    CountDownTimer timer;
    /**
     * Countdown length for a resumed test, read from the elapsed_time extra; it stays 0 when that
     * extra is absent.
     */
    long time_left = 0;
    /**
     * Passed on unchanged to every page and to Extra_Topic_List.
     */
    String from = "";

    /**
     * Compared with "1" in onCreate; any other value resets the stored extra MCQ state.
     */
    String back_stat="";
    // Set by onPause and cleared by onRestart, which rebuilds the countdown after a stop.
    boolean paused = false;

    public Extra_Mcqs(){}

    /**
     * Returns whichever timer is current. onRestart replaces the field, so a reference taken
     * earlier may be a cancelled timer.
     */
    public CountDownTimer get_timer(){
        return timer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_extra__mcqs);

        right = findViewById(R.id.right_arrow);
        left = findViewById(R.id.left_arrow);

        Intent intent = getIntent();
        // Unchecked casts: these extras must hold serializable ArrayLists of the stated element
        // types.
        question = (ArrayList<Question_model>) intent.getSerializableExtra("question_list");
        list_topic = (ArrayList<String>) intent.getSerializableExtra("topic_list");
        extra_topic = (ArrayList<String>) intent.getSerializableExtra("extra_topic_list");

        // A time_stat of 1 means the caller passes a remaining time to continue from. Any other
        // value, including an absent extra, starts a full test below.
        if (intent.getIntExtra("time_stat", 0) == 1) {
            time_left = intent.getLongExtra("elapsed_time", 0);
        }

        back_stat = intent.getStringExtra("back_stat");
        from = intent.getStringExtra("from");

        db = new DBHelper(this);

        // The same preferences file supplies TOPIC_LIST, EXTRA_CHAPTER and BUCKET_TIME, and it
        // receives ELAPSED_TIME on every tick.
        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();

        String gotTopics = preferences.getString("TOPIC_LIST", "");
        tokens = gotTopics.split("\\,");

        topic = intent.getStringExtra("topic");
        subject = preferences.getString("EXTRA_CHAPTER", "");

        txt_timer = findViewById(R.id.timer);
        bucket = findViewById(R.id.bucket);
        viewPager = findViewById(R.id.vp_notes);

        // BUCKET_TIME is shown as a plain number, and 0 when it was never stored.
        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        // back_stat must be present, because calling equals on a null extra throws. The reset call
        // takes no index, so each pass of the loop makes the identical call.
        if(!back_stat.equals("1")){
            for (int i = 0; i < question.size(); i++) {
                db.reset_extra_mcqs();
            }
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());

        // Pages are added before setAdapter so that the pager reads the full page count when the
        // adapter is attached.
        addingFragmentsTOpagerAdapter();

        viewPager.setAdapter(adapter);

        // Passing true asks the pager to draw pages in reverse order while SimpleTransformation
        // runs.
        viewPager.setPageTransformer(true, new SimpleTransformation());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("scrollposition", String.valueOf(position));

                // Arrow visibility follows the scroll position. With 5 questions, position 0 hides
                // left, position 4 hides right, and positions 1 to 3 show both.
                if (position == 0) {
                    left.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);
                }
                if (position == question.size()-1) {
                    right.setVisibility(View.INVISIBLE);
                } else {
                    right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Extra_Questions_Fragment fragment = (Extra_Questions_Fragment) MyPagerAdapter.getRegisteredFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The test opens on page 0, so the back arrow starts hidden.
        left.setVisibility(View.INVISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                left.setVisibility(View.VISIBLE);
                // The target page is checked before moving. With 5 questions and current item 3, 3
                // + 1 equals 4, the last index, so right hides as the pager moves to 4.
                if (viewPager.getCurrentItem() + 1 == question.size()-1) {
                    right.setVisibility(View.INVISIBLE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right.setVisibility(View.VISIBLE);
                // Mirrors the right arrow: from item 1, 1 - 1 equals 0, so left hides as the pager
                // moves to the first page.
                if (viewPager.getCurrentItem() - 1 == 0) {
                    left.setVisibility(View.INVISIBLE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });


        // A resumed test counts down from time_left. When the extra was absent that is 0, and the
        // timer goes straight to onFinish.
        if (intent.getIntExtra("time_stat", 0) == 1) {
            timer = new CountDownTimer(time_left, 1000) {

                public void onTick(long millisUntilFinished) {
                    // The put replaces the remove, so after each tick the key holds
                    // millisUntilFinished. onRestart reads this value to rebuild the timer.
                    editor.remove("ELAPSED_TIME");
                    editor.apply();
                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();
                    // apply updates the in-memory preferences at once, so this read already
                    // returns the new value.
                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));


                    // minute holds whole minutes, and sec holds the seconds within that minute.
                    // For example, 125000 ms gives minute = 2, total_sec = 125 and
                    // sec = 125 - 120 = 5, shown as "02:05 / N:00".
                    long minute = ((millisUntilFinished / 1000) / 60);
                    Log.e("one_second", "second " + j + " " + minute);
                    long total_sec = millisUntilFinished / 1000;
                    long sec = total_sec - (60 * minute);

                    elapsedtime = millisUntilFinished;

                    // Minutes and seconds below 10 get a leading zero. The right side is always
                    // question.size() minutes, so 3 questions show "/ 3:00" even when resuming.
                    if (minute <= 9) {
                        if (sec <= 9) {
                            txt_timer.setText("0" + minute + ":" + "0" + sec + " / " + question.size() + ":00");

                        } else {
                            txt_timer.setText("0" + minute + ":" + sec + " / " + question.size() + ":00");

                        }
                    } else {
                        if (sec <= 9) {
                            txt_timer.setText(minute + ":" + "0" + sec + " / " + question.size() + ":00");

                        } else {
                            txt_timer.setText(minute + ":" + sec + " / " + question.size() + ":00");
                        }
                    }
                    j++;

                    // j rises by one per tick of about a second, so this branch needs 60000 ticks
                    // before it logs.
                    if (j == 60000) {
                        Log.e("one_second", "minute");
                    }


                }

                public void onFinish() {

                    Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                    // Logs, for each question, whether its attempt flag equals the string "1";
                    // getAttempt must not return null here.
                    for(int j=0;j<question.size();j++){
                        if(question.get(j).getAttempt().equals("1")){
                            Log.e("save_result", "save");
                        }else {
                            Log.e("save_result", "no save");
                        }
                    }

                    // The dialog cannot be cancelled, so OK is the only way on, and it leads to
                    // the topic list.
                    new AlertDialog.Builder(Extra_Mcqs.this)
                            .setMessage("Time Finished!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent i = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                                    // With FLAG_ACTIVITY_SINGLE_TOP, an Extra_Topic_List already
                                    // at the top of the task gets the intent instead of a new
                                    // instance being made.
                                    i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    overridePendingTransition(1, 0);

                                    // Carries topic_list and from to the list screen; finish then
                                    // removes this test from the back stack.
                                    i.putExtra("topic_list", list_topic);
                                    i.putExtra("from", from);
                                    startActivity(i);
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }.start();
        } else {
            // A fresh test gets one minute per question. For example, 4 questions give 240000 ms,
            // and at 239000 ms left the label reads "03:59 / 4:00".
            timer = new CountDownTimer(question.size() * 60000, 1000) {

                public void onTick(long millisUntilFinished) {

                    editor.remove("ELAPSED_TIME");
                    editor.apply();
                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();
                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));


                    elapsedtime = millisUntilFinished;
                    long minute = ((millisUntilFinished / 1000) / 60);
                    Log.e("one_second", "second " + j + " " + minute);
                    long total_sec = millisUntilFinished / 1000;
                    long sec = total_sec - (60 * minute);
                    if (minute <= 9) {
                        if (sec <= 9) {
                            txt_timer.setText("0" + minute + ":" + "0" + sec + " / " + question.size() + ":00");

                        } else {
                            txt_timer.setText("0" + minute + ":" + sec + " / " + question.size() + ":00");

                        }
                    } else {
                        if (sec <= 9) {
                            txt_timer.setText(minute + ":" + "0" + sec + " / " + question.size() + ":00");

                        } else {
                            txt_timer.setText(minute + ":" + sec + " / " + question.size() + ":00");
                        }
                    }
                    j++;

                    if (j == 60000) {
                        Log.e("one_second", "minute");
                    }
                }

                public void onFinish() {

                    Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                    for(int j=0;j<question.size();j++){
                        if(question.get(j).getAttempt().equals("1")){
                            Log.e("save_result", "save");
                        }else {
                            Log.e("save_result", "no save");
                        }
                    }

                        // Unlike the resumed branch, a fresh test goes to the topic list right
                        // after the toast, with no dialog.
                        Intent i = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        overridePendingTransition(1, 0);

                        i.putExtra("topic_list", list_topic);
                        i.putExtra("from", from);
                        startActivity(i);
                        finish();

                }
            }.start();
        }

        // The up arrow enabled here comes back as android.R.id.home in onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * The countdown is rebuilt from the remaining milliseconds that the last onTick stored under
     * ELAPSED_TIME. onPause and onStop cancel the running timer, so this restarts it after the
     * activity comes back from being stopped, and onResume calls it after a pause alone. If
     * nothing was stored, the timer starts at 0.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        paused = false;

        // The count resumes from the value stored at the last tick, so the time that passed
        // between that tick and the pause is counted again. The old timer is not cancelled here,
        // because onPause and onStop have already done so.
        timer = new CountDownTimer((preferences.getLong("ELAPSED_TIME", 0)), 1000) {

            public void onTick(long millisUntilFinished) {

                // Same tick body as in onCreate: store the remaining time, then format MM:SS
                // against question.size() minutes.
                editor.remove("ELAPSED_TIME");
                editor.apply();
                editor.putLong("ELAPSED_TIME", millisUntilFinished);
                editor.apply();
                Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));


                long minute = ((millisUntilFinished / 1000) / 60);
                Log.e("one_second", "second " + j + " " + minute);
                long total_sec = millisUntilFinished / 1000;
                long sec = total_sec - (60 * minute);

                elapsedtime = millisUntilFinished;

                if (minute <= 9) {
                    if (sec <= 9) {
                        txt_timer.setText("0" + minute + ":" + "0" + sec + " / " + question.size() + ":00");

                    } else {
                        txt_timer.setText("0" + minute + ":" + sec + " / " + question.size() + ":00");

                    }
                } else {
                    if (sec <= 9) {
                        txt_timer.setText(minute + ":" + "0" + sec + " / " + question.size() + ":00");

                    } else {
                        txt_timer.setText(minute + ":" + sec + " / " + question.size() + ":00");
                    }
                }
                j++;

                if (j == 60000) {
                    Log.e("one_second", "minute");
                }


            }

            // Running out after a restart shows the same OK dialog as a resumed test before the
            // topic list opens.
            public void onFinish() {

                Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                for(int j=0;j<question.size();j++){
                    if(question.get(j).getAttempt().equals("1")){
                        Log.e("save_result", "save");
                    }else {
                        Log.e("save_result", "no save");
                    }
                }

                new AlertDialog.Builder(Extra_Mcqs.this)
                        .setMessage("Time Finished!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent i = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                overridePendingTransition(1, 0);

                                i.putExtra("topic_list", list_topic);
                                i.putExtra("from", from);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }.start();
    }

    private void addingFragmentsTOpagerAdapter() {

        for (int i = 0; i < question.size(); i++) {
            // Each page gets its own copy of the question, the question count, the last question's
            // number, a 1-based page label (index 0 gives "1") and the full list. An empty
            // question list adds no pages, and question.size()-1 is only read inside the loop.
            adapter.addFragments(new Extra_Questions_Fragment(get_Question(i), question.size(), question.get(question.size()-1).getQuestion_no(), topic, "Redeem Coins", subject, String.valueOf(i + 1), question, list_topic,from));
        }

    }

    private Question_model get_Question(int pos) {
        // Copies the question at pos field by field into a new model, so each page's model is a
        // separate object from the list entry, even though the full list also goes to every
        // fragment.
        question_model = new Question_model();
        question_model.setQuestion_no(question.get(pos).getQuestion_no());
        question_model.setQuestion(question.get(pos).getQuestion());
        question_model.setOpt1(question.get(pos).getOpt1());
        question_model.setOpt2(question.get(pos).getOpt2());
        question_model.setOpt3(question.get(pos).getOpt3());
        question_model.setOpt4(question.get(pos).getOpt4());
        question_model.setImage(question.get(pos).getImage());
        question_model.setAnswer(question.get(pos).getAnswer());
        question_model.setAns_img(question.get(pos).getAns_img());
        question_model.setAttempt(question.get(pos).getAttempt());
        question_model.setResult(question.get(pos).getResult());
        question_model.setTopic(question.get(pos).getTopic());
        question_model.setSubject(question.get(pos).getSubject());
        question_model.setSel_option(question.get(pos).getSel_option());
        question_model.setExplaianation(question.get(pos).getExplaianation());
        question_model.setChapter(question.get(pos).getChapter());

        return question_model;
    }


     private void reset_options() {
        // Returns all four option views to the transparent tint.
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
    }

    /**
     * Light red marks options not chosen; show_answer gives the chosen wrong option the darker red
     * instead.
     */
    private void set_wrong(TextView opt) {
        opt.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_red)));
    }

    private void set_right(TextView opt) {
        opt.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
    }

        /**
         * ttl_opt is a prefix joined to the correct answer before comparing it with the option's
         * text. With a prefix such as "A. " and the answer "Paris", the text must be exactly "A.
         * Paris". On a match, the result of question q_no becomes 1, the named option turns green
         * and the other three turn light red.
         */
        private void set_answer(TextView opt, String ttl_opt, String opt_name){

        Log.e("correct", question.get(q_no).getResult()+" "+ ttl_opt + quest.get(q_no).getAnswer() +" "+question.get(q_no).getSel_option());

        if (opt.getText().toString().equals(ttl_opt + quest.get(q_no).getAnswer())) {
            question.get(q_no).setResult(1);
            Log.e("correct_res", String.valueOf(question.get(q_no).getResult()));

            if(opt_name.equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt2);
                set_wrong(opt3);
                set_wrong(opt4);
            } else if(opt_name.equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt3);
                set_wrong(opt4);
            } else if(opt_name.equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt4);
            } else {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt3);
            }

        } else {
            Log.e("correctans", quest.get(q_no).getAnswer() + " " + quest.get(q_no).getAnswer());
            // On a mismatch the result is left unchanged, and show_answer colours the correct and
            // the chosen options.
            show_answer(question.get(q_no).getSel_option());
        }
    }


    /**
     * Finds the correct option by comparing the answer text with each option text, in order opt1
     * to opt4. The first match turns green, the option named by question's sel_option turns red
     * and the rest turn light red. If the answer matches no option text, nothing is tinted.
     */
    private void show_answer(String sel_opt) {
        Log.e("now_count", String.valueOf(q_no));

        if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt1())) {
            set_right(opt1);

            if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else {
                // Reached when the chosen option is the correct one or is not a known name. For
                // example, with opt1 correct and opt1 chosen, bulk_wrong("opt1") tints opt2 to
                // opt4 light red and opt1 stays green.
                bulk_wrong(question.get(q_no).getSel_option());
            }


        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt2())) {
            set_right(opt2);

            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());
            }

        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt3())) {
            set_right(opt3);

            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());
            }

        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt4())) {
            set_right(opt4);

            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());
            }
        }
    }

    /**
     * Tints the three options other than sel_opt light red. Any value that is not opt1 to opt3,
     * including opt4, takes the last branch, and sel_opt must not be null.
     */
    private void bulk_wrong(String sel_opt) {
        if (sel_opt.equals("opt1")) {
            set_wrong(opt2);
            set_wrong(opt3);
            set_wrong(opt4);
        } else if (sel_opt.equals("opt2")) {
            set_wrong(opt1);
            set_wrong(opt3);
            set_wrong(opt4);
        } else if (sel_opt.equals("opt3")) {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt4);
        } else {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Utils.changeTheme(this);
        // After a stop, the system's onRestart clears paused before onResume runs, so this check
        // skips and the timer is built only once.
        if (paused) {
            onRestart();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar up arrow. Returning true consumes the tap and leaves the choice to
        // the dialog.
        if (item.getItemId() == android.R.id.home) {
            new AlertDialog.Builder(Extra_Mcqs.this)
                    .setMessage("Are you sure you want to quit test?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            // Cancelled at once so that no further ticks write ELAPSED_TIME while
                            // the activity closes.
                            timer.cancel();
                            Intent i = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                            i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            overridePendingTransition(1, 0);

                            i.putExtra("topic_list", list_topic);
                            i.putExtra("from", from);
                            startActivity(i);

                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(Extra_Mcqs.this)
                .setMessage("Are you sure want to quit test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                        timer.cancel();
                        Intent i = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        overridePendingTransition(1, 0);

                        i.putExtra("topic_list", list_topic);
                        i.putExtra("from", from);
                        startActivity(i);
                        // Calls the superclass back handling directly, which finishes this
                        // activity instead of showing this dialog again.
                        Extra_Mcqs.super.onBackPressed();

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


    /**
     * Cancelling here stops the countdown and the per-tick saves while the activity is not in
     * front. The saved value stays at the last tick, from which onResume goes on.
     */
    @Override
    protected void onPause() {
        super.onPause();

        timer.cancel();
        // Marks the pause so that onResume rebuilds the timer when the system's onRestart does not
        // run first.
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // onPause has normally cancelled the timer already, and a second cancel has no further
        // effect.
        timer.cancel();
    }
}
