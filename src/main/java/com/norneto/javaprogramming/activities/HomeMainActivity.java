/*
 * Main screen. On first run it copies the bundled SQLite database out of assets. It then builds an
 * expandable list of tutorial categories, each holding the topics named by its comma-separated
 * child id list, and a tap on a topic opens its text in TutorialDescriptionActivity. It also
 * schedules a repeating broadcast to AlarmReceiver, clears this app's notifications, and wires a
 * navigation drawer whose items open the other screens or the rate, share and more-apps actions.
 * Everything is built inside onCreate, and a failed database copy returns early, before the list
 * and the drawer are set up.
 */
package com.norneto.javaprogramming.activities;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.adapters.ExpandableQuizAdapter;
import com.norneto.javaprogramming.database.DatabaseHelper;
import com.norneto.javaprogramming.models.TutorialCategory;
import com.norneto.javaprogramming.models.TutorialTopic;
import com.norneto.javaprogramming.receiver.AlarmReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DatabaseHelper databaseHelper;
    private ExpandableListView tutorialList;
    private ExpandableQuizAdapter tutorialAdapter;
    /**
     * Reassigned once for each category while the tutorial list is built, so afterwards it holds
     * only the last category's ids.
     */
    private List<String> childIds = new ArrayList<>();

    /**
     * Streams the asset into the app's database path in 1024-byte chunks; FileOutputStream creates
     * the file or truncates an existing one. Any exception is printed and reported as false, and
     * the caller treats that as a failed first run.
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

    private void openMoreApps() {
        // The web search page is tried first, and the store-scheme link is tried only when an
        // ActivityNotFoundException shows that no app handles the https link.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:example%26apps"));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // Nothing opens the web page, so the store app is tried instead.
            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:example%26apps"));
            startActivity(rateIntent);
        }
    }

    private void rateApp() {
        // Here the store scheme is tried first and the web page is the fallback, the reverse of
        // openMoreApps.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task rather than on top of this one.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    private void shareApp() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text ends with the store page for this package, built from getPackageName so
        // it follows the installed application id.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download 'Learn Java Programming' App now.\n\n Java Tutorials\n Java Programs\n Java Quiz\n Java Interview Questions-Answers" + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser lets the user pick the target app each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(sharingIntent, "share via"));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        final int id = menuItem.getItemId();

        if (id == R.id.nav_tutorial) {
            // tutorials are already shown on this screen
        } else if (id == R.id.nav_programs) {
            intent = new Intent(this, ProgrammingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_quiz) {
            intent = new Intent(this, QuizActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_quetion) {
            intent = new Intent(this, InterviewActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_save_program) {
            intent = new Intent(this, FavouriteListData.class);
            startActivity(intent);
        } else if (id == R.id.nav_rate) {
            rateApp();
        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_more_app) {
            openMoreApps();
        }

        // Every branch, unknown ids included, ends by closing the drawer; returning true marks the
        // tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT yields an equal PendingIntent on every launch.
        // setRepeating with an equal PendingIntent replaces the earlier alarm, so repeated
        // launches do not stack alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // repeating alarm every 12 hours
        if (alarmManager != null) {
            // The first run is now, then every 12 × 3,600,000 = 43,200,000 ms; RTC_WAKEUP wakes
            // the device for it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR * 12, pendingIntent);
        }

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(3);
        // cancelAll removes every notification this app has posted, so the single cancel of id 3
        // before it adds nothing beyond that.
        notificationManager.cancelAll();


        // initializing database class
        databaseHelper = new DatabaseHelper(this);

        // checking database existance
        // if db is not already exists, copying from assets
        File dbFile = getApplicationContext().getDatabasePath("java_copy.sqlite");
        boolean dbexist = dbFile.exists();

        if (!dbexist) {

            // The helper's database is opened before the copy, and the copy then writes the asset
            // bytes over whatever file is at that path.
            databaseHelper.getReadableDatabase();
            boolean isSuccess = copyDatabase(HomeMainActivity.this);

            if (!isSuccess) {
                // A failed copy leaves no file behind, so the next start copies again.
                deleteDatabase("java_copy.sqlite");
                Toast.makeText(HomeMainActivity.this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here skips the tutorial list, the toolbar title and the drawer setup,
                // so the screen shows only its bare layout.
                return;
            }
        }


        // getting list of tutorial categories from db
        final List<TutorialCategory> listCategory = new ArrayList<>();

        List<TutorialCategory> categoryList = databaseHelper.getTutorialCategories();

        for (int i = 0; i < categoryList.size(); i++) {

            // Child ids are comma-separated integers; for example "3,5" loads the topics for 3 and
            // then for 5, appended in that order. An entry that is not a plain integer, such as "
            // 5" with a leading space, makes parseInt throw.
            childIds = Arrays.asList(categoryList.get(i).getChildIds().split(","));

            ArrayList<TutorialTopic> childItems = new ArrayList<>();

            for (int j = 0; j < childIds.size(); j++) {
                // tutorial child id
                String childId = childIds.get(j);

                // getting child items (topics) with respect to its category id from db
                childItems.addAll(databaseHelper.getTopicsById(Integer.parseInt(childId)));
            }

            // A fresh category carries the same id, name and child ids, plus the loaded topics
            // that the adapter shows as its children.
            TutorialCategory tutorialCategory = new TutorialCategory();
            tutorialCategory.setId(categoryList.get(i).getId());
            tutorialCategory.setName(categoryList.get(i).getName());
            tutorialCategory.setChildIds(categoryList.get(i).getChildIds());
            tutorialCategory.setTopics(childItems);

            listCategory.add(tutorialCategory);
        }

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.app_name));


        // getting list view for tutorial
        tutorialList = (ExpandableListView) findViewById(R.id.expandableListView);
        // The adapter gets the same final list that the click listener reads, so the group and
        // child positions it reports index listCategory directly.
        tutorialAdapter = new ExpandableQuizAdapter(this, listCategory);
        tutorialList.setAdapter(tutorialAdapter);

        // adding a click event when an item of list clicked
        tutorialList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                TutorialTopic tutorialTopic = listCategory.get(groupPosition).getTopics().get(childPosition);

                Intent intent = new Intent(HomeMainActivity.this, TutorialDescriptionActivity.class);
                intent.putExtra("title", tutorialTopic.getTitle());
                intent.putExtra("description", tutorialTopic.getDescription());
                startActivity(intent);

                // Returning false reports the click as not handled.
                return false;
            }
        });

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // With the built-in indicator off, the toggle shows the custom drawer icon and sends icon
        // taps to the listener below, which opens or closes the drawer itself.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navdrawer, getTheme()));
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        // syncState brings the toggle in line with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Each drawer item uses an action view whose nav_item_text holds its label, and the eight
        // labels are set one by one from string resources.
        Menu m = navigationView.getMenu();
        LinearLayout actionView = (LinearLayout) m.findItem(R.id.nav_tutorial).getActionView();
        TextView tutorialText = (TextView) actionView.findViewById(R.id.nav_item_text);
        tutorialText.setText(getResources().getString(R.string.nav_drawer_tutorial));

        actionView = (LinearLayout) m.findItem(R.id.nav_programs).getActionView();
        TextView codesText = (TextView) actionView.findViewById(R.id.nav_item_text);
        codesText.setText(getResources().getString(R.string.nav_drawer_programs));

        actionView = (LinearLayout) m.findItem(R.id.nav_quiz).getActionView();
        TextView quizzesText = (TextView) actionView.findViewById(R.id.nav_item_text);
        quizzesText.setText(getResources().getString(R.string.nav_drawer_quiz));

        actionView = (LinearLayout) m.findItem(R.id.nav_quetion).getActionView();
        TextView questionText = (TextView) actionView.findViewById(R.id.nav_item_text);
        questionText.setText(getResources().getString(R.string.nav_drawer_int_question));

        actionView = (LinearLayout) m.findItem(R.id.nav_save_program).getActionView();
        TextView savedPrgmText = (TextView) actionView.findViewById(R.id.nav_item_text);
        savedPrgmText.setText(getResources().getString(R.string.nav_drawer_saved_programs));

        actionView = (LinearLayout) m.findItem(R.id.nav_share).getActionView();
        TextView shareText = (TextView) actionView.findViewById(R.id.nav_item_text);
        shareText.setText(getResources().getString(R.string.nav_drawer_share_app));

        actionView = (LinearLayout) m.findItem(R.id.nav_rate).getActionView();
        TextView rateText = (TextView) actionView.findViewById(R.id.nav_item_text);
        rateText.setText(getResources().getString(R.string.nav_drawer_rate_app));

        actionView = (LinearLayout) m.findItem(R.id.nav_more_app).getActionView();
        TextView moreText = (TextView) actionView.findViewById(R.id.nav_item_text);
        moreText.setText(getResources().getString(R.string.nav_drawer_more_app));


        // Item taps then arrive in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }
}
