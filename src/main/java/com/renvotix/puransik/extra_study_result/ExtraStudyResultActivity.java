/*
 * Lists the stored extra-study results, one row per record, with a toolbar for going back. All
 * records are read from DBHelper once in onCreate and handed to ExtraStudyResultAdapter. The
 * "from" extra decides how back and up behave: "2" simply closes this screen, while any other
 * value relaunches Extra_Topic_List with the topic list and "from" value it received.
 */
package com.renvotix.puransik.extra_study_result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.extra_study.Extra_Topic_List;
import com.renvotix.puransik.viewpager.ExtraStudyResultModel;

import java.util.ArrayList;

public class ExtraStudyResultActivity extends AppCompatActivity {
    private ArrayList<ExtraStudyResultModel> arrExtraStudyResult;
    private DBHelper db;
    private RecyclerView rv_extra_study_result;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Remains the empty list made in onCreate when "from" is "2", since no topic list is read in
     * that case.
     */
    private ArrayList<String> arrTopicList;
    private String strfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(ExtraStudyResultActivity.this);
        setContentView(R.layout.activity_extra_study_result);
        arrTopicList = new ArrayList<>();
        // "from" is compared with equals in this class, so it has to be present in the launching
        // intent.
        strfrom=getIntent().getStringExtra("from");

        // The topic list is read only when this screen must later rebuild Extra_Topic_List.
        if (!strfrom.equals("2")){
            arrTopicList = getIntent().getStringArrayListExtra("topic_list");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DBHelper(this);
        // Loaded once; results saved after this point appear only when the activity is created
        // again.
        arrExtraStudyResult = db.getExtraStudyResult();
        Log.i("extra_Study_result_len",String.valueOf(arrExtraStudyResult.size()));
        rv_extra_study_result = findViewById(R.id.rv_extra_study_result);
        layoutManager = new LinearLayoutManager(ExtraStudyResultActivity.this);
        rv_extra_study_result.setLayoutManager(layoutManager);
        adapter = new ExtraStudyResultAdapter(ExtraStudyResultActivity.this,arrExtraStudyResult);
        rv_extra_study_result.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // With "2", finish returns to whatever screen is below in the back stack.
            if (strfrom.equals("2")){
                finish();
                return true;
            }else {
                // Extra_Topic_List needs both extras to redraw its list and route its own back
                // press, so they are passed through unchanged.
                Intent intent = new Intent(ExtraStudyResultActivity.this, Extra_Topic_List.class);
                intent.putExtra("topic_list", arrTopicList);
                intent.putExtra("from",strfrom);
                startActivity(intent);
                finish();
            }

        }
        // The non-"2" path also reaches this call after finishing, and other menu items go
        // straight to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same routing as the up button, so both controls leave this screen the same way.
        if (strfrom.equals("2")){
            super.onBackPressed();
        }else {
            Intent intent = new Intent(ExtraStudyResultActivity.this, Extra_Topic_List.class);
            intent.putExtra("topic_list", arrTopicList);
            intent.putExtra("from",strfrom);
            startActivity(intent);
            finish();
        }

    }
}
