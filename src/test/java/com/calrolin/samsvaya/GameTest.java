/*
 * Plays the drag-and-drop game in a running app. Each test starts from the game's menu entry,
 * drops pictures onto grid cells by sending the touch and drag events the system would, and checks
 * the score, sounds, cell repaints, the end pause and the score screen. Pictures and cells are
 * matched through equal content descriptions, and the cells are numbered 1 to 25 row by row. The
 * end-of-game timer runs on its own thread, so the waits poll rather than idling once.
 */
package com.calrolin.samsvaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Samsvaya.LoadScreen;
import com.calrolin.maintopics.Samsvaya.Samsvaya;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class GameTest extends RunningApp {

    @Before
    public void openGame() {
        openMenuEntry(LoadScreen.GAME);
    }

    private ImageView picture(int number) {
        return view("img", number);
    }

    private View cell(int number) {
        return view("dragLayout", number);
    }

    /**
     * Scans all 25 pictures for the one whose description equals the cell's; the error means no
     * picture belongs to that cell.
     */
    private ImageView pictureFor(int cell) {
        for (int number = 1; number <= 25; number++) {
            if (picture(number).getContentDescription().equals(cell(cell).getContentDescription())) {
                return picture(number);
            }
        }
        throw new AssertionError("no picture for cell " + cell);
    }

    private void fill(int... cells) {
        for (int cell : cells) {
            drop(pictureFor(cell), cell(cell));
        }
    }

    private void fillAll() {
        for (int cell = 1; cell <= 25; cell++) {
            fill(cell);
        }
    }

    private int wrongCellFor(ImageView picture) {
        // Cell 2 for cell 1's picture and cell 1 for any other; this holds only while cells 1 and
        // 2 have different descriptions.
        return picture.getContentDescription().equals(cell(1).getContentDescription()) ? 2 : 1;
    }

    private void drop(ImageView picture, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        dropAt(picture, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
    }

    /** Touch, then the system's drag events as they reach the window; the user takes 200 ms a drop. */
    private void dropAt(ImageView picture, float x, float y) {
        View window = activity.getWindow().getDecorView();
        // ACTION_DOWN goes to the picture first; the drag events then go to the decor view, which
        // passes the drop to the view under x, y.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String description = picture.getContentDescription().toString();
        ClipData clip = ClipData.newPlainText(description, description);
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build());
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y)
                .setClipData(clip).build());
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String score() {
        return ((TextView) view(R.id.scoretextval)).getText().toString();
    }

    private boolean marksShown() {
        return view(R.id.resImg1).getVisibility() == View.VISIBLE;
    }

    /** The game's 6 s end pause runs on its own timer thread; then the score screen comes. */
    private void waitForScoreScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeping lets the timer thread run, and idle then runs what it posted to the main
        // looper; the loop gives up after 10 s, well past the 6 s pause.
        while (view(R.id.newscore) == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(view(R.id.newscore));
    }

    @Test
    public void dropsScorePlusFourOrMinusTwoAndTheBackgroundCostsNothing() {
        ImageView picture = picture(1);
        View root = view(R.id.rootLayout);
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // Two pixels in from the root's bottom-right corner, off every cell, so the drop must
        // change nothing.
        dropAt(picture, at[0] + root.getWidth() - 2, at[1] + root.getHeight() - 2);
        assertEquals("0", score());
        assertEquals(View.VISIBLE, picture.getVisibility());

        drop(picture, cell(wrongCellFor(picture)));
        assertEquals("-2", score());
        assertTrue(played(R.raw.wrong));
        assertEquals(View.VISIBLE, picture.getVisibility());

        int cell = 1;
        while (pictureFor(cell) != picture) {
            cell++;
        }
        drop(picture, cell(cell));
        assertEquals("2", score());
        assertTrue(played(R.raw.right));
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(resourceOf(picture.getDrawable()), resourceOf(((ImageView) view("rightimg", cell)).getDrawable()));
    }

    @Test
    public void leavingDuringTheEndPauseNeitherCrashesNorLosesTheScoreScreen() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread, including the end timer's, are collected instead of ending
        // the run; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> crashes.add(exception));
        try {
            fillAll();
            // Stops the activity with its state saved, then sleeps past the 6 s pause so the timer
            // fires while the activity is stopped.
            controller.pause().stop().saveInstanceState(new Bundle());
            Thread.sleep(6500);
            controller.restart().resume();
            waitForScoreScreen();

            click(R.id.playagain);
            fillAll();
            // In the second round the activity is destroyed during the pause, and the timer firing
            // afterwards must not throw.
            activity.finish();
            controller.pause().stop().destroy();
            Thread.sleep(6500);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void aGameWithAnswerAudioBesideItsHintsStillBuildsAndScores() {
        activity.refreshFragments();
        // The hint array is passed in three argument places; such a game must still build, and one
        // right drop scores 4.
        Samsvaya.getInstance().setResourcesForDragAndDrop(activity, null, R.array.Samsvayagameleftsideimageres, R.array.Samsvayagamehintres,
                R.array.Samsvayagamehintres, R.array.Samsvayagamehintres, "", R.layout.samsvyagame, true);
        activity.addDragAndDrop();
        idle();
        fill(1);
        assertEquals("4", score());
    }

    private void assertRepainted(boolean repainted, int... cells) {
        for (int cell : cells) {
            assertEquals("cell " + cell, repainted ? R.drawable.samsvayacell : R.drawable.samsyaayabg,
                    resourceOf(cell(cell).getBackground()));
        }
    }

    @Test
    public void fullRowsColumnsAndDiagonalsRepaint() {
        // Row 1 is cells 1 to 5; while nothing in row 2 is filled, cell 6 has no background at
        // all.
        fill(1, 2, 3, 4, 5);
        assertRepainted(true, 1, 2, 3, 4, 5);
        assertNull(cell(6).getBackground());
        // Cells 6, 11, 16 and 21 with cell 1 complete column 1; until 21 is in, they keep the
        // filled-cell background.
        fill(6, 11, 16);
        assertRepainted(false, 6, 11, 16);
        fill(21);
        assertRepainted(true, 6, 11, 16, 21);
        // Cell 25 completes the diagonal 1, 7, 13, 19, 25; later, cell 17 completes 5, 9, 13, 17,
        // 21, whose other cells are already filled.
        fill(7, 13, 19);
        assertRepainted(false, 7, 13, 19);
        fill(25);
        assertRepainted(true, 7, 13, 19, 25);
        fill(9);
        assertRepainted(false, 9);
        fill(17);
        assertRepainted(true, 9, 17);
    }

    @Test
    public void gameEndsOnTheScoreScreenWithAClapOnlyWhenNoDropWasWrong() throws InterruptedException {
        ImageView picture = picture(1);
        // Two wrong drops cost 4, so 25 right drops end at 100 - 4 = 96, and no clap plays.
        drop(picture, cell(wrongCellFor(picture)));
        drop(picture, cell(wrongCellFor(picture)));
        for (int cell = 1; cell < 25; cell++) {
            fill(cell);
        }
        assertFalse(marksShown());
        fill(25);
        assertEquals("96", score());
        assertTrue(marksShown());
        // Play and exit are not clickable during the end pause; the score screen makes them
        // clickable again.
        assertFalse(view(R.id.play).isClickable());
        assertFalse(view(R.id.exit).isClickable());

        waitForScoreScreen();
        assertEquals("96", ((TextView) view(R.id.newscore)).getText().toString());
        assertFalse(played(R.raw.clap));
        assertTrue(view(R.id.play).isClickable());
        assertTrue(view(R.id.exit).isClickable());

        // Play again starts a new game at score 0; a run with no wrong drop scores 100 and plays
        // the clap.
        click(R.id.playagain);
        assertNull(view(R.id.newscore));
        assertEquals("0", score());
        fillAll();
        waitForScoreScreen();
        assertEquals("100", ((TextView) view(R.id.newscore)).getText().toString());
        assertTrue(played(R.raw.clap));
    }
}
