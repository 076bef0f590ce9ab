/*
 * Shows one multiple-choice question as a page of the ViewPager inside the Questions activity. Its
 * state comes in through the nine-argument constructor and is kept across recreation by
 * onSaveInstanceState and onCreate. onViewCreated binds the views, fills the text through
 * get_Question, and repaints an earlier attempt from what DBHelper has stored. Tapping an option
 * stores the attempt and the option, then set_answer or show_answer tints the four options. On the
 * last page, submit scores the topic from stored results, records progress, cancels the activity's
 * timer and opens Topic_List. The bottom navigation bookmarks, opens settings or shares the
 * question.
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
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.settings.Settings;
import com.renvotix.puransik.topic_list.Topic_List;
import com.renvotix.puransik.topic_list.Topic_model;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.Random;

/**
 * One instance per question page. Every field the constructor sets is written to the bundle and
 * read back under the same key, so a new field that must survive recreation needs both sides
 * added.
 */
public class Question_Fragment extends Fragment {
    /**
     * Most of these are found in the page layout, while txt_timer belongs to the activity layout
     * and is the same view for every page; ques holds the "pos/size" counter.
     */
    TextView questions,opt1,opt2,opt3,opt4,answer,ques,txt_timer,explaination,qno;
    /**
     * Passed to set_Topic_Attempt when the test finishes and forwarded to Settings as the
     * "next_topicid" extra.
     */
    String next_topicid="";
    /**
     * The constructor replaces this placeholder, and every later read and write goes through this
     * field, so option taps change the object the caller passed in.
     */
    Question_model question_model =new Question_model();
    ImageView img,ans_img,next,prev,right,left;
    DBHelper db;
    Button save,submit;
    /**
     * Becomes true only through an option tap on this page; the save button checks it before it
     * reveals the answer.
     */
    boolean ans_stat =false;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the string that MediaStore.Images.Media.insertImage returns when a question image is
     * shared; onActivityResult builds a File from it.
     */
    String bitmapPath;
    long elapsedtime=0;
    /**
     * Forwarded to Settings as "index"; on finish, a value of 1 only adds a log line.
     */
    int index=0;
    /**
     * Total number of questions; it is the denominator of the page counter and the loop bound when
     * the score is counted.
     */
    int size=0;
    /**
     * Forwarded unchanged as the "position" extra to Topic_List and Settings.
     */
    String position="";
    /**
     * Question number of the final page; only the page whose question number equals it shows the
     * submit button.
     */
    String last_quest="";
    CountDownTimer timer;
    String first_quest="";

    /**
     * Fragments need a public no-argument constructor so the framework can rebuild them. A page
     * rebuilt this way takes back in onCreate the values that onSaveInstanceState stored.
     */
    public Question_Fragment(){
    }
    /**
     * Looked up in the activity layout in onViewCreated, so every page reaches the same pager.
     */
    ViewPager viewPager;
    /**
     * Numerator of the page counter; for example pos "3" and size 10 show "3/10".
     */
    String pos="";
    /**
     * When it is "1", onViewCreated repaints a stored attempt before the general restore step
     * runs.
     */
    String back_stat="";

    /**
     * Takes the page's data from whoever builds the pager pages; nothing here checks the values,
     * so a null back_stat or last_quest would fail later in onViewCreated at their equals calls.
     */
    public Question_Fragment(Question_model question_model, String next_topicid, String position,int size,String last_quest,int index, String pos, String back_stat, String first_quest) {
        this.question_model = question_model;
        this.next_topicid = next_topicid;
        this.position=position;
        this.size=size;
        this.last_quest=last_quest;
        this.index=index;
        this.pos=pos;
        this.back_stat=back_stat;
        this.first_quest=first_quest;
    }


    /**
     * Restores the nine values under the keys written by onSaveInstanceState; the two methods must
     * stay in step, key for key, or a rebuilt page would lose that value.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            question_model = (Question_model) savedInstanceState.getSerializable("question_model");
            next_topicid = savedInstanceState.getString("next_topicid");
            position = savedInstanceState.getString("position");
            size = savedInstanceState.getInt("size");
            last_quest = savedInstanceState.getString("last_quest");
            index = savedInstanceState.getInt("index");
            pos = savedInstanceState.getString("pos");
            back_stat = savedInstanceState.getString("back_stat");
            first_quest = savedInstanceState.getString("first_quest");
        }
    }

    /**
     * Writes every constructor value so a page rebuilt through the no-argument constructor gets
     * the same state; putSerializable requires Question_model to be Serializable.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("question_model", question_model);
        outState.putString("next_topicid", next_topicid);
        outState.putString("position", position);
        outState.putInt("size", size);
        outState.putString("last_quest", last_quest);
        outState.putInt("index", index);
        outState.putString("pos", pos);
        outState.putString("back_stat", back_stat);
        outState.putString("first_quest", first_quest);
    }

    /**
     * attachToRoot is false because the container, not this call, adds the page view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_fragment,container,false);



    }

    /**
     * Runs after the host activity exists, so the cast and the call below it can reach the
     * activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be Questions, or this cast throws. The timer belongs to that
        // activity and is shared by every page; the activity replaces it after a pause or stop,
        // so the finish flow cancels the one that get_Timer returns then.
        timer = ((Questions) getActivity()).get_Timer();

    }

    /**
     * Binds views, restores a stored attempt and wires every click handler; the setup order
     * matters, as the steps below explain.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A DBHelper made per view; every attempt, option, result and bookmark read or write on
        // this page goes through it.
        db=new DBHelper(getContext());
        save=view.findViewById(R.id.save);
        submit=view.findViewById(R.id.submit);
        questions=view.findViewById(R.id.quest);
        opt1=view.findViewById(R.id.opt1);
        opt2=view.findViewById(R.id.opt2);
        opt3=view.findViewById(R.id.opt3);
        opt4=view.findViewById(R.id.opt4);
        answer=view.findViewById(R.id.answer);
        ans_img=view.findViewById(R.id.ans_img);
        img=view.findViewById(R.id.img);
        // The timer text, pager and arrows sit in the activity layout, so they must be looked up
        // through getActivity(), not the page view.
        txt_timer = getActivity().findViewById(R.id.timer);
        ques=view.findViewById(R.id.ques);
        explaination=view.findViewById(R.id.tv_explaination);
        viewPager=getActivity().findViewById(R.id.vp_questions);
        right=getActivity().findViewById(R.id.right_arrow);
        left=getActivity().findViewById(R.id.left_arrow);

        ques.setText(pos+"/"+size);

        navigation = view.findViewById(R.id.bottom_nav);
        // The listener is a field initializer, so it already exists when the view is bound here.
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        preferences=getActivity().getSharedPreferences("com.renvotix.puransik",Context.MODE_PRIVATE);
        editor=preferences.edit();

        // The option text must be filled first, because set_answer later compares the shown text
        // with the answer.
        get_Question();
        if(back_stat.equals("1")){
            Log.e("backstat"," "+back_stat);

            // The attempt flag is checked for null before equals, so a question with no stored
            // flag is treated as not attempted.
            if(db.get_question_attempt(question_model.getQuestion_no())!=null&&db.get_question_attempt(question_model.getQuestion_no()).equals("1")){
                    show_answer(db.get_option(question_model.getQuestion_no()));
            }

        }
        Log.e("viewfragment", String.valueOf(viewPager.getCurrentItem()));

        // Assumes the first menu item is the bookmark entry; an already bookmarked question shows
        // the filled icon from the start.
        if(db.check_bookmarked_question(question_model.getQuestion_no())==1){
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
        }


        // Each of the four option listeners does the same steps and differs only in its key and
        // number prefix. It locks all options so a second tap cannot overwrite the stored choice,
        // writes the attempt and option to the database, mirrors both into the model, then colors
        // the options with the option read back from the database.
        opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ans_stat=true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt1",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt1");
                // The "1. " prefix matches the one get_Question adds to the option text, so
                // set_answer can compare the full shown text with prefix plus answer.
                set_answer(opt1,"1. ",db.get_option(question_model.getQuestion_no()));

            }
        });

        opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans_stat=true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt2",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt2");
                set_answer(opt2,"2. ",db.get_option(question_model.getQuestion_no()));

            }
        });

        opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans_stat=true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt3",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt3");
                set_answer(opt3,"3. ",db.get_option(question_model.getQuestion_no()));

            }
        });

        opt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans_stat=true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt4",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt4");
                set_answer(opt4,"4. ",db.get_option(question_model.getQuestion_no()));

            }
        });

        // A question already attempted has its options locked and its tints cleared and redrawn
        // from the stored option. ans_stat becomes true only through an option click in this view.
        if(db.get_question_attempt(question_model.getQuestion_no())!=null&&db.get_question_attempt(question_model.getQuestion_no()).equals("1")){
            opt1.setEnabled(false);
            opt2.setEnabled(false);
            opt3.setEnabled(false);
            opt4.setEnabled(false);
            reset_options();
            show_answer(db.get_option(question_model.getQuestion_no()));
        }

        // Only the last page can finish the test; other pages hide submit and relabel the save
        // button, while the last page keeps the layout's label.
        if(question_model.getQuestion_no().equals(last_quest)){
            submit.setVisibility(View.VISIBLE);
        }else{
            save.setText("ANSWER & EXPLAINATION");
            submit.setVisibility(View.GONE);
        }

        // Shows the answer, explanation and answer image, but only after an option was tapped on
        // this page; otherwise a dialog asks for an answer first.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("chapter_attempts", position);
                Log.e("ans_stat", String.valueOf(ans_stat));
                Log.e("elapsed_time", String.valueOf(elapsedtime));

                if(ans_stat){
                    answer.setVisibility(View.VISIBLE);
                    // Joining the Html.fromHtml result to a String keeps only its plain text, so
                    // any styling in the answer is lost.
                    answer.setText("Answer:  "+ Html.fromHtml(question_model.getAnswer()));
                    // With no explanation, the view keeps whatever text it already had.
                    if(question_model.getExplaianation()!=null){
                        explaination.setText(Html.fromHtml(question_model.getExplaianation()));
                    }
                    // The answer image is decoded from the stored bytes on every tap; a null array
                    // hides the view.
                    if(question_model.getAns_img()==null){
                        ans_img.setVisibility(View.GONE);
                    }else{
                        ans_img.setVisibility(View.VISIBLE);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getAns_img(), 0, question_model.getAns_img().length);
                        ans_img.setImageBitmap(bitmap);
                    }
                }else{
                    new AlertDialog.Builder(getContext())
                            .setMessage("You need to select answer before viewing answer")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }


            }
        });

        // Two dialogs in a row: a confirm that can't be dismissed outside its buttons, then a
        // score dialog whose Ok button records progress and leaves for the topic list.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setMessage("Are you sure you want to finish test?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Counts questions whose stored result is "1"; for example, three
                                // stored results of "1" among ten questions show "Your Score is:
                                // 3".
                                final int[] score = {0};

                                Log.e("topic_finished",question_model.getTopic()+" mcq");
                                // Marks the topic finished under the key formed from the topic
                                // name followed by " mcq".
                                db.set_finished_question(question_model.getTopic()+" mcq");

                                // The loop reads indices 0 to size-1, so the array returned for
                                // this subject, chapter and topic must hold at least size entries.
                                String[] question_nos = db.get_question_no(question_model.getSubject(),question_model.getChapter(),question_model.getTopic());
                                for(int j=0;j<size;j++){
                                    // A question with no stored result counts as wrong.
                                    if(db.get_result(question_nos[j])!=null&&db.get_result(question_nos[j]).equals("1")){
                                        score[0] = score[0] +1;
                                    }
                                }
                                new AlertDialog.Builder(getContext())
                                        .setMessage("Your Score is: "+score[0])
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Question_model question_model1 =new Question_model();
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

                                                Topic_model topic_model =new Topic_model();
                                                topic_model.setAttempt("1");
                                                topic_model.setChapter(question_model.getChapter());
                                                topic_model.setName(question_model.getTopic());
                                                topic_model.setSubject(question_model.getSubject());
                                                if(index==1) {
                                                    Log.e("bucket_timeindex", String.valueOf(preferences.getInt("BUCKET_TIME", 0)));
                                                }
                                                // Records the attempt against next_topicid for this
                                                // chapter and subject, not against the current
                                                // topic.
                                                db.set_Topic_Attempt(question_model.getChapter(),question_model.getSubject(),next_topicid);
                                                // The activity's current timer is cancelled before
                                                // the topic list opens.
                                                ((Questions) getActivity()).get_Timer().cancel();
                                                Intent intent =new Intent(getContext(), Topic_List.class);
                                                // The same STAT value "2" is also passed to Settings
                                                // from the navigation menu.
                                                intent.putExtra("STAT","2");
                                                intent.putExtra("subject",question_model.getSubject());
                                                intent.putExtra("chapter",question_model.getChapter());
                                                intent.putExtra("topic",question_model.getTopic());
                                                intent.putExtra("position",position);

                                                startActivity(intent);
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
     * Clears all four tints to transparent so a repaint starts without earlier colors.
     */
    private void reset_options() {
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
    }

    /**
     * Light red marks an option the user did not pick; show_answer uses plain red for a picked
     * wrong option, so the two differ.
     */
    private void set_wrong(TextView op) {
        op.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.light_red)));
    }

    /**
     * Green marks the correct option.
     */
    private void set_right(TextView op) {
        op.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
    }

    BottomNavigationView navigation;
    /**
     * Handles the bookmark, settings and share items. It returns true for every item, so the
     * framework shows the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bookmark:
                    // Builds a copy of the question whose selected option is set to the correct
                    // answer, and stores that copy as the bookmark.
                    Question_model question_model1 =new Question_model();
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
                    long res_bookmark_questn ;

                    // The header row is added only for a question not yet bookmarked, but
                    // insert_bookmark_question runs either way; its return value picks the toast:
                    // 1 or more means success and sets the filled icon, -1 means already stored,
                    // and any other value shows nothing.
                    if(db.check_bookmarked_question(question_model.getQuestion_no())==1){
                        Toast.makeText(getActivity(),"Question already bookmarked!",Toast.LENGTH_SHORT).show();
                    }else{
                        db.insert_mcqbookmark_header(question_model.getQuestion(), question_model.getQuestion_no(),"question");
                    }

                    res_bookmark_questn = db.insert_bookmark_question(question_model1,question_model.getQuestion_no());
                    if (res_bookmark_questn>=1) {
                        Toast.makeText(getContext(), "Question Bookmarked", Toast.LENGTH_SHORT).show();
                        navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);

                    } else if(res_bookmark_questn==-1) {
                        Toast.makeText(getContext(), "Question Already Bookmarked", Toast.LENGTH_SHORT).show();
                    }



                    break;
                case R.id.settings:
                    // Opens settings with the topic context plus the elapsed time stored in
                    // preferences under ELAPSED_TIME, which defaults to 0.
                    Intent intent =new Intent(getContext(), Settings.class);
                    intent.putExtra("STAT","2");
                    intent.putExtra("subject",question_model.getSubject());
                    intent.putExtra("chapter",question_model.getChapter());
                    intent.putExtra("topic",question_model.getTopic());
                    intent.putExtra("position",position);
                    intent.putExtra("next_topicid",next_topicid);
                    intent.putExtra("index",index);
                    Log.e("elapsed_time_frag", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));
                    intent.putExtra("elapsed_time",preferences.getLong("ELAPSED_TIME", 0));

                    startActivity(intent);
                    break;
                case R.id.share:
                    try {
                        // A question with an image is shared only with write-storage permission.
                        // Without it, permission is requested with code 1 and nothing is shared on
                        // this tap. Any exception in the share path is caught and only logged.
                        if (question_model.getImage() == null || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            if(question_model.getImage()!=null){
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("*/*");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                // The question passes through Html.fromHtml, but the options and
                                // the answer are added as raw strings, so any markup in them is
                                // sent as typed.
                                String data=Html.fromHtml(question_model.getQuestion())+"" +
                                        "\n1. "+question_model.getOpt1()+"\n2. "+question_model.getOpt2()+"" +
                                        "\n3. "+question_model.getOpt3()+"\n4. "+question_model.getOpt4()+"" +
                                        "\nAnswer: "+question_model.getAnswer();
                                sendIntent.putExtra(Intent.EXTRA_TEXT, data);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
                                bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap,
                                        "title"+new Random().nextInt(1000), "Question Image");
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                sendIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                            }else{
                                // With no image, only plain text is sent and no file is created.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                String data=Html.fromHtml(question_model.getQuestion())+"" +
                                        "\n1. "+question_model.getOpt1()+"\n2. "+question_model.getOpt2()+"" +
                                        "\n3. "+question_model.getOpt3()+"\n4. "+question_model.getOpt4()+"" +
                                        "\nAnswer: "+question_model.getAnswer();
                                sendIntent.putExtra(Intent.EXTRA_TEXT, data);
                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                            }

                        } else {
                            // Request code 1 is the same number that onActivityResult handles.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Checks a tapped option by comparing its shown text with the prefix plus the stored answer.
     * For example, answer "Paris" and a tapped opt2 showing "2. Paris" match, so the result is
     * stored as correct in the database and the model. The shown text went through Html.fromHtml
     * while the answer did not, so a match needs both to read the same. On a match, answer_option
     * picks the green option and the other three turn light red; on a mismatch, show_answer does
     * the coloring.
     */
    private void set_answer(TextView option, String pos, String answer_option) {

        Log.e("correct",answer_option+" "+pos+question_model.getAnswer()+" "+question_model.getSel_option());

        if(option.getText().toString().equals(pos+question_model.getAnswer())){
            db.set_result(question_model.getQuestion_no());
            question_model.setResult(1);
            Log.e("correct_res", String.valueOf(question_model.getResult()));

            if(answer_option.equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
                set_wrong(opt2);
                set_wrong(opt3);
                set_wrong(opt4);
            }else if(answer_option.equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
                set_wrong(opt1);
                set_wrong(opt3);
                set_wrong(opt4);
            }else if(answer_option.equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt4);
            }else{
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt3);
            }
        }else{
            Log.e("correctans",question_model.getAnswer()+" "+question_model.getAnswer());
            show_answer(db.get_option(question_model.getQuestion_no()));
        }
    }

    /**
     * Finds the correct option by comparing the answer with each raw option string, paints it
     * green, paints the stored option red if it differs, and paints the rest light red. The stored
     * option is read from the database each time. For example, answer equal to opt3 with stored
     * "opt1" gives opt3 green, opt1 red, and opt2 and opt4 light red. If the answer matches no
     * option, nothing is tinted.
     */
    private void show_answer(String sel_option) {

        // The branches are tested in order, so if the answer text equals more than one option, the
        // first such option counts as correct.
        if(question_model.getAnswer().equals(question_model.getOpt1())){
            set_right(opt1);
            if(db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }else{
                // Reached when the stored option is the correct one (or any other value); the
                // other three options turn light red.
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }else  if(question_model.getAnswer().equals(question_model.getOpt2())){
            set_right(opt2);
            if(db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }else{
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }else  if(question_model.getAnswer().equals(question_model.getOpt3())){
            set_right(opt3);
            if(db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }else{
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }else  if(question_model.getAnswer().equals(question_model.getOpt4())){
            set_right(opt4);
            if(db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }else if(db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }else{
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }
    }

    /**
     * Paints light red every option except the one named; any value other than "opt1" to "opt3" is
     * treated as "opt4".
     */
    private void bulk_wrong(String opt) {
        if(opt.equals("opt1")){
            set_wrong(opt2);
            set_wrong(opt3);
            set_wrong(opt4);
        }else if(opt.equals("opt2")){
            set_wrong(opt1);
            set_wrong(opt3);
            set_wrong(opt4);
        }else if(opt.equals("opt3")){
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt4);
        }else{
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt3);
        }
    }

    /**
     * Fills the question and the four options with numbered prefixes, which set_answer relies on;
     * a null image hides the image view, otherwise its bytes are decoded.
     */
    private void get_Question() {
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        opt1.setText("1. "+Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. "+Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. "+Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. "+Html.fromHtml(question_model.getOpt4()));
        if(question_model.getImage()==null){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setImageBitmap(bitmap);
        }
    }

    /**
     * For request code 1 with non-null data, deletes the file at bitmapPath if one exists and logs
     * whether the delete worked; other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    File fdelete = new File(bitmapPath);
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            Log.i("file_deletion", "file Deleted :" + bitmapPath);
                        } else {
                            Log.i("file_deletion", "file not Deleted :" + bitmapPath);
                        }
                    }
                }
                // Returning here keeps code 1 from reaching the superclass.
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
