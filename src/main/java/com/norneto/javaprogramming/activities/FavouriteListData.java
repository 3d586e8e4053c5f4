/*
 * Shows the bookmarked programs kept by FavouriteStore in a list, or a placeholder text when none
 * are stored. Views and the store are set up once in onCreate, and loadFavourites runs on every
 * onResume, so the list is rebuilt each time this screen comes back into view. Tapping a row opens
 * ProgramDescriptionActivity with the whole favourites list and the row position, flagged so that
 * screen knows it was opened from here.
 */
package com.norneto.javaprogramming.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.adapters.ProgramAdapter;
import com.norneto.javaprogramming.listeners.OnItemClickListener;
import com.norneto.javaprogramming.models.ProgramItem;
import com.norneto.javaprogramming.utils.AdsHelper;
import com.norneto.javaprogramming.utils.FavouriteStore;

import java.util.ArrayList;

public class FavouriteListData extends AppCompatActivity {

    private RecyclerView recyclerView;
    TextView emptyView;
    /**
     * Created in initViews, so loadFavourites relies on onCreate having run first; the
     * onCreate-then-onResume order guarantees that.
     */
    FavouriteStore favouriteStore;
    ProgramAdapter adapter;

    ArrayList<ProgramItem> favourites = new ArrayList<ProgramItem>();

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbarTitle.setText(getResources().getString(R.string.title_favourite));
    }

    private void initViews() {
        favouriteStore = new FavouriteStore();
        emptyView = (TextView) findViewById(R.id.tvNoFavItems);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
    }

    public void loadFavourites() {
        // The stored list is read again for each check and for the copy; a null result and an
        // empty one both fall through to the placeholder branch.
        if (favouriteStore.getFavourites(getApplicationContext()) != null && favouriteStore.getFavourites(getApplicationContext()).size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The list is refilled in place, so the adapter and the click listener both see the
            // most recently loaded list.
            favourites.clear();
            favourites.addAll(favouriteStore.getFavourites(getApplicationContext()));
            // The adapter and the RecyclerView setup are built only on the first non-empty load;
            // later loads just signal that the contents changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ProgramAdapter(this, favourites, new OnItemClickListener() {
                    @Override
                    public void onItemClick(String link, int position) {
                        Intent i = new Intent(FavouriteListData.this, ProgramDescriptionActivity.class);
                        // comeFrom set to true makes the description screen's button remove only,
                        // and then return to this list.
                        i.putExtra("comeFrom", true);
                        i.putExtra("title", favourites.get(position).getTitle());
                        i.putExtra("getDesc", favourites.get(position).getDescription());
                        // The whole list goes along with the position, so the description screen
                        // indexes the same items; the ArrayList travels as a Serializable extra.
                        i.putExtra("Listing", favourites);
                        i.putExtra("currentPos", position);
                        startActivity(i);
                    }
                });

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                // The divider takes the layout manager's orientation, which is vertical for a
                // LinearLayoutManager built with only a context.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                        ((LinearLayoutManager) mLayoutManager).getOrientation());
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(mLayoutManager);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);

        RelativeLayout bottom_banner = (RelativeLayout) findViewById(R.id.bottom_banner);
        AdsHelper.loadBanner(this, bottom_banner);

        setupToolbar();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, HomeMainActivity.class);
            // NEW_TASK with CLEAR_TASK replaces the whole task with the home screen, so Back from
            // home does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadFavourites();
    }
}
