/*
 * Drives the quiz screen under Robolectric: each test opens it from the home screen's navigation,
 * finds a question's page among the pager's attached children, taps an option and reads which
 * drawable each option's background was built from.
 */
package com.norneto.javaprogramming;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norneto.javaprogramming.activities.HomeMainActivity;
import com.norneto.javaprogramming.activities.QuizActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends Launcher {

    /**
     * Picks nav_quiz on a freshly started home screen and returns the pager of the QuizActivity
     * that follow yields.
     */
    private static ViewPager openQuiz() {
        HomeMainActivity home = startHome();
        pick(home, R.id.nav_quiz);
        return follow(home, QuizActivity.class).findViewById(R.id.viewPager);
    }

    /**
     * Scans only the pager's current child views, so a question whose page is not attached fails
     * with an AssertionError naming it instead of returning null.
     */
    private static View page(ViewPager pager, String question) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.txtQuetion).equals(question)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + question);
    }

    /**
     * Gives the resource id Robolectric recorded for the option's background drawable, or 0 when
     * there is no background, so an untouched option equals 0.
     */
    private static int mark(View page, int option) {
        View background = page.findViewById(option);
        return background.getBackground() == null ? 0 : shadowOf(background.getBackground()).getCreatedFromResId();
    }

    @Test
    public void quizShowsAQuestionAPageAndARightTapMarksItRight() {
        ViewPager pager = openQuiz();
        assertEquals(4, pager.getAdapter().getCount());
        View first = page(pager, "Which keyword creates an object?");
        assertEquals("create", text(first, R.id.optD));

        first.findViewById(R.id.optB).performClick();
        assertEquals(R.drawable.bg_ans_true, mark(first, R.id.optB));
        assertEquals(0, mark(first, R.id.optA));
        for (int option : new int[]{R.id.optA, R.id.optB, R.id.optC, R.id.optD}) {
            assertFalse(first.findViewById(option).isClickable());
        }
    }

    @Test
    public void aWrongTapOnALaterPageMarksItWrongAndTheRightOneRight() {
        ViewPager pager = openQuiz();
        // Moving to index 2 and settling brings the third question into the attached children that
        // page searches.
        pager.setCurrentItem(2);
        settle();
        View third = page(pager, "Which class is the root of every class?");

        third.findViewById(R.id.optC).performClick();
        assertEquals(R.drawable.bg_ans_false, mark(third, R.id.optC));
        assertEquals(R.drawable.bg_ans_true, mark(third, R.id.optA));
        assertEquals(0, mark(third, R.id.optB));
        assertFalse(third.findViewById(R.id.optA).isClickable());
        // the pages beside it stay untouched
        assertNull(page(pager, "Which block always runs after try?").findViewById(R.id.optD).getBackground());
    }
}
