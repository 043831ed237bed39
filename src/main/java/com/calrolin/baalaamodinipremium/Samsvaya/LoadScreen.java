package com.calrolin.baalaamodinipremium.Samsvaya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolin.maintopics.Samsvaya.Samsvaya;
import com.calrolin.samsvaya.R;

/**
 * The menu. Each button's tag is its entry: 0 to 9 the lessons, GAME and TELL_ME_MORE; the entry
 * last opened, from here or from the footer, is the main tag.
 */
public class LoadScreen extends Fragment implements View.OnClickListener {
    public static final int GAME = 10, TELL_ME_MORE = 11;
    private int mainTag;
    private MainFragmentManager mainFragmentManager;

    public int getMainTag() {
        return mainTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup menu = (ViewGroup) inflater.inflate(R.layout.loadscreen, container, false);
        // open relies on this field, so the menu's view must have been made once before the footer
        // opens anything.
        mainFragmentManager = (MainFragmentManager) getActivity();
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setOnClickListener(this);
        }
        mainFragmentManager.getHeader().resetAll();
        FooterFragment footer = mainFragmentManager.getFooter();
        footer.resetAll();
        // On the menu only tell me more and play are shown.
        footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        return menu;
    }

    @Override
    public void onClick(View v) {
        // Each child of the menu layout must carry its entry as decimal text in its tag, or
        // parsing throws.
        open(Integer.parseInt(v.getTag().toString()));
    }

    /** Opens the entry through Samsvaya and makes it the main tag. */
    public void open(int tag) {
        // This is set before opening because the opened screen reads it. The lesson screen uses it
        // for its previous and next buttons.
        mainTag = tag;
        Samsvaya samsvaya = Samsvaya.getInstance();
        if (tag == GAME) {
            samsvaya.gameOne(mainFragmentManager, null);
        } else if (tag == TELL_ME_MORE) {
            samsvaya.tellMeMoreOne(mainFragmentManager, null, mainFragmentManager.getTellMeMore());
        } else {
            samsvaya.load(tag, mainFragmentManager);
        }
    }
}
