/*
 * Inflates the header, keeps its heading image, sub heading and exit button, and lets screens
 * change the heading background and sub heading visibility; the exit button finishes the activity.
 */
package com.calrolin.baalaamodinipremium.Samsvaya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrolin.samsvaya.R;

/**
 * The header: the screen's heading image, the sub heading and the exit button.
 */
public class HeaderFragment extends Fragment implements View.OnClickListener {
    private ImageView heading;
    private View subHeading, exit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header, container, false);
        heading = view.findViewById(R.id.heading);
        subHeading = view.findViewById(R.id.subheading);
        exit = view.findViewById(R.id.exit);
        exit.setOnClickListener(this);
        return view;
    }

    /**
     * Needs onCreateView to have run, since heading is assigned there; resource 0 clears the
     * heading, as resetAll does.
     */
    public void setBackgroundUri(int resource) {
        heading.setBackgroundResource(resource);
    }

    public void subHeadingVisibility(int visibility) {
        subHeading.setVisibility(visibility);
    }

    /** No heading, the sub heading shown and exit clickable. */
    public void resetAll() {
        setBackgroundUri(0);
        subHeadingVisibility(View.VISIBLE);
        disableClickForButtons(false);
    }

    public void disableClickForButtons(boolean disable) {
        exit.setClickable(!disable);
    }

    @Override
    public void onClick(View v) {
        // Only the exit button has this listener, so any click here closes the activity.
        getActivity().finish();
    }
}
