/*
 * Inflates the footer, wires its five buttons to one click handler and turns each click into a
 * menu entry opened through the LoadScreen. Previous and next step the main tag by one, tell me
 * more and play open their fixed entries, and home puts the menu back in the body. Screens set the
 * buttons' visibility, enabled and clickable state from outside through the other methods.
 */
package com.calrolin.baalaamodinipremium.Samsvaya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolin.samsvaya.R;

/**
 * The footer's five buttons, in order: previous lesson, tell me more, home (the menu), play (the
 * game) and next lesson.
 */
public class FooterFragment extends Fragment implements View.OnClickListener {
    /**
     * The order is shared by buttons and buttonsVisibility, and index 1 is the tell me more
     * button.
     */
    private static final int[] BUTTON_IDS = {R.id.previous, R.id.tellmemore, R.id.home, R.id.play, R.id.next};
    private final View[] buttons = new View[BUTTON_IDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.footer, container, false);
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            buttons[i] = view.findViewById(BUTTON_IDS[i]);
            buttons[i].setOnClickListener(this);
        }
        return view;
    }

    /**
     * Arguments go to the buttons by position, so the menu's call (INVISIBLE, VISIBLE, INVISIBLE,
     * VISIBLE, INVISIBLE) shows only tell me more and play.
     */
    public void buttonsVisibility(int previous, int tellMeMore, int home, int play, int next) {
        int[] visibilities = {previous, tellMeMore, home, play, next};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(visibilities[i]);
        }
    }

    /** Every button shown, enabled and clickable. */
    public void resetAll() {
        buttonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        disableTellMeMoreButton(false);
        disableClickForButtons(false);
    }

    public void disableTellMeMoreButton(boolean disable) {
        buttons[1].setEnabled(!disable);
    }

    /** Clicks only: a button disabled by disableTellMeMoreButton stays disabled. */
    public void disableClickForButtons(boolean disable) {
        for (View button : buttons) {
            button.setClickable(!disable);
        }
    }

    @Override
    public void onClick(View v) {
        MainFragmentManager mainFragmentManager = (MainFragmentManager) getActivity();
        LoadScreen loadScreen = mainFragmentManager.getObjLoadScreen();
        switch (v.getId()) {
            case R.id.previous:
                // From lesson 3, previous opens entry 2 and next opens entry 4; the lesson screens
                // hide these buttons at the ends of 0 to 9.
                loadScreen.open(loadScreen.getMainTag() - 1);
                break;
            case R.id.tellmemore:
                loadScreen.open(LoadScreen.TELL_ME_MORE);
                break;
            case R.id.home:
                mainFragmentManager.addLoadScreen();
                break;
            case R.id.play:
                loadScreen.open(LoadScreen.GAME);
                break;
            case R.id.next:
                loadScreen.open(loadScreen.getMainTag() + 1);
                break;
        }
    }
}
