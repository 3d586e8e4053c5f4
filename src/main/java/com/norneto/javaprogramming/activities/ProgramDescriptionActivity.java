/*
 * Displays one program's text from an asset file and lets a floating button add or remove that
 * program as a bookmark in FavouriteStore. onCreate reads the title, asset name, position and
 * program list from the intent extras, then loadDescription fills in the text and sets the button
 * icon from whether the current item is stored. The comeFrom extra decides the button's role. From
 * the favourites list it only removes, then starts that list in a cleared task and closes this
 * screen; opened from elsewhere, it toggles in place.
 */
package com.norneto.javaprogramming.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.models.ProgramItem;
import com.norneto.javaprogramming.utils.FavouriteStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ProgramDescriptionActivity extends AppCompatActivity {

    private String title;
    private String fileName;
    private int position;
    /**
     * Received whole from the caller and indexed by position; items may be removed from it after
     * they are unbookmarked.
     */
    private ArrayList<ProgramItem> programs;
    private FavouriteStore favouriteStore;
    private FloatingActionButton fab;
    /**
     * Set from comeFrom, and false unless the caller passes true.
     */
    private boolean fromFavourites = false;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbarTitle.setText(title);
    }

    private void loadDescription() {
        TextView textView = (TextView) findViewById(R.id.tvPrograms);

        AssetManager am = getAssets();
        InputStream is;

        try {
            is = am.open("TextFiles/" + fileName + ".txt");
            // The buffer is sized by available() and filled by a single read, and the bytes are
            // then decoded with the platform default charset.
            byte[] buff = new byte[is.available()];
            is.read(buff);
            is.close();

            // text to string
            String text = new String(buff);
            textView.setText(text);

        } catch (IOException e) {
            // On failure the text view keeps its layout text, but the button is still set up
            // below.
            e.printStackTrace();
        }

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The icon shows the stored state when the screen opens: the remove icon if the item is
        // bookmarked, the add icon otherwise.
        updateFabIcon(position);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavourite();
            }
        });


    }

    private void toggleFavourite() {
        if (!fromFavourites) {

            // Outside the favourites flow, the same button adds the item when it is not stored and
            // removes it when it is.
            if (!isFavourite(programs.get(position))) {

                favouriteStore.addFavourite(getApplicationContext(), programs.get(position));

                fab.setImageResource(R.drawable.ic_action_remove_success);
                Toast.makeText(getApplicationContext(), "Program added as Bookmark", Toast.LENGTH_SHORT).show();
            } else {
                // -1 only when there is no stored list at all
                int delIndex;
                List<ProgramItem> targetList = favouriteStore.getFavourites(getApplicationContext());
                if (targetList != null) {
                    delIndex = 0;
                    for (ProgramItem item : targetList) {
                        // Matching relies on ProgramItem.equals, the same test that isFavourite
                        // uses.
                        if (item.equals(programs.get(position))) {
                            break;
                        }
                        delIndex++;
                    }
                } else {
                    delIndex = -1;
                }
                if (delIndex != -1) {
                    favouriteStore.removeFavourite(getApplicationContext(), programs.get(position));

                    fab.setImageResource(R.drawable.ic_action_add);
                    Toast.makeText(getApplicationContext(), "Remove from Favorite", Toast.LENGTH_SHORT).show();

                    // Only items flagged removable are also dropped from the in-memory list.
                    if (programs.get(position).isRemovable()) {
                        programs.remove(position);
                    }
                }
            }

        } else {
            // -1 only when there is no stored list at all
            int delIndex;
            List<ProgramItem> targetList = favouriteStore.getFavourites(getApplicationContext());
            if (targetList != null) {
                delIndex = 0;
                for (ProgramItem item : targetList) {
                    if (item.equals(programs.get(position))) {
                        break;
                    }
                    delIndex++;
                }
            } else {
                delIndex = -1;
            }
            if (delIndex != -1) {
                favouriteStore.removeFavourite(getApplicationContext(), programs.get(position));

                fab.setImageResource(R.drawable.ic_action_add);
                Toast.makeText(getApplicationContext(), "Remove from Favorite", Toast.LENGTH_SHORT).show();

                // NEW_TASK with CLEAR_TASK starts a fresh favourites screen as the only activity
                // in the task, and that screen loads the stored list again as it resumes.
                Intent i = new Intent(this, FavouriteListData.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);


                if (programs.get(position).isRemovable()) {
                    programs.remove(position);
                }
            }
            // finish runs whether or not anything was removed, so in the favourites flow a single
            // tap always leaves this screen.
            finish();
        }
    }

    void updateFabIcon(int position) {
        // An empty list leaves the button with its layout icon.
        if (programs.size() > 0) {
            if (isFavourite(programs.get(position))) {
                fab.setImageResource(R.drawable.ic_action_remove_success);
            } else {
                fab.setImageResource(R.drawable.ic_action_add);
            }
        }
    }

    /**
     * A linear scan of the stored favourites using equals; a null result from the store counts as
     * not bookmarked.
     */
    public boolean isFavourite(ProgramItem newItem) {
        boolean result = false;
        List<ProgramItem> favItems = favouriteStore.getFavourites(getApplicationContext());
        if (favItems != null) {
            for (ProgramItem item : favItems) {
                if (item.equals(newItem)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_description);

        favouriteStore = new FavouriteStore();

        // Each extra is read only when present, so a missing one leaves its field at the default:
        // false, 0 or null.
        if (getIntent().hasExtra("comeFrom")) {
            fromFavourites = getIntent().getBooleanExtra("comeFrom", false);
        }

        if (getIntent().hasExtra("currentPos")) {
            position = getIntent().getIntExtra("currentPos", 0);
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().hasExtra("getDesc")) {
            fileName = getIntent().getStringExtra("getDesc");
        }

        if (getIntent().hasExtra("Listing")) {
            programs = (ArrayList<ProgramItem>) getIntent().getSerializableExtra("Listing");
        }

        setupToolbar();
        loadDescription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
