/*
 * Builds a lesson screen from resource lists and flags set through its setters before the view is
 * made: onCreateView lays out the columns, hides the parts the flags ask for and shows the first
 * set of words. The lists are parallel, so one index picks a word's image, English text, Hindi and
 * English audio and video. Tapping a word selects it; the translate button then plays the selected
 * word's English audio, and the next set button moves the window of shown words forward, wrapping
 * to the start.
 */
package com.calrolin.frameworkfragments.Samsvaya;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Samsvaya.FooterFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.InstructionsDialog;
import com.calrolin.baalaamodinipremium.Samsvaya.LoadScreen;
import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.samsvaya.R;

import java.util.ArrayList;

/**
 * A lesson. Column one shows a set of word pictures, column two their English words; a set has
 * factor words, or all of them when no factor is set. Tapping a word plays its Hindi audio, shows
 * its picture on the right and, in mixed lessons, plays its video in a VideoFramework.
 */
public class LearnWordFramwork extends Fragment implements View.OnClickListener {
    /**
     * Cast from the activity in onCreateView; this screen needs MainFragmentManager as its host.
     */
    private MainFragmentManager mainFragmentManager;
    private ArrayList<Integer> wordResources, wordVideoResources, imageResources, audioResources,
            englishAudioResources, englishStringResources;
    /**
     * setStart is the index of the first word shown; selectedWord stays -1 until a word is tapped.
     */
    private int changableImage, factor, setStart, selectedWord = -1;
    private String instructionDialogText;
    private boolean hideInstrunctionButton, hideImageOnRight, hideTranslateInEnglish, vertical, hideNextSet,
            hideShowVideoView, hideColumnTwoLayout, mixed;
    private LinearLayout columnOne, columnTwo;
    private ImageView imageOnRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.learnwordframwork, container, false);
        mainFragmentManager = (MainFragmentManager) getActivity();
        columnOne = view.findViewById(R.id.columnone);
        columnTwo = view.findViewById(R.id.columntwo);
        imageOnRight = view.findViewById(R.id.imageonright);
        ((LinearLayout) view.findViewById(R.id.columns)).setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setButton(view.findViewById(R.id.instruction), hideInstrunctionButton);
        setButton(view.findViewById(R.id.translate), hideTranslateInEnglish);
        setButton(view.findViewById(R.id.nextset), hideNextSet);
        hide(imageOnRight, hideImageOnRight);
        hide(columnTwo, hideColumnTwoLayout);
        hide(view.findViewById(R.id.videocontainer), hideShowVideoView);
        showSet();

        // The header is reset first because resetAll clears the heading; playScreen then sets
        // changableImage as the heading, and the reverse order would leave it blank.
        mainFragmentManager.getHeader().resetAll();
        mainFragmentManager.getUtil().playScreen(mainFragmentManager, view, View.VISIBLE, changableImage);
        // Previous and next step through the lessons, so the first has no previous, the last no next.
        int lesson = mainFragmentManager.getObjLoadScreen().getMainTag();
        FooterFragment footer = mainFragmentManager.getFooter();
        footer.resetAll();
        // With main tag 0 previous is hidden, and with 9 (GAME - 1) next is hidden; the other
        // buttons stay visible.
        footer.buttonsVisibility(lesson > 0 ? View.VISIBLE : View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                lesson < LoadScreen.GAME - 1 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private void setButton(View button, boolean hidden) {
        button.setOnClickListener(this);
        hide(button, hidden);
    }

    private void hide(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** Mixed lessons show the word images, the others the pictures. */
    private ArrayList<Integer> images() {
        return mixed ? wordResources : imageResources;
    }

    private int setSize() {
        // With factor 0 the set is every image; otherwise it is factor words or what remains after
        // setStart. For 10 images and factor 4, starts 0, 4 and 8 give sizes 4, 4 and 2.
        return factor == 0 ? images().size() : Math.min(factor, images().size() - setStart);
    }

    private void showSet() {
        columnOne.removeAllViews();
        columnTwo.removeAllViews();
        for (int i = setStart; i < setStart + setSize(); i++) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(images().get(i));
            addWord(columnOne, image, i);
            TextView word = new TextView(getActivity());
            word.setText(englishStringResources.get(i));
            // Each text row takes the picture's height and centres its text, so a word lines up
            // with its picture in the other column.
            word.setMinHeight(image.getDrawable().getIntrinsicHeight());
            word.setGravity(Gravity.CENTER_VERTICAL);
            addWord(columnTwo, word, i);
        }
    }

    private void addWord(LinearLayout column, View word, int index) {
        // The tag is the word's index into the parallel lists, and onClick's default branch reads
        // it back.
        word.setTag(index);
        word.setOnClickListener(this);
        column.addView(word);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instruction:
                InstructionsDialog instructionsDialog = new InstructionsDialog(getActivity());
                instructionsDialog.setTextViewString(instructionDialogText);
                instructionsDialog.setCancelable(false);
                // Not cancelable, so only its OK button closes it.
                instructionsDialog.show();
                break;
            case R.id.translate:
                // Before any word is tapped selectedWord is -1, and the button does nothing.
                if (selectedWord >= 0) {
                    mainFragmentManager.getUtil().playAudioWithResource(mainFragmentManager, englishAudioResources.get(selectedWord));
                }
                break;
            case R.id.nextset:
                // Moves to the next set and wraps: with 10 images and factor 4, start 8 with size
                // 2 gives 10 % 10 = 0. With factor 0 the start stays 0.
                setStart = (setStart + setSize()) % images().size();
                showSet();
                break;
            default:
                // Only the word views, whose tags are their indexes, reach this branch.
                selectWord((Integer) v.getTag());
        }
    }

    private void selectWord(int index) {
        selectedWord = index;
        mainFragmentManager.getUtil().playAudioWithResource(mainFragmentManager, audioResources.get(index));
        imageOnRight.setImageResource(images().get(index));
        // A new VideoFramework replaces whatever is in the video container, so tapping another
        // word switches the video; MainFragmentManager removes this container's fragment when the
        // body changes.
        if (mixed && !hideShowVideoView) {
            VideoFramework videoFramework = new VideoFramework();
            videoFramework.setChangableImage(changableImage);
            videoFramework.setVideo_URI(Uri.parse("android.resource://" + mainFragmentManager.getPackageName() + "/"
                    + wordVideoResources.get(index)));
            getFragmentManager().beginTransaction().replace(R.id.videocontainer, videoFramework).commit();
        }
    }

    /**
     * Drawable shown as the header's heading and passed to each VideoFramework.
     */
    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setInstructionDialogText(String instructionDialogText) {
        this.instructionDialogText = instructionDialogText;
    }

    public void setWordResources(ArrayList<Integer> wordResources) {
        this.wordResources = wordResources;
    }

    public void setWordVideoResources(ArrayList<Integer> wordVideoResources) {
        this.wordVideoResources = wordVideoResources;
    }

    public void setImageResources(ArrayList<Integer> imageResources) {
        this.imageResources = imageResources;
    }

    public void setAudioResources(ArrayList<Integer> audioResources) {
        this.audioResources = audioResources;
    }

    public void setEnglishAudioResources(ArrayList<Integer> englishAudioResources) {
        this.englishAudioResources = englishAudioResources;
    }

    public void setEnglishStringResources(ArrayList<Integer> englishStringResources) {
        this.englishStringResources = englishStringResources;
    }

    public void setHideInstrunctionButton(boolean hideInstrunctionButton) {
        this.hideInstrunctionButton = hideInstrunctionButton;
    }

    public void setHideImageOnRight(boolean hideImageOnRight) {
        this.hideImageOnRight = hideImageOnRight;
    }

    public void setHideTranslateInEnglish(boolean hideTranslateInEnglish) {
        this.hideTranslateInEnglish = hideTranslateInEnglish;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setHideNextSet(boolean hideNextSet) {
        this.hideNextSet = hideNextSet;
    }

    public void setHideShowVideoView(boolean hideShowVideoView) {
        this.hideShowVideoView = hideShowVideoView;
    }

    public void setHideColumnTwoLayout(boolean hideColumnTwoLayout) {
        this.hideColumnTwoLayout = hideColumnTwoLayout;
    }

    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }
}
