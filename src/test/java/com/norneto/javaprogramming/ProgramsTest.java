/*
 * Robolectric tests of the programs list, the bookmark button on a program's screen and the
 * saved-programs list. Each test reaches its screens through home's drawer, as a user would.
 * Bookmarks go through the favourites file, so the tests also check two things: fresh screens read
 * what earlier ones stored, and a list paused while a bookmark changes shows the change on resume.
 */
package com.norneto.javaprogramming;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norneto.javaprogramming.activities.FavouriteListData;
import com.norneto.javaprogramming.activities.HomeMainActivity;
import com.norneto.javaprogramming.activities.ProgramDescriptionActivity;
import com.norneto.javaprogramming.activities.ProgrammingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramsTest extends Launcher {

    /**
     * This assumes the row at this position has been laid out; otherwise the holder is null.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int fabIcon(ProgramDescriptionActivity screen) {
        FloatingActionButton fab = screen.findViewById(R.id.fab);
        // The shadow reports the resource id the fab's current drawable was made from, which tells
        // the add icon from the remove icon.
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    /** Home, drawer, Programs, then a tap on the program titled {@code title}. */
    private static ProgramDescriptionActivity openProgram(String title) {
        // Each call starts a new home, so programs opened one after another share only the stored
        // favourites.
        HomeMainActivity home = startHome();
        pick(home, R.id.nav_programs);
        ProgrammingActivity programs = follow(home, ProgrammingActivity.class);
        RecyclerView list = programs.findViewById(R.id.card_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Taps every row whose title matches. With no match, no screen is started and follow
            // below fails.
            if (text(item(list, i), R.id.listTitle).equals(title)) {
                item(list, i).performClick();
            }
        }
        return follow(programs, ProgramDescriptionActivity.class);
    }

    private static FavouriteListData openSaved() {
        HomeMainActivity home = startHome();
        pick(home, R.id.nav_save_program);
        return follow(home, FavouriteListData.class);
    }

    @Test
    public void programsListsEveryProgramAndATapShowsItsText() {
        HomeMainActivity home = startHome();
        pick(home, R.id.nav_programs);
        RecyclerView list = follow(home, ProgrammingActivity.class).findViewById(R.id.card_recycler_view);
        // Four program files sit under the asset folder the list is read from.
        assertEquals(4, list.getAdapter().getItemCount());

        ProgramDescriptionActivity program = openProgram("Fibonacci Series");
        assertEquals("Fibonacci Series", text(program, R.id.toolbar_title));
        // The screen shows the program's source text.
        assertTrue(text(program, R.id.tvPrograms).startsWith("public class Fibonacci {"));
    }

    @Test
    public void bookmarkButtonAddsThenRemovesAndTheBookmarkOutlivesARestart() {
        ProgramDescriptionActivity program = openProgram("Factorial");
        // Before bookmarking, the fab shows the add icon.
        assertEquals(R.drawable.ic_action_add, fabIcon(program));

        program.findViewById(R.id.fab).performClick();
        assertEquals(R.drawable.ic_action_remove_success, fabIcon(program));
        // Adding a bookmark swaps the icon and shows this toast.
        assertEquals("Program added as Bookmark", ShadowToast.getTextOfLatestToast());

        // a fresh screen reads the stored favourites anew
        ProgramDescriptionActivity again = Robolectric.buildActivity(ProgramDescriptionActivity.class, program.getIntent()).setup().get();
        // The new screen also shows the remove icon, so the bookmark came from the store and not
        // from the first screen.
        assertEquals(R.drawable.ic_action_remove_success, fabIcon(again));

        again.findViewById(R.id.fab).performClick();
        assertEquals(R.drawable.ic_action_add, fabIcon(again));
        assertEquals("Remove from Favorite", ShadowToast.getTextOfLatestToast());
        // After the removal, the saved list has nothing to show.
        assertEquals(View.VISIBLE, openSaved().findViewById(R.id.tvNoFavItems).getVisibility());
    }

    @Test
    public void savedProgramsListsBookmarksAndARemovalReopensTheListWithoutIt() {
        // Nothing has been stored yet in this test, so the list starts empty.
        FavouriteListData empty = openSaved();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoFavItems).getVisibility());
        // The banner shows even with no bookmarks.
        assertEquals(1, ((RelativeLayout) empty.findViewById(R.id.bottom_banner)).getChildCount());

        openProgram("Hello World").findViewById(R.id.fab).performClick();
        openProgram("Prime Number").findViewById(R.id.fab).performClick();
        FavouriteListData saved = openSaved();
        RecyclerView list = saved.findViewById(R.id.card_recycler_view);
        assertEquals(View.GONE, saved.findViewById(R.id.tvNoFavItems).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Favourites keep the order they were added in, so Prime Number comes second.
        assertEquals("Prime Number", text(item(list, 1), R.id.listTitle));

        item(list, 1).performClick();
        ProgramDescriptionActivity program = follow(saved, ProgramDescriptionActivity.class);
        assertTrue(text(program, R.id.tvPrograms).contains("a prime number"));
        // Removing a bookmark on a screen opened from the saved list finishes that screen and
        // starts a fresh saved list.
        program.findViewById(R.id.fab).performClick();
        assertTrue(program.isFinishing());
        FavouriteListData reopened = follow(program, FavouriteListData.class);
        RecyclerView rest = reopened.findViewById(R.id.card_recycler_view);
        // The reopened list reads the store again and shows only Hello World.
        assertEquals(1, rest.getAdapter().getItemCount());
        assertEquals("Hello World", text(item(rest, 0), R.id.listTitle));

        // Up on the saved list starts home in a new, cleared task instead of going back.
        shadowOf(reopened).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(reopened).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void savedProgramsDropAFavouriteRemovedWhileAnotherScreenWasOnTop() {
        openProgram("Hello World").findViewById(R.id.fab).performClick();
        ProgramDescriptionActivity prime = openProgram("Prime Number");
        prime.findViewById(R.id.fab).performClick();
        // Built with no intent and then paused, so it stands below another screen.
        ActivityController<FavouriteListData> saved = Robolectric.buildActivity(FavouriteListData.class).setup();
        saved.pause();
        // A second tap on the same screen removes Prime Number while the list is paused.
        prime.findViewById(R.id.fab).performClick();
        saved.resume();
        // Resuming reloads the favourites, so only Hello World remains.
        assertEquals(1, ((RecyclerView) saved.get().findViewById(R.id.card_recycler_view)).getAdapter().getItemCount());
    }
}
