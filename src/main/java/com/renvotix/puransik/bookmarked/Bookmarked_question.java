/*
 * Shows one bookmarked multiple-choice question, loaded from DBHelper by the question_id extra,
 * and lets the user delete or share it. onCreate reads the id, binds the views and wires the
 * delete handler, then get_questions fills the fields and stores the loaded model in
 * question_model and the question list. The share handler reads question_model, and Settings is
 * started with the same id. Back, Up and delete all start Bookmarked_mcq_list rather than simply
 * finishing.
 */
package com.renvotix.puransik.bookmarked;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.settings.Settings;
import com.renvotix.puransik.viewpager.Bookmarked_questions_Fragment;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Random;

public class Bookmarked_question extends AppCompatActivity {
    RecyclerView rv_options;
    RecyclerView.LayoutManager options_layoutmgr;
    RecyclerView.Adapter options_adapter;
    /**
     * Views for the question text, the four options, the answer and the explanation. They are
     * filled once, by get_questions.
     */
    TextView ques, questions, opt1, opt2, opt3, opt4, answer, qno,explaination;
    Button save;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    BottomNavigationView navigation;
    DBHelper db;
    ImageView ans_img, next, prev, img;
    MyPagerAdapter pagerAdapter;
    String subject, chapter, topic;
    ViewPager viewPager;
    TextView txt_name, txt_delete;
    ArrayList<String> options = new ArrayList<>();
    /**
     * Filled by get_questions with the single loaded model. The delete handler checks its size,
     * and addingFragmentsTOpagerAdapter loops over it.
     */
    ArrayList<Question_model> question = new ArrayList<>();
    ArrayList<Question_model> quest = new ArrayList<>();
    int q_no = 0, size = 0;
    boolean ans_stat = false;
    /**
     * The model on screen, which share reads. get_questions sets it from the database, and
     * get_Question replaces it with a new copy.
     */
    Question_model question_model = new Question_model();
    /**
     * Key of the bookmarked question from the question_id extra. Used to load it, to delete it
     * from both tables, and passed on to Settings.
     */
    String id = "";
    Intent intent;
    String bitmapPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();

        // Called before setContentView, the point at which the layout is inflated with the
        // activity's theme.
        Utils.changeTheme(Bookmarked_question.this);
        setContentView(R.layout.activity_bookmarked_question);

        db = new DBHelper(this);

        //receiving intent
        id = getIntent().getStringExtra("question_id");
        Log.e("intentss", subject + " " + chapter);

        //initialization
        save = findViewById(R.id.save);
        ques = findViewById(R.id.ques);
        questions = findViewById(R.id.quest);
        opt1 = findViewById(R.id.opt1);
        opt2 = findViewById(R.id.opt2);
        opt3 = findViewById(R.id.opt3);
        opt4 = findViewById(R.id.opt4);
        answer = findViewById(R.id.answer);
        ans_img = findViewById(R.id.ans_img);
        img = findViewById(R.id.img);
        txt_name = findViewById(R.id.name);
        txt_delete = findViewById(R.id.delete);
        explaination=findViewById(R.id.tv_explaination);
        txt_name.setText("Bookmarked Question");

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // question is filled by get_questions, which runs later in onCreate, so by the
                // time of a click it normally holds the loaded entry.
                if (question.size() == 0) {
                    Toast.makeText(Bookmarked_question.this, "No questions available to delete!", Toast.LENGTH_SHORT).show();
                } else {
                    // The toast appears only when delete_question returns 1. The heading goes
                    // either way, as the list's delete does.
                    if (db.delete_question(id) == 1) {
                        Toast.makeText(Bookmarked_question.this, "Question Deleted Successfully", Toast.LENGTH_SHORT).show();
                    }
                    // Called whatever delete_question returned, so the bookmark entry is removed
                    // even when no toast appears.
                    db.delete_mcqbookmarked__list(id);

                    // Returns to the list without animation, now without the deleted entry.
                    Intent intent = new Intent(Bookmarked_question.this, Bookmarked_mcq_list.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        // Must run after every view above is bound, since it writes into them straight away.
        get_questions();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        navigation = findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

    }////end of on create method///

    /**
     * Loads the question for id and writes each part into its view, passing the HTML-formatted
     * fields through Html.fromHtml.
     */
    private void get_questions() {

        question_model = db.get_BookmarkedQuestions(id);
        question.add(question_model);

        questions.setText(Html.fromHtml(question_model.getQuestion()));

        opt1.setText(Html.fromHtml(question_model.getOpt1()));
        opt2.setText(Html.fromHtml(question_model.getOpt2()));
        opt3.setText(Html.fromHtml(question_model.getOpt3()));
        opt4.setText(Html.fromHtml(question_model.getOpt4()));

        // Joining the Spanned result with a String keeps only its plain text, so the answer shows
        // without HTML styling.
        answer.setText("Answer: " + Html.fromHtml(question_model.getAnswer()));
        answer.setVisibility(View.VISIBLE);

        // A missing explanation leaves the view with its layout text instead of calling
        // Html.fromHtml on null.
        if(question_model.getExplaianation()!=null){
            explaination.setText(Html.fromHtml(question_model.getExplaianation()));
        }
        // Each image is stored as encoded bytes. Null hides the view, and otherwise the whole
        // array is decoded into a Bitmap.
        if (question_model.getImage() == null) {
            img.setVisibility(View.GONE);
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(bitmap);
        }

        if (question_model.getAns_img() == null) {
            ans_img.setVisibility(View.GONE);
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getAns_img(), 0, question_model.getAns_img().length);
            ans_img.setVisibility(View.VISIBLE);
            ans_img.setImageBitmap(bitmap);
        }
    }

    /**
     * Adds one Bookmarked_questions_Fragment per entry in question, each built from a copy made by
     * get_Question. pagerAdapter must be set before this runs.
     */
    private void addingFragmentsTOpagerAdapter() {
        for (int i = 0; i < question.size(); i++) {
            pagerAdapter.addFragments(new Bookmarked_questions_Fragment(get_Question(i)));
        }

    }

    /**
     * Builds a new model from question.get(i) with nine fields copied; the explanation is not
     * among them. It also reassigns question_model, so a later share uses the copy.
     */
    private Question_model get_Question(int i) {
        question_model = new Question_model();

        question_model.setQuestion_no(question.get(i).getQuestion_no());
        question_model.setQuestion(question.get(i).getQuestion());
        question_model.setOpt1(question.get(i).getOpt1());
        question_model.setOpt2(question.get(i).getOpt2());
        question_model.setOpt3(question.get(i).getOpt3());
        question_model.setOpt4(question.get(i).getOpt4());
        question_model.setImage(question.get(i).getImage());
        question_model.setAnswer(question.get(i).getAnswer());
        question_model.setAns_img(question.get(i).getAns_img());

        return question_model;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls Utils.changeTheme again on every resume, not only on creation.
        Utils.changeTheme(Bookmarked_question.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(Bookmarked_question.this, Bookmarked_mcq_list.class);
                // NEW_TASK with CLEAR_TASK clears the task before the list starts, so Back from
                // the list does not return to this screen.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("DRAWER_STAT", "close");
                overridePendingTransition(1, 0);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //bottom navigation listener
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Resets the first menu item's icon on every selection, before the chosen item is
            // handled.
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);

            switch (item.getItemId()) {
                case R.id.share:
                    try {
                        // If a question with an image lacks storage permission, this tap only
                        // asks for it and shares nothing. The user has to tap share again.
                        if (question_model.getImage() != null && ActivityCompat.checkSelfPermission(Bookmarked_question.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Bookmarked_question.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {

                            if (question_model.getImage() != null) {

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("*/*");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                // Only the question goes through Html.fromHtml. The options and
                                // the answer are added as stored, so any markup in them is sent as
                                // it is.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " + question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. " + question_model.getOpt3() + "\n4. " + question_model.getOpt4() +
                                        "\nAnswer: " + question_model.getAnswer());

                                Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
                                // Writes the bitmap into MediaStore under a title with a random
                                // suffix from 0 to 999. The returned content path becomes the
                                // EXTRA_STREAM Uri.
                                bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title" + new Random().nextInt(1000), "Question Image");
                                Uri bitmapUri = Uri.parse(bitmapPath);

                                sendIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(sendIntent, "choose one"));

                            } else {

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " + question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. " + question_model.getOpt3() + "\n4. " + question_model.getOpt4() +
                                        "\nAnswer: " + question_model.getAnswer());
                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.settings:
                    Intent intent = new Intent(Bookmarked_question.this, Settings.class);
                    // Passes the current question's id along with the STAT, subject, chapter and
                    // topic extras.
                    intent.putExtra("STAT", "7");
                    intent.putExtra("subject", subject);
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("topic", topic);
                    intent.putExtra("question_id", id);
                    startActivity(intent);
                    break;
            }
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Bookmarked_question.this, Bookmarked_mcq_list.class);
        intent.putExtra("DRAWER_STAT", "close");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(1, 0);
        startActivity(intent);
    }

}
