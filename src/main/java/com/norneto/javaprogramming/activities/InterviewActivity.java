/*
 * Lists interview questions read from the bundled SQLite database, and shows a placeholder text
 * when the query returns none. If the database file is not yet on the device, it is first copied
 * from assets. onCreate sets up the ad banner and toolbar, then loadQuestions runs the existence
 * check and copy, the query and the list setup in that order. The copy routine matches the home
 * screen's and writes the same file.
 */
package com.norneto.javaprogramming.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.adapters.InterviewAdapter;
import com.norneto.javaprogramming.database.DatabaseHelper;
import com.norneto.javaprogramming.models.InterviewQuestion;
import com.norneto.javaprogramming.utils.AdsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class InterviewActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<InterviewQuestion> questions;
    private TextView emptyView;

    /**
     * A new adapter is set on every call. A non-empty list shows the RecyclerView and an empty one
     * shows the placeholder. The list must be non-null, because its size is read first.
     */
    private void showQuestions(List<InterviewQuestion> list) {

        if (list.size() > 0) {
            InterviewAdapter interviewAdapter = new InterviewAdapter(this, list);
            recyclerView.setAdapter(interviewAdapter);
            interviewAdapter.notifyDataSetChanged();

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the asset over the database path in 1024-byte chunks and returns false on any
     * exception instead of throwing.
     */
    private boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("java_copy.sqlite");
            String outFileName = context.getDatabasePath("java_copy.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbarTitle.setText(getResources().getString(R.string.title_interview));
    }

    private void loadQuestions() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        // checking database existance
        // if db is not already exists, copying from assets
        File dbFile = getApplicationContext().getDatabasePath("java_copy.sqlite");
        boolean dbexist = dbFile.exists();

        if (!dbexist) {

            // The helper's database is opened before the copy, and the copy then overwrites the
            // file at that path.
            databaseHelper.getReadableDatabase();
            boolean isSuccess = copyDatabase(this);

            if (!isSuccess) {
                // A failed copy leaves no file behind, so the next start copies again.
                deleteDatabase("java_copy.sqlite");
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here leaves the view fields unset and never calls showQuestions, so
                // only the toolbar and the banner remain.
                return;
            }
        }

        // getting list of interview questions from db

        questions = databaseHelper.getInterviewQuestions();

        // The views are looked up only after a successful database check, together with the list
        // setup.
        emptyView = (TextView) findViewById(R.id.tvNoFavItems);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        showQuestions(questions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);

        RelativeLayout bottom_banner = (RelativeLayout) findViewById(R.id.bottom_banner);
        AdsHelper.loadBanner(this, bottom_banner);

        setupToolbar();
        loadQuestions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            // Up behaves like Back and returns to whichever screen opened this one, whereas the
            // favourites screen restarts the home screen instead.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
