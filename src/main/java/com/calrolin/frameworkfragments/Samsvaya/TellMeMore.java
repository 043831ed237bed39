/*
 * Pages through a list of image resource ids one image at a time, with next and previous buttons
 * that hide at either end of the list. The list must be given through setResources before the view
 * is created. onDestroy resets the index and clears the list, so every new showing needs a fresh
 * list. On view creation the screen also resets the host's shared header and footer and sets which
 * buttons they show.
 */
package com.calrolin.frameworkfragments.Samsvaya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolin.baalaamodinipremium.Samsvaya.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Samsvaya.FooterFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.HeaderFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.samsvaya.R;

import java.util.ArrayList;

public class TellMeMore extends Fragment implements View.OnClickListener {
    private Button nextbtn, previousbtn;
    private ArrayList<Integer> resources;
    /**
     * Position of the image on screen; it stays between 0 and resources.size() - 1 because each
     * button is hidden at its own end.
     */
    private int index = 0;
    private CommonFunctionality commonFunctionality;
    private ImageView dataView;

    public void setResources(ArrayList<Integer> resources) {
        this.resources = resources;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The index and list are cleared so that a reused instance starts from the first image of
        // whatever list is set next.
        index = 0;
        reset();
        commonFunctionality.releaseResource(nextbtn);
        commonFunctionality.releaseResource(previousbtn);
        commonFunctionality.releaseResource(dataView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tellmemore, container, false);
        MainFragmentManager mainFragmentManager = (MainFragmentManager) getActivity();
        commonFunctionality = mainFragmentManager.getUtil();
        dataView = view.findViewById(R.id.poemimage);

        // The list must hold at least one id; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        dataView.setImageResource(resources.get(index));
        Log.i("res", resources.size() + "");
        nextbtn = view.findViewById(R.id.nextbtn);
        nextbtn.setOnClickListener(this);
        previousbtn = view.findViewById(R.id.previousbtn);
        previousbtn.setOnClickListener(this);
        // Paging always starts at index 0, so previous starts hidden; with a single image both
        // buttons are hidden and there is nothing to page.
        previousbtn.setVisibility(View.GONE);
        if (resources.size() == 1) {
            nextbtn.setVisibility(View.GONE);
            previousbtn.setVisibility(View.GONE);
        }

        HeaderFragment headerFragment = mainFragmentManager.getHeader();
        headerFragment.resetAll();
        headerFragment.subHeadingVisibility(View.INVISIBLE);

        FooterFragment footerFragment = mainFragmentManager.getFooter();
        footerFragment.resetAll();
        if (!mainFragmentManager.isInitiatedFromLauncher()) {
            footerFragment.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        } else {
            footerFragment.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.nextbtn:
                // Example with 3 images: from index 0 a click moves to 1 and shows previous; the
                // next click moves to 2, which equals size - 1, so next is hidden.
                if (index < resources.size() - 1) {
                    index += 1;
                }
                if ((resources.size() - 1) == index) {
                    nextbtn.setVisibility(View.GONE);
                }
                if (previousbtn.getVisibility() == View.GONE) {
                    previousbtn.setVisibility(View.VISIBLE);
                }
                dataView.setImageResource(resources.get(index));
                break;
            case R.id.previousbtn:
                // Previous is visible only after a move forward, so the index is at least 1 here
                // and never drops below 0; reaching 0 hides previous and shows next again.
                index -= 1;
                if (index == 0) {
                    previousbtn.setVisibility(View.GONE);
                    nextbtn.setVisibility(View.VISIBLE);
                } else if (nextbtn.getVisibility() == View.GONE) {
                    nextbtn.setVisibility(View.VISIBLE);
                }
                dataView.setImageResource(resources.get(index));
                break;
        }

    }

    public void reset() {
        resources = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
