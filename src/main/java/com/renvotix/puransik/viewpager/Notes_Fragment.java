/*
 * Shows one note, rendering its HTML text and an optional image, under a bottom-navigation bar
 * with bookmark, share and settings actions. Each constructor fills the fields that one entry path
 * needs, and came_from picks which of them go to Settings. The "note" path sends position, next
 * topic id and index, "extra" sends the note and topic lists, and "bookmark" sends subject,
 * chapter and topic. Every constructor-set field goes into the saved-state bundle and is read back
 * in onCreate, so a rebuilt page keeps them. Bookmarking stores a header line and a copy of the
 * note through DBHelper, and the bookmark icon is filled when DBHelper reports the note as stored.
 */
package com.renvotix.puransik.viewpager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.notes.Notes_Model;
import com.renvotix.puransik.settings.Settings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Notes_Fragment extends Fragment {
    /**
     * Empty until a constructor or onCreate's restore replaces it.
     */
    Notes_Model notes_model = new Notes_Model();
    DBHelper db;
    TextView note,title;
    ImageView img;
    BottomNavigationView navigation;
    /**
     * Only read by the log calls in this class.
     */
    String last_note="";
    String next_topic="";
    /**
     * position, next_topicid and index are forwarded to Settings only when came_from is "note".
     */
    String position="";
    String next_topicid="";
    View view_divider;
    int index = 0;
    /**
     * An empty or unknown value matches no settings branch, so Settings starts with no extras.
     */
    String came_from ="";
    /**
     * Set only by the five-argument constructor and sent to Settings on the "extra" path; the
     * other constructors leave it null.
     */
    ArrayList<Notes_Model> notes;
    ArrayList<String> extra_topics;
    String from = "";
    ViewPager viewPager;
    /**
     * The framework uses this constructor when it re-creates the page; onCreate then restores
     * every field.
     */
    public Notes_Fragment() {
    }

    /**
     * Leaves position, next_topicid and the lists at their defaults; subject, chapter and topic
     * come from the note itself.
     */
    public Notes_Fragment(Notes_Model notes_model,String came_from) {
        this.notes_model = notes_model;
        this.came_from = came_from;
    }

    /**
     * Sets the fields that the "note" settings branch forwards; next_topic and last_note are only
     * stored.
     */
    public Notes_Fragment(Notes_Model notes_model, String last_note, String next_topic, String position, String next_topicid, int index, String came_from) {
        this.notes_model = notes_model;
        this.last_note = last_note;
        this.next_topic = next_topic;
        this.position = position;
        this.next_topicid = next_topicid;
        this.index = index;
        this.came_from = came_from;
    }

    /**
     * Sets the lists and the from value that the "extra" settings branch forwards.
     */
    public Notes_Fragment(Notes_Model notes_model, ArrayList<Notes_Model> notes, ArrayList<String> extra_topics,String came_from,String from) {
        this.notes_model = notes_model;
        this.notes = notes;
        this.extra_topics = extra_topics;
        this.came_from = came_from;
        this.from = from;
    }


    /**
     * A page that the framework rebuilds through the no-argument constructor takes back the values
     * that onSaveInstanceState stored.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null lists come back as null. The cast of "notes" is unchecked, so the bundle must hold
        // the list that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            notes_model = (Notes_Model) savedInstanceState.getSerializable("notes_model");
            last_note = savedInstanceState.getString("last_note");
            next_topic = savedInstanceState.getString("next_topic");
            position = savedInstanceState.getString("position");
            next_topicid = savedInstanceState.getString("next_topicid");
            index = savedInstanceState.getInt("index");
            came_from = savedInstanceState.getString("came_from");
            notes = (ArrayList<Notes_Model>) savedInstanceState.getSerializable("notes");
            extra_topics = savedInstanceState.getStringArrayList("extra_topics");
            from = savedInstanceState.getString("from");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("notes_model", notes_model);
        outState.putString("last_note", last_note);
        outState.putString("next_topic", next_topic);
        outState.putString("position", position);
        outState.putString("next_topicid", next_topicid);
        outState.putInt("index", index);
        outState.putString("came_from", came_from);
        outState.putSerializable("notes", notes);
        outState.putStringArrayList("extra_topics", extra_topics);
        outState.putString("from", from);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is created here so that it exists before onViewCreated queries it for the
        // bookmark state.
        db = new DBHelper(getContext());
        return inflater.inflate(R.layout.notes_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = view.findViewById(R.id.title);
        note = view.findViewById(R.id.note);
        img = view.findViewById(R.id.img);
        view_divider = view.findViewById(R.id.view_1);
        navigation = view.findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        // A result of 1 means the note number is already bookmarked; menu item 0 is treated as the
        // bookmark entry here and in the listener.
        if(db.check_bookmarked_note(notes_model.getNumber())==1){
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
        }
        Log.e("last_topic",notes_model.getNumber()+" "+last_note);
        // Runs after the views are found, since show_note writes to img, view_divider and note.
        show_note();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    private void show_note() {
        // With no image bytes, both the image and its divider are hidden.
        if(notes_model.getImage()==null){
            img.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
            Bitmap image = BitmapFactory.decodeByteArray(notes_model.getImage(), 0, notes_model.getImage().length);
            img.setImageBitmap(image);

        }
        note.setText("");
        // Html.fromHtml renders the stored markup, so tags such as <b> show as styled text.
        note.setText(Html.fromHtml(notes_model.getNote()));

        Log.e("last_topic",notes_model.getNumber()+" "+last_note+" "+notes_model.getTopic());

    }

    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Unchecking the first three items keeps no item highlighted after a tap; this needs a
            // menu with at least three items.
            navigation.getMenu().getItem(0).setChecked(false);
            navigation.getMenu().getItem(1).setChecked(false);
            navigation.getMenu().getItem(2).setChecked(false);

            switch (item.getItemId()) {

                case R.id.bookmark:
                    // This copy, not the shown note model, is what insert_note_bookmark receives.
                    Notes_Model notes_model1 = new Notes_Model();
                    notes_model1.setNote(notes_model.getNote());
                    notes_model1.setAttempt(notes_model.getAttempt());
                    notes_model1.setImage(notes_model.getImage());
                    notes_model1.setSubject(notes_model.getSubject());
                    notes_model1.setChapter(notes_model.getChapter());
                    notes_model1.setTopic(notes_model.getTopic());
                    notes_model1.setNumber(notes_model.getNumber());
                    // The bookmark header is the text of the note's first <b> element, or of the
                    // whole note when it has none.
                    Document doc = Jsoup.parse(notes_model.getNote());
                    // Example: "<b>Rama</b> went home" gives the head "Rama", while "went home"
                    // with no bold gives the whole body text "went home".
                    Element head = doc.select("b").first();
                    if (head == null) {
                        head = doc.body();
                    }
                    Log.e("note_head",head.text()+" "+notes_model.getNumber());
                    // An already bookmarked note only shows a toast, and break skips both inserts.
                    if(db.check_bookmarked_note(notes_model.getNumber())==1){
                        Toast.makeText(getActivity(),"Note already bookmarked",Toast.LENGTH_SHORT).show();
                        break;
                    }else {
                        Log.e("note_model_number",notes_model.getNumber());
                        // The header row is tagged "note" and is written before the note copy
                        // itself.
                        db.insert_bookmark_header(head.text(), notes_model.getNumber(), "note");
                    }


                    // A result of 1 or more counts as stored and fills the icon. A result of -1
                    // shows the already-bookmarked toast, and 0 or any other negative value shows
                    // nothing.
                    long res_bookmark_note = db.insert_note_bookmark(notes_model1);
                    if(res_bookmark_note>=1){
                        Toast.makeText(getContext(),"Note Bookmarked", Toast.LENGTH_SHORT).show();
                        navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
                    }else {
                        if(res_bookmark_note==-1){
                            Toast.makeText(getContext(),"Note Already Bookmarked", Toast.LENGTH_SHORT).show();
                        }

                    }


                    break;
                case R.id.share:
                    // Same permission gate as question sharing: only a note with an image needs
                    // it. Any exception in this block is swallowed with no message and the tap
                    // ends without sharing.
                    try {
                        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (notes_model.getImage() == null || permission == PackageManager.PERMISSION_GRANTED) {
                            if(notes_model.getImage()!=null) {
                                Intent intent_image = new Intent(Intent.ACTION_SEND);
                                // The wildcard type lets one send carry both the note text and its
                                // image.
                                intent_image.setType("*/*");
                                intent_image.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                // Only the note's plain text is shared, with no numbering and no
                                // other fields.
                                intent_image.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(notes_model.getNote()).toString());
                                Bitmap bmp = BitmapFactory.decodeByteArray(notes_model.getImage(), 0, notes_model.getImage().length);
                                // Every shared note image is written under the same title,
                                // "title", and the returned URI string is held in a local.
                                String bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmp, "title", "Question Image");
                                Uri imageUri =  Uri.parse(bitmapPath);
                                intent_image.putExtra(Intent.EXTRA_STREAM, imageUri);
                                startActivity(Intent.createChooser(intent_image, "choose one"));
                            }else{
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notes_model.getNote()).toString());
                                startActivity(Intent.createChooser(sendIntent,"choose one"));

                            }

                        } else {
                            // Permission is not granted.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        }
                    }catch (Exception e){

                    }


                    break;
                case R.id.settings:
                    Log.e("pos_chap_inddex",notes_model.getSubject()+" "+notes_model.getChapter()+" "+index);


                    Intent intent_qms = new Intent(getContext(), Settings.class);
                    // Each branch sends a different STAT with its own extras, and the string must
                    // match exactly, case included.
                    if(came_from.equals("note")) {


                        intent_qms.putExtra("STAT","1");
                        intent_qms.putExtra("subject", notes_model.getSubject());
                        intent_qms.putExtra("chapter", notes_model.getChapter());
                        intent_qms.putExtra("topic", notes_model.getTopic());
                        intent_qms.putExtra("position", position);
                        intent_qms.putExtra("next_topicid", next_topicid);
                        intent_qms.putExtra("index", index);
                        // The "note" path always passes "1" for from, whatever the from field
                        // holds.
                        intent_qms.putExtra("from", "1");
                    }else if(came_from.equals("extra")){
                        intent_qms.putExtra("STAT","4");
                        intent_qms.putExtra("notes_list", notes);
                        intent_qms.putExtra("topic_list", extra_topics);
                        // Here the from field set by the five-argument constructor is forwarded
                        // instead.
                        intent_qms.putExtra("from", from);

                    }else if(came_from.equals("bookmark")){
                        intent_qms.putExtra("STAT","6");
                        intent_qms.putExtra("subject", notes_model.getSubject());
                        intent_qms.putExtra("chapter", notes_model.getChapter());
                        intent_qms.putExtra("topic", notes_model.getTopic());

                    }


                    startActivity(intent_qms);
                    break;
            }
            // Every item reports the selection as handled, including a bookmark tap on a note that
            // was already stored.
            return true;

        }
    };

}
