/*
 * Pages through the tell-me-more screen and checks, after each step, which picture is shown and
 * whether the previous and next buttons are shown or gone.
 */
package com.calrolin.samsvaya;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.calrolin.baalaamodinipremium.Samsvaya.LoadScreen;

import org.junit.Test;

public class TellMeMoreTest extends RunningApp {

    private void assertPage(int picture, int previous, int next) {
        assertEquals(picture, resourceOf(((ImageView) view(R.id.poemimage)).getDrawable()));
        assertEquals(previous, view(R.id.previousbtn).getVisibility());
        assertEquals(next, view(R.id.nextbtn).getVisibility());
    }

    /**
     * Three pages, tell1 to tell3: previous is gone on the first page, next is gone on the last,
     * and the subheading stays invisible on this screen.
     */
    @Test
    public void pagesForwardAndBackHidingTheButtonsAtTheEnds() {
        openMenuEntry(LoadScreen.TELL_ME_MORE);
        assertPage(R.drawable.tell1, View.GONE, View.VISIBLE);
        click(R.id.nextbtn);
        assertPage(R.drawable.tell2, View.VISIBLE, View.VISIBLE);
        click(R.id.nextbtn);
        assertPage(R.drawable.tell3, View.VISIBLE, View.GONE);
        click(R.id.previousbtn);
        click(R.id.previousbtn);
        assertPage(R.drawable.tell1, View.GONE, View.VISIBLE);
        assertEquals(View.INVISIBLE, view(R.id.subheading).getVisibility());
    }
}
