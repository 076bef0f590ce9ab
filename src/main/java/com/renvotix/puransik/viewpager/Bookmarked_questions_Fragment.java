/*
 * Shows one question read-only: its HTML text, four numbered options, the answer, an optional
 * explanation, and optional question and answer images, with the save button hidden. The
 * Question_model comes from the constructor, or from the saved-state bundle under "question_model"
 * when the page is rebuilt. onViewCreated looks up the views, fills them through get_Question and
 * then attaches the bottom-navigation listener, so get_Question depends on those lookups having
 * run first. The listener opens Settings with the question's subject, chapter and topic, or shares
 * the question as text, adding its image through MediaStore when there is one.
 */
package com.renvotix.puransik.viewpager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.settings.Settings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Random;

public class Bookmarked_questions_Fragment extends Fragment {
    /**
     * Starts as an empty model, which the constructor argument or onCreate's restore replaces
     * before any view reads it.
     */
    Question_model question_model = new Question_model();
    DBHelper db;
    Button save;
    TextView questions,opt1,opt2,opt3,opt4,answer,explaination,qno,ques,txt_timer;
    ImageView img,ans_img,next,prev;
    BottomNavigationView navigation;

    /**
     * The framework uses this constructor when it re-creates the page; the model then comes back
     * only through onCreate.
     */
    public Bookmarked_questions_Fragment() {
    }

    /**
     * The no-argument constructor leaves a fresh empty Question_model, so every getter read by
     * get_Question and the share code comes from whatever this constructor was given, or, for a
     * page that the framework rebuilds, from what onSaveInstanceState stored.
     */
    public Bookmarked_questions_Fragment(Question_model question_model) {
        this.question_model = question_model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, so the constructor's model is kept; otherwise the
        // stored copy replaces it.
        if (savedInstanceState != null) {
            question_model = (Question_model) savedInstanceState.getSerializable("question_model");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a rebuilt page would read null.
        outState.putSerializable("question_model", question_model);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the view lookups and the filling happen in onViewCreated once
        // the view exists.
        return inflater.inflate(R.layout.question_fragment, container, false);
    }
    /**
     * Handles the settings and share items; every path returns true, so each tap counts as a
     * handled selection.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.settings:
                    Intent intent = new Intent(getContext(), Settings.class);
                    // Settings receives STAT "7" plus the question's subject, chapter and topic;
                    // no other question data is passed.
                    intent.putExtra("STAT","7");
                    intent.putExtra("subject",question_model.getSubject());
                    intent.putExtra("chapter",question_model.getChapter());
                    intent.putExtra("topic",question_model.getTopic());

                    startActivity(intent);
                    return true;

                case R.id.share:
                    try {
                        // A question with an image is only shared once WRITE_EXTERNAL_STORAGE is
                        // granted, because the image branch writes the bitmap into MediaStore.
                        // Without it, permission is requested with request code 1 and nothing is
                        // shared on this tap.
                        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Reached for a text-only question whatever the permission state, or for
                        // an image question once permission is granted.
                        if (question_model.getImage() == null || permission == PackageManager.PERMISSION_GRANTED) {
                            if(question_model.getImage()!=null) {
                                Intent intent_image = new Intent(Intent.ACTION_SEND);
                                // The wildcard type lets one send carry both the text and the
                                // image stream.
                                intent_image.setType("*/*");
                                intent_image.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                // Only the question is converted from HTML to plain text; the
                                // options and the answer are appended as stored. Example: question
                                // "<b>Q</b>", options a to d and answer "b" give the lines "Q",
                                // "1. a" through "4. d", and "Answer: b".
                                intent_image.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(question_model.getQuestion()).toString()+"\n"+"1. "+question_model.getOpt1()+"\n"+"2. "+question_model.getOpt2()+"\n"+"3. "+question_model.getOpt3()+"\n"+"4. "+question_model.getOpt4()+"\n"+"Answer: "+question_model.getAnswer());
                                Bitmap bmp = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
                                // The bitmap is written into the device's image store under a
                                // title of "title" plus a random number from 0 to 999. The content
                                // URI string that comes back is kept in bitmapPath and used for
                                // the stream extra.
                                bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmp, "title"+new Random().nextInt(1000), "Question Image");
                                Uri imageUri =  Uri.parse(bitmapPath);
                                intent_image.putExtra(Intent.EXTRA_STREAM, imageUri);
                                startActivity(Intent.createChooser(intent_image, "choose one"));
                            }else{
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(question_model.getQuestion()).toString()+"\n"+"1. "+question_model.getOpt1()+"\n"+"2. "+question_model.getOpt2()+"\n"+"3. "+question_model.getOpt3()+"\n"+"4. "+question_model.getOpt4()+"\n"+"Answer: "+question_model.getAnswer());
                                startActivity(Intent.createChooser(sendIntent,"choose one"));

                            }

                        } else {
                            // Permission is not granted.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        }
                    }catch (Exception e){
                        // Any exception while sharing is only printed; the user sees no message
                        // and the tap ends there.
                        e.printStackTrace();
                    }


                    return true;


            }

            return true;

        }
    };
    /**
     * Written only by the image branch of share; holds the last image URI string returned by
     * MediaStore.
     */
    String bitmapPath;
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DBHelper(getContext());
        save = view.findViewById(R.id.save);
        questions = view.findViewById(R.id.quest);
        opt1 = view.findViewById(R.id.opt1);
        opt2 = view.findViewById(R.id.opt2);
        opt3 = view.findViewById(R.id.opt3);
        opt4 = view.findViewById(R.id.opt4);
        answer = view.findViewById(R.id.answer);
        ans_img = view.findViewById(R.id.ans_img);
        img = view.findViewById(R.id.img);
        explaination = view.findViewById(R.id.tv_explaination);


        // Must come after every findViewById above, since get_Question writes to all of those
        // views.
        get_Question();


        navigation = view.findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void get_Question() {
        // The save button is hidden for every question shown here.
        save.setVisibility(View.GONE);
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        // Joining the Spanned from Html.fromHtml to a string turns it into plain text. Bold or
        // italic markup in the options and the answer is lost, while the question text above keeps
        // its styling.
        opt1.setText( "1. "+Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. "+Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. "+Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. "+Html.fromHtml(question_model.getOpt4()));
        answer.setText("Answer: "+Html.fromHtml(question_model.getAnswer()));
        // A null explanation leaves the text view with whatever text the layout gives it.
        if(question_model.getExplaianation()!=null){
            explaination.setText(Html.fromHtml(question_model.getExplaianation()));
        }

        // Each image view is hidden when its bytes are null and otherwise shows the decoded
        // bitmap; the answer image below follows the same rule.
        if (question_model.getImage() == null) {
            img.setVisibility(View.GONE);

        } else {
            img.setVisibility(View.VISIBLE);
            Bitmap bmp = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setImageBitmap(bmp);
        }

        if (question_model.getAns_img() == null) {
            ans_img.setVisibility(View.GONE);


        } else {
            ans_img.setVisibility(View.VISIBLE);
            Bitmap bmp = BitmapFactory.decodeByteArray(question_model.getAns_img(), 0, question_model.getAns_img().length);
            ans_img.setImageBitmap(bmp);
        }
        if(question_model.getExplaianation()!=null){
            explaination.setText(Html.fromHtml(question_model.getExplaianation()));
        }

    }
}
