/*
 * Wraps one SQLite database file, named by DB_NAME and bundled in the app's assets as
 * DemoDB.sqlite, and turns it into typed reads and writes for subjects, chapters, topics, MCQs,
 * notes, extra study content, results and bookmarks. Setup goes through getInstance or the
 * constructor, which fixes DB_PATH; createDataBase, copyDataBase and openDataBase then work on the
 * file at that path. A typical method takes the helper's shared handle from getReadableDatabase or
 * getWritableDatabase and binds its arguments as ? parameters. It maps cursor rows onto model
 * objects and closes the cursor and the handle, so the next call reopens the file. Progress is
 * kept as text flags (attempt, result, finished, selected_options) written by set_ methods and
 * read back by the matching get_ methods.
 */
package com.renvotix.puransik.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renvotix.puransik.bookmarked.Bookmarked_note_model;
import com.renvotix.puransik.extra_study.Extra_Content_Model;
import com.renvotix.puransik.mcqs.Question_model;
import com.renvotix.puransik.notes.Notes_Model;
import com.renvotix.puransik.subject_chapters.Chapter_Model;
import com.renvotix.puransik.topic_list.Topic_model;
import com.renvotix.puransik.viewpager.ExtraStudyResultModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The app's own database directory, where the helper opens DB_NAME; set from the context in
     * the constructor, so that copyDataBase writes the file that the helper opens.
     */
    private static String DB_PATH = "/data/data/com.renvotix.puransik/databases/";
    /**
     * File name used both for the helper's own handle and for the path built by checkDataBase,
     * copyDataBase and openDataBase, so all of them work on the same file.
     */
    private static String DB_NAME = "DemoDB";

    /**
     * Lazily created shared helper, kept for the life of the process along with the context it was
     * first built with.
     */
    private static DBHelper instance;
    private final Context myContext;
    private SQLiteDatabase myDataBase;
    /**
     * Kept as a field, so a handle opened by one checkDataBase call is still referenced when a
     * later call's open attempt fails.
     */
    SQLiteDatabase checkDB = null;

    /**
     * Synchronized so two threads calling at once cannot each build a helper; only the first
     * caller's context is ever used, and later contexts are ignored.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null)
            instance = new DBHelper(context);
        return instance;
    }

    /**
     * Version 1 is passed to SQLiteOpenHelper and never changes, and no cursor factory is given.
     * DB_PATH is rewritten from getDatabasePath so it names the directory in which the helper
     * itself keeps DB_NAME, plus a trailing slash so that DB_PATH + DB_NAME is a full file path.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * If checkDataBase cannot open the file, getReadableDatabase makes SQLiteOpenHelper create it,
     * running the empty onCreate, and close() then releases that handle. Once this returns, a file
     * exists at DB_PATH + DB_NAME, though it holds no tables unless something else has filled it.
     */
    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            getReadableDatabase();
            close();
        }
    }

    /**
     * Reports whether the file at DB_PATH + DB_NAME can be opened read-only. The trial handle is
     * closed straight away, so success leaves nothing open.
     */
    private boolean checkDataBase() {
        final String myPath = DB_PATH + DB_NAME;
        try {
            // Opening fails, and checkDB stays null, when there is no database file yet.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null)
            checkDB.close();
        return checkDB != null;

    }

    /**
     * Copies the bundled asset byte for byte over DB_PATH + DB_NAME, replacing whatever is there.
     * The buffer is sized from available() on the asset stream, and the loop writes each chunk
     * that read returns until read reports 0 or end of stream.
     */
    public void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open("DemoDB.sqlite");
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[myInput.available()];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    /**
     * Opens a read-only handle of its own in myDataBase, apart from the handle SQLiteOpenHelper
     * manages; close() releases both. Throws SQLException if the file cannot be opened.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Closes the handle from openDataBase first, then lets SQLiteOpenHelper close its own cached
     * handle. Synchronized, as in the superclass, so it does not race with other synchronized
     * calls on the helper.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Deliberately empty: the tables come from the bundled asset file, so a freshly created empty
     * file gets no schema here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Empty, so no schema change is applied between versions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns every subject_name in subjects in cursor order. The loop reads the current row,
     * advances, and stops after getCount() rows, so it never relies on moveToNext's return value.
     */
    public ArrayList<String> get_subjects(){
        ArrayList<String> subject = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query="SELECT subject_name from subjects";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor!=null) {
            cursor.moveToFirst();
            int i=0;
            do {
                subject.add(cursor.getString(cursor.getColumnIndex("subject_name")) );
                cursor.moveToNext();
                i++;
            } while(i<cursor.getCount());
        }
        cursor.close();
        db.close();
        return subject;
    }

    /**
     * Builds one Chapter_Model per chapters row whose subject equals the argument, with id, name,
     * attempt, subject and image read as text. The logged query string only shows the value; the
     * real query binds it as a parameter.
     */
    public ArrayList<Chapter_Model> get_chapters(String subject){
        ArrayList<Chapter_Model> chapter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.e("chapter_query","SELECT * FROM chapters WHERE subject = " + subject);
        String query="SELECT chapter,attempt,subject,_id,image FROM chapters WHERE subject = ?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(subject)});
        // The count check skips the do-while entirely for a subject with no chapters, returning an
        // empty list.
        if(cursor!=null && cursor.getCount()!=0) {
            cursor.moveToFirst();
            int i=0;
            do {
                Chapter_Model chapter_model = new Chapter_Model();
                chapter_model.setChapter_id(cursor.getString(cursor.getColumnIndex("_id")));
                Log.e("chapter_id",cursor.getString(cursor.getColumnIndex("_id")));
                chapter_model.setName(cursor.getString(cursor.getColumnIndex("chapter")));
                Log.e("chapter_name_db",cursor.getString(cursor.getColumnIndex("chapter")));
                chapter_model.setAttempt(cursor.getString(cursor.getColumnIndex("attempt")));
                chapter_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                chapter_model.setImage(cursor.getString(cursor.getColumnIndex("image")));
                chapter.add(chapter_model);
                cursor.moveToNext();
                i++;
            } while(i<cursor.getCount());
        }
        Log.e("cursor_size",String.valueOf(cursor.getCount()));
        cursor.close();
        db.close();
        return chapter;
    }

    /**
     * Returns a Topic_model for each topics row matching both subject and chapter. The do-while
     * reads the first row and then continues while moveToNext succeeds, so each matching row is
     * read exactly once.
     */
    public ArrayList<Topic_model> get_Topics(String subject,String chapter){
        ArrayList<Topic_model> topic_models = new ArrayList<Topic_model>();
        SQLiteDatabase db = this.getReadableDatabase();
        String topicQuery = "SELECT * FROM topics WHERE subject = ? AND chapter = ?";
        Cursor cursor = db.rawQuery(topicQuery,new String[]{String.valueOf(subject), String.valueOf(chapter)});
        Log.d("topicQuery", String.valueOf(cursor.getCount()));
        if(cursor!=null && cursor.getCount()!=0){
            cursor.moveToFirst();
            do{
                Topic_model topic_model = new Topic_model();
                topic_model.setId(cursor.getString(cursor.getColumnIndex("_id")));
                topic_model.setName(cursor.getString(cursor.getColumnIndex("topic")));
                topic_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                topic_model.setChapter(cursor.getString(cursor.getColumnIndex("chapter")));
                topic_model.setAttempt(cursor.getString(cursor.getColumnIndex("attempt")));
                topic_models.add(topic_model);
            }
            while(cursor.moveToNext());
            Log.d("topicQuery", String.valueOf(topic_models.size()));
        }
        cursor.close();
        db.close();
        return topic_models;
    }

    /**
     * Loads every MCQ for a subject, chapter and topic into Question_model objects, including the
     * stored selected option, the explanation and two image blobs. The finally block closes the
     * cursor and the handle even if reading a column throws.
     */
    public ArrayList<Question_model> get_Questions(String subject, String chapter, String topic){
        ArrayList<Question_model> questions = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        Log.e("quest_query","SELECT * FROM mcq WHERE subject = '" + subject + "' AND chapter = '" + chapter + "' AND topic = '" + topic + "'");
        try {
            String query = "SELECT * FROM mcq WHERE subject = ? AND chapter = ? AND topic = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(topic)});
            Log.e("count", String.valueOf(cursor.getCount()));
            if (cursor != null && cursor.getCount()!=0) {
                Log.e("count", String.valueOf(cursor.getCount()));
                cursor.moveToFirst();
                do {
                    Question_model question_model = new Question_model();
                    question_model.setQuestion_no(String.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
                    question_model.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                    question_model.setOpt1(cursor.getString(cursor.getColumnIndex("option1")));
                    question_model.setOpt2(cursor.getString(cursor.getColumnIndex("option2")));
                    question_model.setOpt3(cursor.getString(cursor.getColumnIndex("option3")));
                    question_model.setOpt4(cursor.getString(cursor.getColumnIndex("option4")));
                    question_model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                    // Image columns are read as raw bytes with getBlob and handed to the model
                    // unchanged.
                    question_model.setAns_img(cursor.getBlob(cursor.getColumnIndex("ans_image")));
                    question_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                    question_model.setChapter(cursor.getString(cursor.getColumnIndex("chapter")));
                    question_model.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    question_model.setSel_option(cursor.getString(cursor.getColumnIndex("selected_options")));
                    question_model.setExplaianation(cursor.getString(cursor.getColumnIndex("explaination")));
                    question_model.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
                    questions.add(question_model);
                }
                while (cursor.moveToNext());
            }

        }finally {
            if(cursor!=null) {
                cursor.close();
            }
            db.close();
        }
        return questions;
    }

    /**
     * Looks up one bookmarked MCQ by _id. When no row matches, the fresh Question_model is
     * returned with nothing set, so callers get an empty object rather than null.
     */
    public Question_model get_BookmarkedQuestions(String n){

        ArrayList<Question_model> questions = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Question_model question_model = new Question_model();
        Cursor cursor = null;

        Log.e("quest_query","SELECT * FROM bookmarked_mcqs");
        try {
            String quest_bookmarked = "SELECT * FROM bookmarked_mcqs WHERE _id = ?";
            cursor = db.rawQuery(quest_bookmarked, new String[]{String.valueOf(n)});
            Log.e("count", String.valueOf(cursor.getCount()));
            if (cursor != null && cursor.getCount() != 0) {
                Log.e("count", String.valueOf(cursor.getCount()));
                cursor.moveToFirst();
                question_model.setQuestion_no(String.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
                question_model.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question_model.setOpt1(cursor.getString(cursor.getColumnIndex("option1")));
                question_model.setOpt2(cursor.getString(cursor.getColumnIndex("option2")));
                question_model.setOpt3(cursor.getString(cursor.getColumnIndex("option3")));
                question_model.setOpt4(cursor.getString(cursor.getColumnIndex("option4")));
                question_model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                question_model.setAns_img(cursor.getBlob(cursor.getColumnIndex("ans_image")));
                question_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                question_model.setChapter(cursor.getString(cursor.getColumnIndex("chapter")));
                question_model.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                // bookmarked_mcqs spells this column "explanation", while the mcq table read in
                // get_Questions uses "explaination".
                question_model.setExplaianation(cursor.getString(cursor.getColumnIndex("explanation")));
                question_model.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
                questions.add(question_model);
            }

        }finally {
            if(cursor!=null) {
                cursor.close();
            }
            db.close();
        }
        return question_model;
    }

    /**
     * Copies a question's fields into bookmarked_mcqs under the same _id it has in mcq.
     * SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, for example when a
     * row with that _id is already bookmarked and _id is unique.
     */
    public long insert_bookmark_question(Question_model questions, String n){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id",questions.getQuestion_no());
        contentValues.put("question",questions.getQuestion());
        contentValues.put("option1",questions.getOpt1());
        contentValues.put("option2",questions.getOpt2());
        contentValues.put("option3",questions.getOpt3());
        contentValues.put("option4",questions.getOpt4());
        contentValues.put("answer",questions.getAnswer());
        contentValues.put("image",questions.getImage());
        contentValues.put("explanation",questions.getExplaianation());
        contentValues.put("ans_image",questions.getAns_img());
        contentValues.put("subject",questions.getSubject());
        contentValues.put("chapter",questions.getChapter());
        contentValues.put("topic",questions.getTopic());

        long result = db.insert("bookmarked_mcqs",null,contentValues);
        Log.e("insert_result", String.valueOf(result));
        db.close();
        return result;
    }



    /**
     * Reads one mcq row into a Question_model, using the literal _id written in the query string;
     * the int argument is not part of the query.
     */
    public Question_model get_quest(int n){
        SQLiteDatabase db = this.getReadableDatabase();
        Question_model question_model = new Question_model();
        Cursor cursor = null;
        try {
             cursor = db.rawQuery("SELECT * FROM mcq where _id = '1.0'",null);
            if(cursor!=null){
                cursor.moveToFirst();
                question_model.setQuestion_no(String.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
                question_model.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question_model.setOpt1(cursor.getString(cursor.getColumnIndex("option1")));
                question_model.setOpt2(cursor.getString(cursor.getColumnIndex("option2")));
                question_model.setOpt3(cursor.getString(cursor.getColumnIndex("option3")));
                question_model.setOpt4(cursor.getString(cursor.getColumnIndex("option4")));
                question_model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                question_model.setAns_img(cursor.getBlob(cursor.getColumnIndex("ans_image")));
                question_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                question_model.setChapter(cursor.getString(cursor.getColumnIndex("chapter")));
                question_model.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                question_model.setSel_option(cursor.getString(cursor.getColumnIndex("selected_options")));
                question_model.setExplaianation(cursor.getString(cursor.getColumnIndex("explaination")));
            }
        }finally {
            cursor.close();
            db.close();
        }
        return question_model;
    }

    /**
     * Runs the same update as set_option: it writes the given value into selected_options of the
     * mcq row whose _id equals num.
     */
    public void set_solution(String query,String num) {
        SQLiteDatabase db = this.getWritableDatabase();
        String quest = "UPDATE mcq SET selected_options = ? WHERE _id = ?";
        db.execSQL(quest,new Object[]{String.valueOf(query), String.valueOf(num)});
        db.close();
    }

    /**
     * Returns selected_options for one mcq row. getString gives null when the column holds NULL,
     * so callers can receive null as well as a stored value.
     */
    public String get_solution(String query){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        String quest = "SELECT selected_options FROM mcq WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(query)});
        if(cursor!=null){
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("selected_options"));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Stores the user's chosen option for one mcq row; get_option reads the same column back.
     */
    public void set_option(String value,String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("set_option", value + " " + id);
        db.execSQL("UPDATE mcq SET selected_options = ? WHERE _id = ?", new Object[]{String.valueOf(value), String.valueOf(id)});
        db.close();
    }

    /**
     * Same as set_option, but for the extra_study table, read back by get_extraoption.
     */
    public void set_extraoption(String value,String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("set_option", value + " " + id);
        db.execSQL("UPDATE extra_study SET selected_options = ? WHERE _id = ?", new Object[]{String.valueOf(value), String.valueOf(id)});
        db.close();
    }

    /**
     * Clears selected_options, attempt and result together for one mcq row. All four keys must
     * match, so a question whose subject, chapter or topic differs from the arguments is left
     * unchanged.
     */
    public void reset_mcqs(String subject,String chapter, String topic, String id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE mcq SET selected_options = null , attempt = null , result = null WHERE subject = ? AND chapter = ? AND topic = ? AND _id = ?",
                new Object[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(topic), String.valueOf(id)});
        db.close();
    }

    /**
     * Unconditional update: clears the three progress columns on every extra_study row at once.
     */
    public void reset_extra_mcqs(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE extra_study SET selected_options = null , attempt = null , result = null");
        db.close();
    }

    /**
     * Same query as get_solution; returns the stored option text, or null if the column is NULL.
     */
    public String get_option(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        String quest = "SELECT selected_options FROM mcq WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(n)});
        if(cursor!=null){
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("selected_options"));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Reads selected_options from extra_study, the counterpart of set_extraoption.
     */
    public String get_extraoption(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        String quest = "SELECT selected_options FROM extra_study WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(n)});
        if(cursor!=null){
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("selected_options"));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Collects the _id of every chapters row whose chapter name matches. Only the chapter name is
     * bound, so a name used under two subjects yields two ids, for example ["3", "11"].
     */
    public ArrayList<String> get_chaterid(String subject, String chapter){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> id = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT _id FROM chapters WHERE chapter = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(chapter)});
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    id.add(cursor.getString(cursor.getColumnIndex("_id")));
                } while (cursor.moveToNext());
            }
        }
        finally {
            if(cursor!=null){
                cursor.close();
                db.close();
            }
        }
        return id;
    }

    /**
     * Returns 1 if at least one heading row in bookmarked_notes_headings carries this note_id, and
     * 0 otherwise; two rows for the same note still give 1.
     */
    public int check_bookmarked_note(String note_id){
        SQLiteDatabase db = this.getReadableDatabase();
        int result;
        Cursor cursor = null;
        try {
            String query = "SELECT heading FROM bookmarked_notes_headings WHERE note_id = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(note_id)});
            result = cursor.getCount();
        }
        finally {
            if(cursor!=null){
                cursor.close();
                db.close();
            }
        }
        result = result!=0?1:0;
        Log.e("check_bookmarked",String.valueOf(result));
        return result;

    }

    /**
     * Same 0-or-1 test as check_bookmarked_note, against bookmarked_mcq_headings and its mcq_id
     * column.
     */
    public int check_bookmarked_question(String g) {
        SQLiteDatabase db = this.getReadableDatabase();
        int result;
         Cursor cursor = null;
        try {
            String query = "SELECT heading FROM bookmarked_mcq_headings WHERE mcq_id = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(g)});
            result = cursor.getCount();
        }
        finally {
                cursor.close();
                db.close();
            }
        result = result!=0?1:0;
        Log.e("check_bookmarked",String.valueOf(result));
        return result;
    }

    /**
     * Sets the topic's attempt flag to '1'. The handle is left open here, unlike most read
     * methods, and later calls reuse or reopen it through the helper.
     */
    public void set_Topic_Attempt(String chapter,String subject,String id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update topics set attempt = '1' " + "where subject = ? and chapter = ? " + "and _id = ?",
                new Object[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(id)});
    }

    /**
     * Writes attempt '2' on chapters rows matched by subject and chapter name, whereas
     * set_chapter_Attempt1 writes '1' by _id alone; get_chapterattempt reads whichever was written
     * last.
     */
    public void set_chapter_Attempt(String subject,String chapter){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update chapters set attempt = '2' where subject = ? and chapter = ?",
                new Object[]{String.valueOf(subject), String.valueOf(chapter)});
    }

    /**
     * Matches on _id only; the chapter and subject arguments do not reach the query.
     */
    public void set_chapter_Attempt1(String id,String chapter,String subject){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update chapters set attempt = '1' where _id = ?", new Object[]{String.valueOf(id)});
    }



    /**
     * Returns the attempt text of one chapter, so callers may see '1', '2', null, or whatever the
     * bundled file holds.
     */
    public String get_chapterattempt(String id){
        SQLiteDatabase db = this.getReadableDatabase();
        String attempt = "";
        String quest = "SELECT attempt FROM chapters WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(id)});
        if(cursor!=null){
            cursor.moveToFirst();
            attempt = cursor.getString(cursor.getColumnIndex("attempt"));
        }
        cursor.close();
        db.close();
        return attempt;
    }

    /**
     * Marks an MCQ as attempted with '1'; reset_mcqs later sets it back to null.
     */
    public void set_question_attempt(String n){
        SQLiteDatabase db  = this.getWritableDatabase();
        db.execSQL("update mcq set attempt = '1' where _id = ?", new Object[]{String.valueOf(n)});
    }

    /**
     * Extra-study counterpart of set_question_attempt; reset_extra_mcqs clears it for every row.
     */
    public void set_extraquestion_attempt(String n){
        SQLiteDatabase db  = this.getWritableDatabase();
        db.execSQL("update extra_study set attempt = '1' where _id = ?", new Object[]{String.valueOf(n)});
    }

    /**
     * Returns "" when no mcq row has this _id, thanks to the count check, and otherwise the stored
     * attempt text, which may be null after a reset.
     */
    public String get_question_attempt(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        Cursor cursor = null;
        try {
            String quest = "SELECT attempt FROM mcq WHERE _id = ?";
            cursor = db.rawQuery(quest, new String[]{String.valueOf(n)});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("attempt"));
            }
        }finally {
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Same as get_question_attempt, against extra_study.
     */
    public String get_extraquestion_attempt(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        Cursor cursor = null;
        try {
            String quest = "SELECT attempt FROM extra_study WHERE _id = ?";
            cursor = db.rawQuery(quest, new String[]{String.valueOf(n)});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("attempt"));
            }
        }finally {
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Records a result of '1' for one MCQ; get_result reads it and reset_mcqs clears it.
     */
    public void set_result(String n){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update mcq set result = '1' where _id = ?", new Object[]{String.valueOf(n)});
    }

    public void set_extraresult(String n){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update extra_study set result = '1' where _id = ?", new Object[]{String.valueOf(n)});
    }

    /**
     * Returns the result column for one MCQ: '1' after set_result, or null if never set or reset.
     */
    public String get_result(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        String quest = "SELECT result FROM mcq WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(n)});
        if(cursor!=null){
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("result"));
        }
        // Android's Log rejects a null message, so only non-null results are logged.
        if(result!=null) {
            Log.e("final_results", result);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Extra-study counterpart of get_result, with the same null guard before logging.
     */
    public String get_extraresult(String n){
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        String quest = "SELECT result FROM extra_study WHERE _id = ?";
        Cursor cursor = db.rawQuery(quest,new String[]{String.valueOf(n)});
        if(cursor!=null){
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("result"));
        }
        if(result!=null) {
            Log.e("final_results",result);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns the _id of every MCQ for a subject, chapter and topic as an array sized to the row
     * count. For example, 4 matching rows give a String[4] filled in cursor order, and no match
     * leaves the length-0 array made at the start.
     */
    public String[] get_question_no(String subject,String chapter, String topic){
        SQLiteDatabase db = this.getReadableDatabase();
        String[] result = new String[0];
        Cursor cursor = null;
        try {
            String quest = "SELECT _id FROM mcq WHERE subject = ? AND chapter = ? AND topic = ?";
            cursor = db.rawQuery(quest, new String[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(topic)});
            if(cursor!=null && cursor.getCount()!=0){
                int i = 0;
                result = new String[cursor.getCount()];
                cursor.moveToFirst();
                do{
                    result[i] = cursor.getString(cursor.getColumnIndex("_id"));
                    i++;
                }while (cursor.moveToNext());

            }
        }finally {
            db.close();
            cursor.close();
        }
        return result;
    }

    /**
     * Same as get_question_no, against extra_study.
     */
    public String[] get_extraquestion_no(String subject,String chapter, String topic){
        SQLiteDatabase db = this.getReadableDatabase();
        String[] result = new String[0];
        Cursor cursor = null;
        try {
            String quest = "SELECT _id FROM extra_study WHERE subject = ? AND chapter = ? AND topic = ?";
            cursor = db.rawQuery(quest, new String[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(topic)});
            if(cursor!=null && cursor.getCount()!=0){
                int i = 0;
                result = new String[cursor.getCount()];
                cursor.moveToFirst();
                do{
                    result[i] = cursor.getString(cursor.getColumnIndex("_id"));
                    i++;
                }while (cursor.moveToNext());
            }
        }finally {
            db.close();
            cursor.close();
        }
        return result;
    }

    /**
     * Builds a Notes_Model for each notes row matching subject, chapter and topic. The counter i
     * both stops the loop after getCount() rows and indexes the note just added for logging.
     */
    public ArrayList<Notes_Model> get_Notes(String subject,String chapter,String topic){
        ArrayList<Notes_Model> notes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM notes WHERE subject = ? AND chapter = ? AND topic = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(subject), String.valueOf(chapter), String.valueOf(topic)});
            Log.e("notes_sizess", "SELECT * FROM notes WHERE subject = '" + subject + "' AND chapter = '" + chapter + "' AND topic = '" + topic + "'");
            if (cursor != null && cursor.getCount() != 0) {
                int i = 0;
                cursor.moveToFirst();
                do {
                    Notes_Model notes_model = new Notes_Model();
                    notes_model.setNote(cursor.getString(cursor.getColumnIndex("note")));
                    notes_model.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
                    notes_model.setNumber(cursor.getString(cursor.getColumnIndex("_id")));
                    notes_model.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    notes_model.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                    notes_model.setChapter(cursor.getString(cursor.getColumnIndex("chapter")));
                    notes.add(notes_model);
                    Log.e("notesss", notes.get(i).getNote());
                    cursor.moveToNext();
                    i++;
                } while (i < cursor.getCount());
            }
        }finally {
           if(cursor!=null) {
               cursor.close();
           }
            db.close();
        }

        return notes;
    }

    /**
     * Fetches one bookmarked note by _id. Only note, image and number are filled in; when nothing
     * matches, an empty Notes_Model comes back.
     */
    public Notes_Model get_bookmarkedNotes(String n){
        ArrayList<Notes_Model> notes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Notes_Model notes_model = new Notes_Model();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM bookmarked_notes WHERE _id = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(n)});
            Log.e("notes", "SELECT * FROM bookmarked_notes");
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                notes_model.setNote(cursor.getString(cursor.getColumnIndex("note")));
                notes_model.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
                notes_model.setNumber(cursor.getString(cursor.getColumnIndex("_id")));
            }
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
            db.close();
        }
        return notes_model;
    }

    /**
     * Copies a note, including its attempt value, into bookmarked_notes. The return value is the
     * new row id, or -1 if the insert failed.
     */
    public long insert_note_bookmark(Notes_Model notes_model){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id",notes_model.getNumber());
        contentValues.put("note",notes_model.getNote());
        contentValues.put("attempt",notes_model.getAttempt());
        contentValues.put("image",notes_model.getImage());
        contentValues.put("subject",notes_model.getSubject());
        contentValues.put("chapter",notes_model.getChapter());
        contentValues.put("topic",notes_model.getTopic());

        long result = db.insert("bookmarked_notes",null,contentValues);
        Log.e("notes_result", String.valueOf(result));
        db.close();
        return result;
    }

    /**
     * Removes the bookmarked note with this _id and returns how many rows were deleted, 0 if none
     * matched.
     */
    public int delete_note(String note_id){
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete("bookmarked_notes","_id = ?",new String[]{note_id});
        Log.e("note_delete", String.valueOf(result));
        db.close();
        return result;
    }

    /**
     * Removes the bookmarked MCQ row with this _id and returns the number of rows deleted.
     */
    public int delete_question(String question){
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete("bookmarked_mcqs","_id = ?",new String[]{question});
        Log.e("note_question", String.valueOf(result));
        db.close();
        return result;
    }

    /**
     * DISTINCT collapses repeats, so extra_study rows whose topics read A, A, B under one chapter
     * give two entries, A and B.
     */
    public ArrayList<String> get_extra_topics(String chapter){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> topics = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT DISTINCT topic FROM extra_study WHERE chapter = ?";
            cursor = db.rawQuery(query,new String[]{String.valueOf(chapter)});
            if(cursor.getCount()!=0) {
                cursor.moveToFirst();
                do {
                    topics.add(cursor.getString(cursor.getColumnIndex("topic")));
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
            db.close();
        }
        return topics;
    }

    /**
     * Loads all extra-study items for a topic, pairing note text and images with question,
     * options, answer and explanation. The columns are named explicitly, so selected_options,
     * attempt and result are not loaded.
     */
    public ArrayList<Extra_Content_Model> get_extra_content(String topic){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Extra_Content_Model> extra_content_models = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT _id, notes, question, option1, option2, option3, option4, answer, notes_img, question_img, explaination FROM extra_study WHERE topic = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(topic)});
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    Extra_Content_Model extra_content_model = new Extra_Content_Model();
                    extra_content_model.setNote(cursor.getString(cursor.getColumnIndex("notes")));
                    extra_content_model.setNotes_imges(cursor.getBlob(cursor.getColumnIndex("notes_img")));
                    extra_content_model.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                    extra_content_model.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                    extra_content_model.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                    extra_content_model.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                    extra_content_model.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                    extra_content_model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                    extra_content_model.setQuestion_imgs(cursor.getBlob(cursor.getColumnIndex("question_img")));
                    extra_content_model.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
                    extra_content_model.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    extra_content_models.add(extra_content_model);

                }while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
            db.close();
        }
        return extra_content_models;
    }

    /**
     * Counts topics of a subject and chapter that have attempt '1' and finished "1". For example,
     * three attempted topics whose finished values are "1", "0" and "1" give 2; topics never
     * attempted are not counted.
     */
    public int get_final_attempt(String subject,String chapter){
        int t = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "SELECT finished FROM topics WHERE subject = ? and chapter = ? AND attempt = '1'";
            cursor = db.rawQuery(query, new String[]{String.valueOf(subject), String.valueOf(chapter)});
            if(cursor!=null && cursor.getCount()!=0) {
                cursor.moveToFirst();
                do {
                    if(cursor.getString(cursor.getColumnIndex("finished")).equals("1")) {
                        t++;
                    }
                    Log.e("final_attemptdbin",String.valueOf(t));
                }
                while ((cursor.moveToNext()));
            }

            Log.e("final_attemptdb",String.valueOf(t));

        }finally {
            cursor.close();
            db.close();
        }

        return t;
    }

    /**
     * Returns the finished flag of the first chapters row whose chapter name matches, whatever its
     * subject.
     */
    public String get_last_attempt(String chapter){
        SQLiteDatabase db = this.getReadableDatabase();
        String attempt = "";
        String query = "SELECT finished FROM chapters WHERE chapter = ?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(chapter)});
        if(cursor!=null){
            cursor.moveToFirst();
            attempt = cursor.getString(cursor.getColumnIndex("finished"));
        }
        cursor.close();
        db.close();
        return attempt;
    }

    /**
     * Marks every topics row with this topic name as finished '1', across all subjects and
     * chapters. It uses getReadableDatabase for an update, which works because SQLiteOpenHelper
     * normally opens a writable connection for reads as well.
     */
    public void set_finished_question(String topic){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "UPDATE topics SET finished = '1' WHERE topic = ?";
        db.execSQL(query, new Object[]{String.valueOf(topic)});
        db.close();

    }

    /**
     * Sets finished back to '0' for every topics row with this topic name.
     */
    public void set_finished0_question(String topic){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "UPDATE topics SET finished = '0' WHERE topic = ?";
        db.execSQL(query, new Object[]{String.valueOf(topic)});
        db.close();

    }

    /**
     * Sets finished '1' on the chapter matched by both subject and chapter name;
     * get_chapter_finished and get_last_attempt read it back.
     */
    public void set_finished_chapter(String subject,String chapter){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "UPDATE chapters SET finished = '1' WHERE subject = ? AND chapter = ?";
        db.execSQL(query, new Object[]{String.valueOf(subject), String.valueOf(chapter)});
        db.close();
    }

    /**
     * Like get_last_attempt, but also filters by subject, so a chapter name shared by two subjects
     * resolves to the right row.
     */
    public String get_chapter_finished(String subject,String chapter){
        SQLiteDatabase db = this.getReadableDatabase();
        String attempt = "";
        String query = "SELECT finished FROM chapters WHERE subject = ? AND chapter = ?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(subject), String.valueOf(chapter)});
        if(cursor!=null){
            cursor.moveToFirst();
            attempt = cursor.getString(cursor.getColumnIndex("finished"));
        }
        cursor.close();
        db.close();
        return attempt;
    }

    /**
     * INSERT without a column list fills the table's columns in declaration order, so
     * bookmarked_notes_headings must have exactly three columns ordered as heading, note_id, type,
     * which is how get_bookmark_haed reads them.
     */
    public void insert_bookmark_header(String title, String note_iD, String type){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "INSERT INTO bookmarked_notes_headings VALUES (? ,?, ?)" ;
        db.execSQL(query, new Object[]{String.valueOf(title), String.valueOf(note_iD), String.valueOf(type)});
    }

    /**
     * Returns every note bookmark heading as a Bookmarked_note_model holding heading, note id and
     * type, in cursor order.
     */
    public ArrayList<Bookmarked_note_model> get_bookmark_haed(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Bookmarked_note_model> bookmarked_note_models = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT heading,note_id,type FROM bookmarked_notes_headings";
            cursor = db.rawQuery(query, null);
            Log.e("cursor_count",String.valueOf(cursor.getCount()));
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    Bookmarked_note_model bookmarked_note_model = new Bookmarked_note_model();
                    bookmarked_note_model.setNote_head(cursor.getString(cursor.getColumnIndex("heading")));
                    bookmarked_note_model.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
                    bookmarked_note_model.setType(cursor.getString(cursor.getColumnIndex("type")));
                    bookmarked_note_models.add(bookmarked_note_model);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
            db.close();
        }
        return bookmarked_note_models;
    }

    /**
     * Removes a note bookmark in two steps: its heading rows here, then its content row in
     * bookmarked_notes through delete_note, which opens and closes the helper's handle itself. The
     * concatenated query string is only logged; the delete runs with the id bound as a parameter.
     */
    public void delete_bookmarked__list(String note_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM bookmarked_notes_headings WHERE note_id = '" + note_id + "'";
        Log.e("Delete_quesry",query);
        db.execSQL("DELETE FROM bookmarked_notes_headings WHERE note_id = ?", new Object[]{String.valueOf(note_id)});
        delete_note(note_id);
        db.close();
    }

    /**
     * Same positional three-value insert as insert_bookmark_header, so bookmarked_mcq_headings
     * must hold heading, mcq_id and type in that order.
     */
    public void insert_mcqbookmark_header(String title, String mcq_id, String type){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "INSERT INTO bookmarked_mcq_headings VALUES (? ,?, ?)" ;
        db.execSQL(query, new Object[]{String.valueOf(title), String.valueOf(mcq_id), String.valueOf(type)});
    }

    /**
     * Reuses Bookmarked_note_model for MCQ bookmarks, putting mcq_id into the note id field.
     */
    public ArrayList<Bookmarked_note_model> get_mcqbookmark_haed(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Bookmarked_note_model> bookmarked_note_models = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT heading,mcq_id,type FROM bookmarked_mcq_headings";
            cursor = db.rawQuery(query, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    Bookmarked_note_model bookmarked_note_model = new Bookmarked_note_model();
                    bookmarked_note_model.setNote_head(cursor.getString(cursor.getColumnIndex("heading")));
                    bookmarked_note_model.setNote_id(cursor.getString(cursor.getColumnIndex("mcq_id")));
                    bookmarked_note_model.setType(cursor.getString(cursor.getColumnIndex("type")));
                    bookmarked_note_models.add(bookmarked_note_model);
                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
            db.close();
        }
        return bookmarked_note_models;
    }

    /**
     * Deletes the MCQ's heading rows and then its bookmarked_mcqs row through delete_question, so
     * the bookmark list and the bookmarked content stay in step.
     */
    public void delete_mcqbookmarked__list(String mcq_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM bookmarked_mcq_headings WHERE mcq_id = '" + mcq_id + "'";
        Log.e("Delete_quesry",query);
        db.execSQL("DELETE FROM bookmarked_mcq_headings WHERE mcq_id = ?", new Object[]{String.valueOf(mcq_id)});
        delete_question(mcq_id);
        db.close();
    }

    /**
     * Adds a new score row for a topic on every call, never replacing an earlier one, and returns
     * the row id or -1 on failure.
     */
    public long insert_extra_study_result(ExtraStudyResultModel extraStudyResultModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("topic",extraStudyResultModel.getTopic_name());
        contentValues.put("correct_answer",extraStudyResultModel.getCorrect_ans());
        contentValues.put("incorrect_answer",extraStudyResultModel.getIncorrect_ans());
        contentValues.put("total_marks",extraStudyResultModel.getTotal_answer());

        long reuslt = db.insert("extra_study_result",null,contentValues);
        Log.e("extra_study_result", String.valueOf(reuslt));
        db.close();
        return reuslt;
    }

    /**
     * Returns every row of extra_study_result, so repeated attempts at one topic show up as
     * separate entries, with the three scores read as ints.
     */
    public ArrayList<ExtraStudyResultModel> getExtraStudyResult(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ExtraStudyResultModel> extraStudyResultModels = new ArrayList<ExtraStudyResultModel>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM extra_study_result";
            cursor = db.rawQuery(query, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    ExtraStudyResultModel extraStudyResultModel = new ExtraStudyResultModel();
                    extraStudyResultModel.setTopic_name(cursor.getString(cursor.getColumnIndex("topic")));
                    extraStudyResultModel.setCorrect_ans(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                    extraStudyResultModel.setIncorrect_ans(cursor.getInt(cursor.getColumnIndex("incorrect_answer")));
                    extraStudyResultModel.setTotal_answer(cursor.getInt(cursor.getColumnIndex("total_marks")));
                    extraStudyResultModels.add(extraStudyResultModel);
                }while (cursor.moveToNext());

            }
        }finally {
            cursor.close();
            db.close();
        }
        return extraStudyResultModels;
    }

}
