/*
 * Robolectric tests of the home screen, each starting from the launcher intent. They cover the
 * tutorial list built from the copied database, opening a topic, the drawer's icon, labels and
 * back handling, and the intents its items send. Screens that home starts are checked through
 * Robolectric's record of started activities, which getNextStartedActivity reads one at a time.
 */
package com.norneto.javaprogramming;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norneto.javaprogramming.activities.FavouriteListData;
import com.norneto.javaprogramming.activities.HomeMainActivity;
import com.norneto.javaprogramming.activities.InterviewActivity;
import com.norneto.javaprogramming.activities.ProgrammingActivity;
import com.norneto.javaprogramming.activities.QuizActivity;
import com.norneto.javaprogramming.activities.TutorialDescriptionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends Launcher {

    /** The host draws no frames, so the drawer's slide is stepped as a frame would. */
    private static void slide(DrawerLayout drawer) {
        // This advances the fake clock, lets the drawer take one scroll step as a drawn frame
        // would, then advances again. The drawer then reaches the state the asserts read.
        settle();
        drawer.computeScroll();
        settle();
    }

    @Test
    public void homeCopiesTheDatabaseAndListsNumberedCategoriesWithTheirTopics() {
        HomeMainActivity home = startHome();

        // Starting home alone must have created the copy in the app's database folder.
        assertTrue(home.getDatabasePath("java_copy.sqlite").exists());
        assertEquals("Java Programming", text(home, R.id.toolbar_title));
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The bundled data holds three category rows. Group views are built directly from the
        // adapter, not read from the laid-out list.
        assertEquals(3, adapter.getGroupCount());
        // Group titles are numbered from 1, followed by a dot and two spaces before the name.
        assertEquals("1.  Java Basics", text(adapter.getGroupView(0, false, null, list), R.id.listTitle));
        assertEquals("3.  Exceptions", text(adapter.getGroupView(2, false, null, list), R.id.listTitle));
        // "7,8" gives the topics 7 and 8, in that order
        assertEquals(2, adapter.getChildrenCount(2));
        assertEquals("try, catch and finally", text(adapter.getChildView(2, 0, false, null, list), R.id.expandedListItem));
        assertEquals("Checked and Unchecked Exceptions", text(adapter.getChildView(2, 1, true, null, list), R.id.expandedListItem));
    }

    @Test
    public void tappingATopicOpensItsTitleAndDescription() {
        HomeMainActivity home = startHome();
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        // Only expanded groups put their topics into the flat positions that performItemClick
        // counts.
        list.expandGroup(1);
        // group 1 stands at flat position 1, its second topic at 3
        list.performItemClick(null, 3, 0);

        // This builds the started screen from the very intent home sent, so it reads the same
        // extras.
        TutorialDescriptionActivity topic = follow(home, TutorialDescriptionActivity.class);
        assertEquals("Inheritance", text(topic, R.id.toolbar_title));
        assertTrue(text(topic, R.id.tvDescription).startsWith("A class extends another"));
    }

    @Test
    public void drawerOpensFromItsIconShowsEveryLabelAndClosesOnBack() {
        HomeMainActivity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The loop keeps the last ImageButton among the toolbar's children. If none is found, icon
        // stays null and the click below fails.
        View icon = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                icon = toolbar.getChildAt(i);
            }
        }

        icon.performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = home.findViewById(R.id.nav_view);
        // These are parallel arrays: items[i] must carry labels[i]. Each label is read from the
        // item's action view, not the menu title.
        int[] items = {R.id.nav_tutorial, R.id.nav_programs, R.id.nav_quiz, R.id.nav_quetion,
                R.id.nav_save_program, R.id.nav_share, R.id.nav_rate, R.id.nav_more_app};
        int[] labels = {R.string.nav_drawer_tutorial, R.string.nav_drawer_programs, R.string.nav_drawer_quiz,
                R.string.nav_drawer_int_question, R.string.nav_drawer_saved_programs, R.string.nav_drawer_share_app,
                R.string.nav_drawer_rate_app, R.string.nav_drawer_more_app};
        for (int i = 0; i < items.length; i++) {
            assertEquals(home.getString(labels[i]), text(nav.getMenu().findItem(items[i]).getActionView(), R.id.nav_item_text));
        }

        // Back with the drawer open closes the drawer and leaves the activity running.
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // A second tap on the icon closes the open drawer, so two taps end closed.
        icon.performClick();
        slide(drawer);
        icon.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        HomeMainActivity home = startHome();
        // Parallel arrays of drawer items and the screen each one starts. getNextStartedActivity
        // removes the intent it returns, so each pick is checked on its own.
        int[] items = {R.id.nav_programs, R.id.nav_quiz, R.id.nav_quetion, R.id.nav_save_program};
        Class<?>[] screens = {ProgrammingActivity.class, QuizActivity.class, InterviewActivity.class, FavouriteListData.class};
        for (int i = 0; i < items.length; i++) {
            pick(home, items[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The tutorial item starts nothing, since home itself shows the tutorials.
        pick(home, R.id.nav_tutorial);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareRateAndMoreAppsSendTheirIntents() {
        HomeMainActivity home = startHome();

        pick(home, R.id.nav_share);
        // Share goes through a chooser that wraps an ACTION_SEND intent, and that intent's text
        // carries the app's store link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.norneto.javaprogramming"));

        pick(home, R.id.nav_more_app);
        // More apps simply fires a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        // with no store app, rating falls back to the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.norneto.javaprogramming"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        pick(home, R.id.nav_rate);
        // Only the data URI is compared, so the fallback must use exactly this address.
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
