/*
 * Base for the app tests: before each test it records every media source the player is asked
 * about, launches MainFragmentManager with a launcher intent, and keeps the controller and
 * activity. Helpers find views, click and then drain the main looper, open menu entries, and
 * compare played sounds and drawables by resource id.
 */
package com.calrolin.samsvaya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The app started as the launcher starts it, with the media decoder's stand-in noting each sound. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    /**
     * Kept so tests can send configuration changes to the running activity.
     */
    protected ActivityController<MainFragmentManager> controller;
    protected MainFragmentManager activity;
    /**
     * Filled in request order with duplicates kept; JUnit makes a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void startFromLauncher() {
        // Registered before the activity is built so sounds started during launch are recorded
        // too; each source is given 600 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MainFragmentManager.class, intent).setup();
        activity = controller.get();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Looks the id up by name plus number, so righttext and 7 give righttext7.
     */
    protected <T extends View> T view(String name, int number) {
        return view(activity.getResources().getIdentifier(name + number, "id", activity.getPackageName()));
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void openMenuEntry(int entry) {
        ViewGroup menu = view(R.id.menu);
        menu.getChildAt(entry).performClick();
        idle();
    }

    /**
     * Matches only a source the app set using the same android.resource URI form that uri builds.
     */
    protected boolean played(int raw) {
        return played.contains(DataSource.toDataSource(activity, uri(raw)));
    }

    protected android.net.Uri uri(int raw) {
        return android.net.Uri.parse("android.resource://" + activity.getPackageName() + "/" + raw);
    }

    /**
     * The id the drawable was loaded from, so pictures compare by resource rather than by pixels.
     */
    protected static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
