/*
 * Drives the word lessons: each test opens a menu entry or builds a lesson by hand, taps words in
 * column one, and checks the recorded sounds, the video URI and playing state, the right-hand
 * picture and which controls are hidden. Word index i maps to resources numbered i + 1, so tapping
 * index 1 expects hindi2 and video2. Other cases cover a rotation, a video fragment restored from
 * saved state and the instructions dialog.
 */
package com.calrolin.samsvaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrolin.frameworkfragments.Samsvaya.LearnWordFramwork;
import com.calrolin.frameworkfragments.Samsvaya.VideoFramework;
import com.calrolin.maintopics.Samsvaya.Samsvaya;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

public class LessonTest extends RunningApp {

    /**
     * Index is zero-based within column one; idling after the click lets posted work, such as
     * starting playback or fragment changes, run before the caller asserts.
     */
    private void tapWord(int index) {
        ViewGroup columnOne = view(R.id.columnone);
        columnOne.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void videoLessonPlaysEachWordsAudioAndVideo() {
        openMenuEntry(0);
        ViewGroup columnOne = view(R.id.columnone);
        ViewGroup columnTwo = view(R.id.columntwo);
        assertEquals(5, columnOne.getChildCount());
        assertEquals("Green", ((TextView) columnTwo.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, view(R.id.imageonright).getVisibility());

        tapWord(1);
        assertTrue(played(R.raw.hindi2));
        VideoView videoView = view(R.id.vview);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals(uri(R.raw.video2).toString(), video.getVideoURIString());
        assertTrue(videoView.isPlaying());
        // Play toggles the video: the first click pauses it and the second resumes it.
        click(R.id.Play);
        assertFalse(videoView.isPlaying());
        click(R.id.Play);
        assertTrue(videoView.isPlaying());
        // Stop is expected to leave the video paused at a nonzero position rather than reset to
        // the start.
        click(R.id.stop);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(500, videoView.getCurrentPosition());

        tapWord(2);
        assertTrue(played(R.raw.hindi3));
        assertEquals(uri(R.raw.video3).toString(), shadowOf((VideoView) view(R.id.vview)).getVideoURIString());
    }

    @Test
    public void turningThePhoneKeepsTheLessonAndItsVideo() {
        openMenuEntry(0);
        tapWord(1);
        // The landscape configuration is a copy, so the activity's own is untouched; the old width
        // is read again from the activity because the copy's width was just overwritten, which
        // swaps the two sizes.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = landscape.screenHeightDp;
        landscape.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(landscape);
        idle();
        // assertSame holds only if the change reaches the existing activity instead of recreating
        // it; the checks after it require the five words and video2 to be kept.
        assertSame(activity, controller.get());
        assertEquals(5, ((ViewGroup) view(R.id.columnone)).getChildCount());
        assertEquals(uri(R.raw.video2).toString(), shadowOf((VideoView) view(R.id.vview)).getVideoURIString());
    }

    @Test
    public void wordVideoIsWiredAgainWhenRecreatedFromSavedState() {
        openMenuEntry(0);
        tapWord(1);
        // Saves the video fragment's state, hands it to a fresh VideoFramework and swaps that in;
        // the new fragment must load video2, play it, and still answer the Play button.
        FragmentManager fragments = activity.getSupportFragmentManager();
        VideoFramework recreated = new VideoFramework();
        recreated.setInitialSavedState(fragments.saveFragmentInstanceState(fragments.findFragmentById(R.id.videocontainer)));
        fragments.beginTransaction().replace(R.id.videocontainer, recreated).commit();
        idle();
        VideoView videoView = view(R.id.vview);
        assertEquals(uri(R.raw.video2).toString(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        click(R.id.Play);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void pictureLessonShowsTheTappedWordOnTheRightWithoutVideo() {
        // Entry 5 is a picture lesson: the video container is hidden and the tapped word's
        // picture, numbered index + 1, fills the right image.
        openMenuEntry(5);
        assertEquals(View.GONE, view(R.id.videocontainer).getVisibility());
        tapWord(2);
        assertTrue(played(R.raw.hindi3));
        assertEquals(R.drawable.pic3, resourceOf(((ImageView) view(R.id.imageonright)).getDrawable()));
        tapWord(4);
        assertTrue(played(R.raw.hindi5));
        assertEquals(R.drawable.pic5, resourceOf(((ImageView) view(R.id.imageonright)).getDrawable()));
    }

    @Test
    public void translatePlaysTheSelectedWordInEnglishAndInstructionsOpenTheLessonText() {
        openMenuEntry(6);
        // With no word selected, translate must not play english4; only after tapping index 3 does
        // it play.
        click(R.id.translate);
        assertFalse(played(R.raw.english4));
        tapWord(3);
        click(R.id.translate);
        assertTrue(played(R.raw.english4));

        // The instructions dialog shows the ekavachanamu text and cannot be cancelled, so only its
        // ok button closes it.
        click(R.id.instruction);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ekavachanamu),
                ((TextView) dialog.findViewById(R.id.instructiontext)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void flagsHideTheirViewsAndNextSetMovesByFactor() {
        // Builds a lesson without the menu: fragments are refreshed before the lesson is fetched,
        // lesson 6's arrays and the flags are set on the Samsvaya singleton, the factor is set to
        // 2, and only then is the fragment added and the looper idled.
        Samsvaya samsvaya = Samsvaya.getInstance();
        activity.refreshFragments();
        LearnWordFramwork lesson = activity.getLearnWordFramework();
        samsvaya.setResources(R.array.SamsvayaLesson6Images, R.array.SamsvayaLesson6HindiAudio, R.array.SamsvayaLesson6EnglishAudio,
                R.array.SamsvayaLesson6EnglishStringResources, lesson, activity, null);
        samsvaya.setFeatures(true, true, true, true, false, true, true, lesson);
        lesson.setFactor(2);
        activity.addLearnWordFramework();
        idle();

        assertEquals(View.GONE, view(R.id.instruction).getVisibility());
        assertEquals(View.GONE, view(R.id.translate).getVisibility());
        assertEquals(View.GONE, view(R.id.imageonright).getVisibility());
        assertEquals(View.GONE, view(R.id.columntwo).getVisibility());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) view(R.id.columns)).getOrientation());
        ViewGroup columnOne = view(R.id.columnone);
        // With factor 2 each set holds two words and each nextset click moves two on: the first
        // picture goes pic3, then pic5, then the third click wraps back to pic1.
        int[] firstPictures = {R.drawable.pic3, R.drawable.pic5, R.drawable.pic1};
        for (int picture : firstPictures) {
            click(R.id.nextset);
            assertEquals(picture, resourceOf(((ImageView) columnOne.getChildAt(0)).getDrawable()));
        }
        assertEquals(2, columnOne.getChildCount());
    }
}
