/*
 * Tests the interview screen reached from the home drawer. One test checks the rows and banner
 * with the bundled questions; the other checks the empty view when the table has no rows.
 */
package com.norneto.javaprogramming;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norneto.javaprogramming.activities.HomeMainActivity;
import com.norneto.javaprogramming.activities.InterviewActivity;
import com.norneto.javaprogramming.database.DatabaseHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InterviewTest extends Launcher {

    @Test
    public void interviewListsEveryQuestionWithItsAnswerAndTheBanner() {
        HomeMainActivity home = startHome();
        pick(home, R.id.nav_quetion);
        InterviewActivity interview = follow(home, InterviewActivity.class);

        RecyclerView list = interview.findViewById(R.id.card_recycler_view);
        // The bundled data holds four interview rows.
        assertEquals(4, list.getAdapter().getItemCount());
        // The holder exists because setup() has already laid the list out.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("What is the JVM?", text(first, R.id.listQue));
        assertEquals("The Java Virtual Machine runs compiled bytecode and manages memory with its garbage collector.", text(first, R.id.listAns));
        assertEquals(View.GONE, interview.findViewById(R.id.tvNoFavItems).getVisibility());
        // The banner container holds exactly one child once the screen is up.
        assertEquals(1, ((RelativeLayout) interview.findViewById(R.id.bottom_banner)).getChildCount());
    }

    @Test
    public void interviewWithNoQuestionsShowsTheEmptyView() {
        HomeMainActivity home = startHome();
        // This clears the table in the copy home made, before the screen opens and reads it.
        new DatabaseHelper(home).getWritableDatabase().delete("interview_question", null, null);
        pick(home, R.id.nav_quetion);
        InterviewActivity interview = follow(home, InterviewActivity.class);

        assertEquals(View.VISIBLE, interview.findViewById(R.id.tvNoFavItems).getVisibility());
        // With no rows, the list is hidden and the empty view is shown.
        assertEquals(View.GONE, interview.findViewById(R.id.card_recycler_view).getVisibility());
    }
}
