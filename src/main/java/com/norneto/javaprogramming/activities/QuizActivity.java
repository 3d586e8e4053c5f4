/*
 * Quiz screen. It sets the toolbar title and back arrow, then reads every quiz question in id
 * order from DatabaseHelper. The list goes to QuizPagerAdapter, which pages through it in a
 * ViewPager.
 */
package com.norneto.javaprogramming.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.adapters.QuizPagerAdapter;
import com.norneto.javaprogramming.database.DatabaseHelper;

/**
 * Pages through the quiz questions of the bundled database.
 */
public class QuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbarTitle.setText(getResources().getString(R.string.nav_drawer_quiz));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Questions are read once, synchronously, when the screen is created. The database copy
        // must already hold the quiz_question table, since DatabaseHelper.onCreate adds no tables.
        viewPager.setAdapter(new QuizPagerAdapter(this, new DatabaseHelper(this).getQuizQuestions()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up behaves as back, and the result still comes from super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
