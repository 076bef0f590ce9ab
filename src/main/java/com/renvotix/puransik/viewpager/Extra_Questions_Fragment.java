/*
 * Shows one question of an extra-study multiple-choice test as a page inside Extra_Mcqs, saves the
 * tapped option through DBHelper, and tints the options green or red by checking the pick against
 * the stored answer. The question and its context come in through the constructor and are kept
 * across re-creation through the saved-instance bundle. The DBHelper rows, keyed by question
 * number, are the shared state: taps write the attempt, option and result there, a rebuilt page
 * replays them, and the last page's submit button reads every result back to score the test before
 * opening the result screen. A bottom navigation bar bookmarks the question, opens settings, or
 * shares the question.
 */
package com.renvotix.puransik.viewpager;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.extra_study.Extra_Mcqs;
import com.renvotix.puransik.extra_study_result.ExtraStudyResultActivity;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.settings.Settings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Each instance shows the single question held in question_model. The widgets are bound in
 * onViewCreated, so the colouring helpers below must only run after that method has filled the
 * fields.
 */
public class Extra_Questions_Fragment extends Fragment {
Button submit,save;
TextView qno,questions,opt1,opt2,opt3,opt4,answer,txt_timer,ques,explaination;
ImageView ans_img,img,next,prev;

String next_topicid = "";
/**
 * Set only by an option tap on this instance. The save button reveals the answer and explanation
 * only while this is true.
 */
boolean ans_stat=false;
long elapsedtime=0;
Question_model question_model=new Question_model();
int index=0;
int size=0;
DBHelper db;
SharedPreferences preferences;
SharedPreferences.Editor editor;
String position="";
/**
 * Compared with the current question number to decide whether this page carries the submit button
 * that finishes the test.
 */
String last_quest="";
String topic="";
String subject="";
String chapter="";
/**
 * timers is filled in onActivityCreated from the host activity.
 */
CountDownTimer timer,timers;
/**
 * Holds the content URI string that MediaStore returned for the most recently shared question
 * image.
 */
String bitmapPath;
/**
 * Passed on to the settings screen. The final score is counted from database rows, not from this
 * list.
 */
ArrayList<Question_model> questionlist;
ArrayList<String> extra_topics;
/**
 * The page's position as text, shown before the total in the counter label.
 */
String pos="";
/**
 * score and incorrect_ans are counted again from the database each time the finish dialog is
 * confirmed.
 */
int score=0;
int incorrect_ans=0;
BottomNavigationView navigation;
String from="";

    /**
     * The arguments are held in fields, which onSaveInstanceState stores for a rebuilt page.
     */
    public Extra_Questions_Fragment(Question_model question_model,int size,String last_quest, String topic, String subject, String chapter, String pos,ArrayList<Question_model> questionlist,ArrayList<String> extra_topics,String from)
{
this.question_model=question_model;
this.size=size;
this.last_quest=last_quest;
this.subject=subject;
this.chapter=chapter;
this.topic=topic;
this.pos=pos;
this.questionlist=questionlist;
this.extra_topics=extra_topics;
this.from=from;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them. An
     * instance built this way takes back in onCreate the values that onSaveInstanceState stored.
     */
    public Extra_Questions_Fragment()
    {}

    /**
     * The keys here must match those in onSaveInstanceState exactly. A missing key reads back as
     * null for strings and lists, and as 0 for size. On first creation the bundle is null and the
     * constructor's values stay as they are.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getSerializable is used for the model and the list, so Question_model has to stay
            // Serializable for this round trip to work.
            question_model = (Question_model) savedInstanceState.getSerializable("question_model");
            size = savedInstanceState.getInt("size");
            last_quest = savedInstanceState.getString("last_quest");
            topic = savedInstanceState.getString("topic");
            subject = savedInstanceState.getString("subject");
            chapter = savedInstanceState.getString("chapter");
            pos = savedInstanceState.getString("pos");
            questionlist = (ArrayList<Question_model>) savedInstanceState.getSerializable("questionlist");
            extra_topics = savedInstanceState.getStringArrayList("extra_topics");
            from = savedInstanceState.getString("from");
        }
    }

    /**
     * Every value the page needs to redraw itself is written here, including the whole question
     * list, so the bundle grows with the size of that list.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("question_model", question_model);
        outState.putInt("size", size);
        outState.putString("last_quest", last_quest);
        outState.putString("topic", topic);
        outState.putString("subject", subject);
        outState.putString("chapter", chapter);
        outState.putString("pos", pos);
        outState.putSerializable("questionlist", questionlist);
        outState.putStringArrayList("extra_topics", extra_topics);
        outState.putString("from", from);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.question_fragment,container,false);
    }

    /**
     * The host must be Extra_Mcqs, or this cast throws. The activity replaces its timer after a
     * pause or stop, so finishing the test cancels the one that get_timer returns then.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        timers=((Extra_Mcqs)getActivity()).get_timer();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A new helper is built for each view, so its lifetime follows the page's view rather than
        // the fragment.
        db=new DBHelper(getContext());
        save=v.findViewById(R.id.save);
        submit=v.findViewById(R.id.submit);
        questions=v.findViewById(R.id.quest);
        opt1=v.findViewById(R.id.opt1);
        opt2=v.findViewById(R.id.opt2);
        opt3=v.findViewById(R.id.opt3);
        opt4=v.findViewById(R.id.opt4);
        answer=v.findViewById(R.id.answer);
        ans_img=v.findViewById(R.id.ans_img);
        img=v.findViewById(R.id.img);
        // The timer label is part of the activity's layout, not this page's view, so it is looked
        // up on the activity.
        txt_timer=getActivity().findViewById(R.id.timer);
        ques=v.findViewById(R.id.ques);
        explaination=v.findViewById(R.id.tv_explaination);
        navigation=v.findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        // This preference file supplies TOPIC_LIST when the test is finished and ELAPSED_TIME for
        // the settings screen.
        preferences = getActivity().getSharedPreferences("com.renvotix.puransik", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // For example, pos "3" and size 10 show the label "3/10".
        ques.setText(pos+"/"+size);
        // The option texts must be filled before any tap or replay, because set_answer decides
        // correctness by comparing the option text shown on screen.
        get_Question();
        // A value of 1 from check_bookmarked_question means the question is already saved, so the
        // first menu item switches to the filled bookmark icon.
        if(db.check_bookmarked_question(question_model.getQuestion_no())==1)
        {
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
        }
        opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four listeners follow the same order. They flag the tap, lock every option
                // so only one pick counts, store the attempt and option in the database, copy both
                // into question_model, and then read the option back to colour the answer.
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                // The attempt flag written here is what the replay block below checks when the
                // page is rebuilt.
                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt1",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt1");
                 // The option is read back from the database instead of passing the literal, so
                 // set_answer colours whatever was actually stored.
                 set_answer(opt1,"1. ",db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt2",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt2");
                 set_answer(opt2,"2. ",db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt3",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt3");
                 set_answer(opt3,"3. ",db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt4",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt4");
                 set_answer(opt4,"4. ",db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        // If an attempt is already stored, it is replayed on rebuild: the options are locked, the
        // tints are cleared, then the stored choice is recoloured. ans_stat is not set on this path.
        if(db.get_extraquestion_attempt(question_model.getQuestion_no())!=null)
        {
            if (db.get_extraquestion_attempt(question_model.getQuestion_no()).equals("1"))
            {
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                reset_extraoptions();
                show_answer(db.get_extraoption(question_model.getQuestion_no()));
            }

        }
        // A null question number leaves both buttons as the layout declares them.
        if(question_model.getQuestion_no()!=null)
        {

            // Only the page whose question number equals last_quest shows submit. Every other page
            // hides it and gives save a new label.
            if(question_model.getQuestion_no().equals(last_quest))
            {
                submit.setVisibility(View.VISIBLE);
            }
            else
            {
                submit.setVisibility(View.GONE);
                save.setText("ANSWER & EXPLAINATION");

            }
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ans_stat",String.valueOf(ans_stat));
                Log.e("elapsed_time",String.valueOf(elapsedtime));

                // Without a tap on this instance the reveal is refused with a dialog, even when a
                // stored attempt was replayed on rebuild.
                if(ans_stat)
                {
                    answer.setVisibility(View.VISIBLE);
                    answer.setText("Answer: " + " " + Html.fromHtml(question_model.getAnswer()));
                    // A null explanation leaves the label's previous text in place.
                    if(question_model.getExplaianation()!=null)
                    {
                        explaination.setText(Html.fromHtml(question_model.getExplaianation()));
                    }

                    // The answer image is stored as encoded bytes and decoded on each reveal. A
                    // null array hides the view.
                    if(question_model.getAns_img()==null)
                    {
                        ans_img.setVisibility(View.GONE);
                    }
                    else
                    {
                        ans_img.setVisibility(View.VISIBLE);
                        Bitmap imag = BitmapFactory.decodeByteArray(question_model.getAns_img(),0,question_model.getAns_img().length);
                        ans_img.setImageBitmap(imag);
                    }
                }
                else
                {

                    new AlertDialog.Builder(getContext())
                            .setMessage("You need to select answer before viewing answer")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .show();

                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The confirmation dialog is not cancelable, so only Yes or No closes it.
               new AlertDialog.Builder(getContext())
                        .setMessage("Are you sure want to finish test?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The question numbers for this subject, chapter and topic come
                                // from the database. The loop reads the first size entries, so the
                                // array must hold at least size entries or indexing throws.
                                String array[]=db.get_extraquestion_no(subject,chapter,topic);
                                score=0;
                                incorrect_ans=0;

                                for(int i=0;i<size;i++)
                                {
                                    // A result of "1" counts as correct, null counts as incorrect,
                                    // and any other non-null value counts as neither. In this
                                    // fragment set_extraresult is called only after a match, so
                                    // wrong and unanswered questions both read null. For example,
                                    // size 3 with results "1", null, "1" gives score 2 and
                                    // incorrect_ans 1.
                                    if(db.get_extraresult(array[i])!=null)
                                    {
                                        if(db.get_extraresult(array[i]).equals("1"))
                                        {
                                            // score and incorrect_ans are fields, reset above, so
                                            // a second Yes on the same page counts afresh.
                                            score=score+1;
                                        }
                                    }
                                    else
                                    {
                                        incorrect_ans=incorrect_ans+1;
                                    }
                                }
                                // The score dialog is cancelable. Dismissing it without pressing
                                // Ok skips saving and leaves the test open.
                                new AlertDialog.Builder(getContext())
                                        .setMessage("Your Score is: "+score)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ((Extra_Mcqs)getActivity()).get_timer().cancel();
                                            // The result row stores the topic and both counts. The
                                            // id returned by insert_extra_study_result is only
                                            // logged.
                                            ExtraStudyResultModel extraStudyResultModel=new ExtraStudyResultModel();
                                            extraStudyResultModel.setTopic_name(topic);
                                            extraStudyResultModel.setCorrect_ans(score);
                                            extraStudyResultModel.setIncorrect_ans(incorrect_ans);
                                            extraStudyResultModel.setTotal_answer(score);
                                            long extra_study_Result_long=db.insert_extra_study_result(extraStudyResultModel);
                                            Log.i("extra_study_Result_long",String.valueOf(extra_study_Result_long));
                                            ArrayList<String> extra_topic_list=new ArrayList<String>();
                                            // TOPIC_LIST is a comma-separated string, so "a,b"
                                            // becomes the entries "a" and "b". With the empty
                                            // default, split returns one empty string, so the list
                                            // passed on holds a single empty entry.
                                            String whole_topic_list=preferences.getString("TOPIC_LIST", "");
                                            String[] parts = whole_topic_list.split(",");
                                            for(int i=0;i<parts.length;i++)
                                            {
                                                Log.e("tokens_here",parts[i]);
                                                extra_topic_list.add(parts[i]);
                                            }

                                            // The result screen receives the topic list and the
                                            // from value. Finishing the host afterwards closes the
                                            // test beneath it.
                                            Intent i=new Intent(getContext(), ExtraStudyResultActivity.class);
                                            i.putExtra("topic_list",extra_topic_list);
                                            i.putExtra("from",from);
                                            startActivity(i);
                                                getActivity().finish();
                                            }
                                        })
                                        .setCancelable(true)
                                .show();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .setCancelable(false)
               .show();
            }
        });

    }

    /**
     * Clears every option tint to transparent so a replayed attempt is drawn from a blank base.
     */
    private void reset_extraoptions() {
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
    }

    /**
     * Options that were not picked get light_red. show_answer paints a wrong pick with red
     * directly, so the pick stands apart from the others.
     */
    private void set_wrong(TextView tv)
    {
        tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.light_red)));

    }
    /**
     * Marks the correct option green.
     */
    private void set_right(TextView tv)
    {
        tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));

    }
    /**
     * A match needs the displayed text to equal the number prefix plus the raw answer, e.g. "2. " +
     * answer. The option text holds the HTML-rendered value, so an answer containing markup does
     * not match.
     */
    private void set_answer(TextView option,String prefix,String sel_option) {

        Log.e("correct",sel_option+" "+prefix+question_model.getAnswer()+" "+question_model.getSel_option());
        // On a match the stored result is written first. This is the only place in the fragment
        // that marks a question correct for the finish dialog's count.
        if(option.getText().toString().equals(prefix+question_model.getAnswer()))
        {
            db.set_extraresult(question_model.getQuestion_no());
            question_model.setResult(1);
            Log.e("correct_res",String.valueOf(question_model.getResult()));
            // The stored option decides which view turns green, and the other three become
            // light_red. Any value other than opt1, opt2 or opt3 takes the last branch, as opt4
            // does.
            if(sel_option.equals("opt1"))
            {
                this.opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(this.opt2);
                set_wrong(this.opt3);
                set_wrong(this.opt4);
            }
            else if(sel_option.equals("opt2"))
            {
                this.opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(this.opt1);
                set_wrong(this.opt3);
                set_wrong(this.opt4);

            }
            else if(sel_option.equals("opt3"))
            {
                this.opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(this.opt1);
                set_wrong(this.opt2);
                set_wrong(this.opt4);
            }
            else
            {
                this.opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(this.opt1);
                set_wrong(this.opt2);
                set_wrong(this.opt3);
            }
         }
        else
            {
                Log.e("correctans",question_model.getAnswer()+" "+question_model.getAnswer());
                // A mismatch leaves the stored result unset and passes the colouring to
                // show_answer, which reads the stored option.
                show_answer(db.get_extraoption(question_model.getQuestion_no()));


        }


    }

    /**
     * Finds the correct option by comparing the answer with each raw option text, while set_answer
     * compares the displayed text. The matching option turns green. The stored pick, if it
     * differs, turns red and the remaining two turn light_red. If the answer equals none of the
     * four texts, no tint changes.
     */
    private void show_answer(String option) {
        if(question_model.getAnswer().equals(question_model.getOpt1()))
        {
            set_right(opt1);
            if(db.get_extraoption(question_model.getQuestion_no()).equals("opt2"))
            {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt3"))
            {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt4"))
            {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }
            else
            {
                // Reached when the stored pick is the correct option itself. bulk_wrong then
                // paints the other three light_red. The same pattern holds in the three branches
                // below.
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        }
        else if(question_model.getAnswer().equals(question_model.getOpt2()))
        {
            set_right(opt2);
            if(db.get_extraoption(question_model.getQuestion_no()).equals("opt1"))
            {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt4"))
            {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt3"))
            {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }
            else
            {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        }
        else if(question_model.getAnswer().equals(question_model.getOpt3()))
        {
            set_right(opt3);
            if(db.get_extraoption(question_model.getQuestion_no()).equals("opt1"))
            {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt2"))
            {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt4"))
            {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }
            else
            {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        }
        else if(question_model.getAnswer().equals(question_model.getOpt4()))
        {
            set_right(opt4);
            if(db.get_extraoption(question_model.getQuestion_no()).equals("opt1"))
            {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt2"))
            {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }
            else if(db.get_extraoption(question_model.getQuestion_no()).equals("opt3"))
            {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }
            else
            {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        }
    }

    /**
     * Paints every option light_red except the one named. Any value other than opt1, opt2 or opt3
     * is treated like opt4, so opt1 to opt3 are painted.
     */
    private void bulk_wrong(String option){
        if(option.equals("opt1"))
        {
            set_wrong(opt2);
            set_wrong(opt3);
            set_wrong(opt4);
        }
        else if(option.equals("opt2"))
        {
            set_wrong(opt1);
            set_wrong(opt3);
            set_wrong(opt4);
        }
        else if(option.equals("opt3"))
        {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt4);
        }
        else
        {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt3);
        }
    }

    /**
     * Joining the number prefix to the rendered HTML produces a plain String, so styling is
     * dropped and only the text remains. That text is what set_answer compares against, for
     * example "2. " followed by the rendered option.
     */
    private void get_Question() {
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        opt1.setText("1. "+Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. "+Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. "+Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. "+Html.fromHtml(question_model.getOpt4()));
        if(question_model.getImage()==null)
        {

            img.setVisibility(View.GONE);
        }
        else
        {
            img.setVisibility(View.VISIBLE);
            // The question image is decoded from its stored bytes on every bind. A null array
            // hides the view instead.
            Bitmap imag = BitmapFactory.decodeByteArray(question_model.getImage(),0,question_model.getImage().length);
            img.setImageBitmap(imag);
        }
    }


/**
 * Every branch returns true, so the tapped item is shown as selected.
 */
private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener=new BottomNavigationView.OnNavigationItemSelectedListener() {
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.bookmark:
                // The copy sets its selected option to the answer itself, so the bookmarked record
                // carries the correct answer as its pick.
                Question_model question_model1 = new Question_model();
                question_model1.setQuestion_no(question_model.getQuestion_no());
                question_model1.setQuestion(question_model.getQuestion());
                question_model1.setOpt1(question_model.getOpt1());
                question_model1.setOpt2(question_model.getOpt2());
                question_model1.setOpt3(question_model.getOpt3());
                question_model1.setOpt4(question_model.getOpt4());
                question_model1.setAnswer(question_model.getAnswer());
                question_model1.setImage(question_model.getImage());
                question_model1.setAns_img(question_model.getAns_img());
                question_model1.setSubject(question_model.getSubject());
                question_model1.setChapter(question_model.getChapter());
                question_model1.setTopic(question_model.getTopic());
                question_model1.setSel_option(question_model.getAnswer());
                question_model1.setExplaianation(question_model.getExplaianation());
                // The header row is inserted only when the question is not yet bookmarked, but the
                // question-row insert below runs in both cases.
                if(db.check_bookmarked_question(question_model.getQuestion_no())==1)
                {
                    Toast.makeText(getActivity(), "Question already bookmarked!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    db.insert_mcqbookmark_header(question_model.getQuestion(),question_model.getQuestion_no(),"question");
                }
                long res_bookmark_questn = db.insert_bookmark_question(question_model1, question_model.getQuestion_no());
                // A return of 1 or more counts as saved and fills the icon. -1 reports a
                // duplicate. 0 or any other negative value shows nothing.
                if (res_bookmark_questn >= 1) {
                    Toast.makeText(getContext(), "Question Bookmarked", Toast.LENGTH_SHORT).show();
                    navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
                }
                else if(res_bookmark_questn==-1)
                {
                    Toast.makeText(getContext(), "Question Already Bookmarked", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.settings:
                // Settings receives STAT "3" together with the question list, the topic, the saved
                // elapsed time (0 when unset) and the from value.
                Intent intent=new Intent(getContext(), Settings.class);
                intent.putExtra("STAT","3");
                intent.putExtra("question_list",questionlist);
                intent.putExtra("topic",topic);
                intent.putExtra("elapsed_time",preferences.getLong("ELAPSED_TIME",0L));
                intent.putExtra("from",from);
                startActivity(intent);

                break;
            case R.id.share:
                try {
                    // Without the storage permission, the first tap on a question with an image
                    // only requests it with request code 1 and shares nothing. Sharing happens on
                    // a later tap after it is granted.
                    if (question_model.getImage() != null && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {

                        if (question_model.getImage() != null) {
                            Intent share=new Intent(Intent.ACTION_SEND);
                            share.setType("*/*");
                            share.putExtra(Intent.EXTRA_SUBJECT,"Garund Puran");
                            // Only the question is rendered from HTML. The options and answer are
                            // sent as their raw strings.
                            share.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(question_model.getQuestion()).toString()+"\n"
                                    +"1. "+question_model.getOpt1()+"\n"
                                    +"2. "+question_model.getOpt2()+"\n"
                                    +"3. "+question_model.getOpt3()+"\n"
                                    +"4. "+question_model.getOpt4()+"\n"
                                    +"Answer: "+question_model.getAnswer());
                            Bitmap imag = BitmapFactory.decodeByteArray(question_model.getImage(),0,question_model.getImage().length);
                            bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                    imag, "title"+new Random().nextInt(1000), "Question Image");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitmapPath));
                            startActivity(Intent.createChooser(share, "choose one"));
                        } else {
                            // Without an image the share is plain text only and needs no storage
                            // permission.
                            Intent share=new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT,"Garund Puran");
                            share.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(question_model.getQuestion()).toString()+"\n"
                                    +"1. "+question_model.getOpt1()+"\n"
                                    +"2. "+question_model.getOpt2()+"\n"
                                    +"3. "+question_model.getOpt3()+"\n"
                                    +"4. "+question_model.getOpt4()+"\n"
                                    +"Answer: "+question_model.getAnswer());
                            startActivity(Intent.createChooser(share, "choose one"));
                        }
                    }
                }catch (Exception e)
                {
                    // Any exception while building or launching the share is printed, and nothing
                    // is shared.
                    e.printStackTrace();
                }
                break;
        }

        return true;
    }
};
}
