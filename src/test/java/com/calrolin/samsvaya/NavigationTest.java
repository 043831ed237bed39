/*
 * Checks menu and footer navigation from a launcher start: the twelve menu entries and footer
 * buttons, stepping between lessons with next and previous, and reaching the tell-me-more, game
 * and menu screens before exit finishes the activity.
 */
package com.calrolin.samsvaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calrolin.baalaamodinipremium.Samsvaya.LoadScreen;

import org.junit.Test;

public class NavigationTest extends RunningApp {

    @Test
    public void startOpensTheMenuWithHeaderAndFooter() {
        assertTrue(activity.isInitiatedFromLauncher());
        ViewGroup menu = view(R.id.menu);
        assertEquals(12, menu.getChildCount());
        assertEquals(View.VISIBLE, view(R.id.exit).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.previous).getVisibility());
    }

    @Test
    public void footerStepsThroughLessonsAndOpensEveryScreen() {
        // Menu entry n opens the lesson headed heading n + 1: entry 0 shows heading1 with previous
        // hidden, and entry 9 hides next, so it ends the run.
        openMenuEntry(0);
        assertEquals(View.INVISIBLE, view(R.id.previous).getVisibility());
        click(R.id.next);
        assertEquals(R.drawable.heading2, resourceOf(view(R.id.heading).getBackground()));
        click(R.id.previous);
        assertEquals(R.drawable.heading1, resourceOf(view(R.id.heading).getBackground()));
        click(R.id.home);
        openMenuEntry(9);
        assertEquals(R.drawable.heading10, resourceOf(view(R.id.heading).getBackground()));
        assertEquals(View.INVISIBLE, view(R.id.next).getVisibility());

        click(R.id.tellmemore);
        assertNotNull(view(R.id.poemimage));
        // Play from the poem screen opens the game, whose main tag must be LoadScreen.GAME.
        click(R.id.play);
        assertNotNull(view(R.id.rootLayout));
        assertEquals(LoadScreen.GAME, activity.getObjLoadScreen().getMainTag());
        click(R.id.home);
        assertNotNull(view(R.id.menu));
        click(R.id.exit);
        assertTrue(activity.isFinishing());
    }
}
