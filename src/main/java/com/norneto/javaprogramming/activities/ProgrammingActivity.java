/*
 * Builds the Programs screen from the asset folder TextFiles. loadPrograms turns each file name
 * into a ProgramItem, and the resulting list feeds a RecyclerView through ProgramAdapter. A tap
 * starts ProgramDescriptionActivity with the tapped item, the whole list and its position. The
 * toolbar's up arrow acts as back.
 */
package com.norneto.javaprogramming.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.adapters.ProgramAdapter;
import com.norneto.javaprogramming.listeners.OnItemClickListener;
import com.norneto.javaprogramming.models.ProgramItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the programs, one a file in assets/TextFiles, named by its title.
 */
public class ProgrammingActivity extends AppCompatActivity {

    /**
     * The adapter and the tap handler share this list, and the positions the adapter reports index
     * straight into it, so the two must stay in step.
     */
    private final ArrayList<ProgramItem> programs = new ArrayList<>();

    private void loadPrograms() {
        try {
            for (String file : getAssets().list("TextFiles")) {
                // This cuts the last four characters, assuming a .txt suffix. For example,
                // "Factorial.txt" gives title and description "Factorial" and content
                // "TextFiles/Factorial.txt".
                String name = file.substring(0, file.length() - ".txt".length());
                programs.add(new ProgramItem(name, name, "TextFiles/" + file, false));
            }
        } catch (IOException e) {
            // If listing fails, the list keeps whatever was added so far, possibly nothing, and
            // the screen shows just that.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbarTitle.setText(getResources().getString(R.string.nav_drawer_programs));

        // This must run before the adapter is built, because the adapter is handed this same list.
        loadPrograms();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProgramAdapter(this, programs, new OnItemClickListener() {
            @Override
            public void onItemClick(String link, int position) {
                Intent i = new Intent(ProgrammingActivity.this, ProgramDescriptionActivity.class);
                i.putExtra("comeFrom", false);
                i.putExtra("title", programs.get(position).getTitle());
                i.putExtra("getDesc", programs.get(position).getDescription());
                // The whole list travels as a Serializable ArrayList, which ProgramItem allows,
                // and currentPos marks the tapped entry in it.
                i.putExtra("Listing", programs);
                i.putExtra("currentPos", position);
                startActivity(i);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow maps to back, and the event still goes on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
