package com.calrolin.baalaamodinipremium.Samsvaya;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.VideoView;

import com.calrolin.frameworkfragments.Samsvaya.DragandDrop;
import com.calrolin.frameworkfragments.Samsvaya.LearnWordFramwork;
import com.calrolin.frameworkfragments.Samsvaya.ScoreDisplay;
import com.calrolin.frameworkfragments.Samsvaya.TellMeMore;
import com.calrolin.samsvaya.R;

/**
 * The launcher activity: header, body and footer. The menu and every screen are shown in the body,
 * one at a time. Holds the game's score and whether every drop in it was right.
 */
public class MainFragmentManager extends FragmentActivity {
    private CommonFunctionality util;
    private HeaderFragment header;
    private FooterFragment footer;
    private LoadScreen objLoadScreen;
    private LearnWordFramwork learnWordFramework;
    private DragandDrop dragAndDrop;
    private TellMeMore tellMeMore;
    private ScoreDisplay scoreDisplay;
    private VideoView fragmentVideoView;
    private MediaPlayer fragmentMediaPlayer;
    private int score;
    private boolean allWins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainfragmentmanager);
        util = new CommonFunctionality();
        // These fragments are made once and kept for the activity's life.
        header = new HeaderFragment();
        footer = new FooterFragment();
        objLoadScreen = new LoadScreen();
        // Makes the first set of framework fragments so the getters never return null.
        refreshFragments();
        // Header and footer are added first: the menu resets them when its view is made.
        getSupportFragmentManager().beginTransaction().add(R.id.header, header).add(R.id.footer, footer)
                .add(R.id.body, objLoadScreen).commit();
    }

    /**
     * Makes new framework fragments for the next screen; a video that still plays is stopped.
     */
    public void refreshFragments() {
        if (fragmentVideoView != null && fragmentVideoView.isPlaying()) {
            fragmentVideoView.stopPlayback();
        }
        // The getters return these new instances, so a screen's setters must be called after this
        // and before its add method.
        learnWordFramework = new LearnWordFramwork();
        dragAndDrop = new DragandDrop();
        tellMeMore = new TellMeMore();
        scoreDisplay = new ScoreDisplay();
    }

    /**
     * Shows the fragment in the body in place of the one there; a lesson's video goes with it. The
     * game's end timer may do this while the app is in the background.
     */
    private void showInBody(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The lesson's video fragment sits in videocontainer in this same manager. Removing it in
        // this transaction takes it away together with the lesson.
        Fragment video = fragmentManager.findFragmentById(R.id.videocontainer);
        if (video != null) {
            transaction.remove(video);
        }
        // Plain commit would throw once the state is saved. Here the change goes through, but it
        // may be lost if the activity is later restored.
        transaction.replace(R.id.body, fragment).commitAllowingStateLoss();
    }

    public void addLoadScreen() {
        // The same LoadScreen instance is shown each time, so its main tag survives going home.
        showInBody(objLoadScreen);
    }

    public void addLearnWordFramework() {
        showInBody(learnWordFramework);
    }

    public void addDragAndDrop() {
        showInBody(dragAndDrop);
    }

    public void addTellMeMore() {
        showInBody(tellMeMore);
    }

    public void addScoreDisplay() {
        showInBody(scoreDisplay);
    }

    public void removeDragAndDrop() {
        // The game's resources are released first, then the fragment is removed even if the state
        // is saved.
        dragAndDrop.releaseAllResources();
        getSupportFragmentManager().beginTransaction().remove(dragAndDrop).commitAllowingStateLoss();
    }

    public void removesScoreDisplay() {
        // Plain commit: this must run before the activity saves its state, or it throws.
        getSupportFragmentManager().beginTransaction().remove(scoreDisplay).commit();
    }

    /** True when the launcher started the app (its MAIN intent in the LAUNCHER category). */
    public boolean isInitiatedFromLauncher() {
        Intent intent = getIntent();
        return Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The footer's play button, which opens the game. */
    public View getPlayAgain() {
        // Needs the footer's view to exist.
        return footer.getView().findViewById(R.id.play);
    }

    public CommonFunctionality getUtil() {
        return util;
    }

    public HeaderFragment getHeader() {
        return header;
    }

    public FooterFragment getFooter() {
        return footer;
    }

    public LoadScreen getObjLoadScreen() {
        return objLoadScreen;
    }

    public LearnWordFramwork getLearnWordFramework() {
        return learnWordFramework;
    }

    public DragandDrop getDragAndDrop() {
        return dragAndDrop;
    }

    public TellMeMore getTellMeMore() {
        return tellMeMore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean getAllWins() {
        return allWins;
    }

    public void setAllWins(boolean allWins) {
        this.allWins = allWins;
    }

    public void setFragmentVideoView(VideoView fragmentVideoView) {
        this.fragmentVideoView = fragmentVideoView;
    }

    public void setFragmentMediaPlayer(MediaPlayer fragmentMediaPlayer) {
        this.fragmentMediaPlayer = fragmentMediaPlayer;
    }
}
