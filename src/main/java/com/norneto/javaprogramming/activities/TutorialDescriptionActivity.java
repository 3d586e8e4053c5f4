/*
 * Topic screen. It puts the intent extra "title" into the toolbar and the extra "description" into
 * tvDescription, with an up arrow that goes back.
 */
package com.norneto.javaprogramming.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.norneto.javaprogramming.R;

/**
 * Shows a tutorial topic: the extras title and description.
 */
public class TutorialDescriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_description);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        // A missing extra gives null, which TextView.setText shows as empty text.
        toolbarTitle.setText(getIntent().getStringExtra("title"));

        TextView description = (TextView) findViewById(R.id.tvDescription);
        // The caller must send the text under the key "description"; no other key is read here.
        description.setText(getIntent().getStringExtra("description"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up is treated as back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
