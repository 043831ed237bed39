/*
 * A drag-and-drop matching game fragment on a grid of up to 25 cells, configured through its
 * setters before its view is created. onCreateView binds the image views and drop layouts, labels
 * drop layout i with imageResources[i], and shows on left image i a randomly chosen, not yet used
 * image. Touching a left image starts a platform drag, and MyDragListener compares the dragged
 * image's content description with the drop target's. A match reveals the result image and scores
 * 4, while a miss scores -2 and animates the image back. Revealed cells are tallied per row,
 * column and diagonal of the 5x5 grid, and a complete line is highlighted. When every image is
 * matched, a 6-second timer hands the score to the activity, and a Handler re-enables the header
 * and footer buttons.
 */
package com.calrolin.frameworkfragments.Samsvaya;

import android.content.ClipData;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Samsvaya.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Samsvaya.FooterFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.HeaderFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.InstructionsDialog;
import com.calrolin.baalaamodinipremium.Samsvaya.LoadScreen;
import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.samsvaya.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is the touch listener for every left image and the click listener for the
 * instruction button and, in audio mode, for each drop layout.
 */
public class DragandDrop extends Fragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * imageResources holds drawable ids, and its order decides which drop layout carries which
     * image; hintsList, actualWordsList and audioList are read at the same positions.
     */
    private ArrayList<Integer> imageResources, hintsList, actualWordsList, audioList, leftImageIdList;
    private int changableImage;
    private int changableBackground;
    private int layoutToInflate;
    private List<ImageView> leftImageList, rightImageList,hintImageList,resultImageviewsList;
    private RelativeLayout rootLayout;
    private ArrayList<RelativeLayout> dragLayouts;
    /**
     * Records getRandomLayout picks in order, so entry k is the drop layout whose image left image
     * k displays, that is, where left image k must be dropped.
     */
    private ArrayList<RelativeLayout> addedDragLayouts;
    private TextView scoreTextView;
    private int score;
    private int noOfWins;
    /**
     * Stays true only until the first miss on a drop layout; a drop on the root layout does not
     * clear it.
     */
    private boolean allWins;
    private String instruction;
    private Button instructionButton;
    private boolean changeHint, fillBackground;
    /**
     * The image being dragged, with the touch point inside it; that point is the end of the return
     * animation after a miss or an exit.
     */
    private View activeView;
    private float activeView_X, activeView_Y;
    private MediaPlayer mediaPlayer;
    private Timer timer;
    private HeaderFragment header;
    private FooterFragment footer;
    private String TAG = "DragandDrop";
    /**
     * Set by ACTION_DROP, cleared on each ACTION_DOWN, and read by DRAG_EXITED and DRAG_ENDED to
     * tell whether the drag finished on a listener view.
     */
    private boolean image_DroppedInside;
    private CommonFunctionality commonFunctionality;
    private MainFragmentManager mainFragmentManager;
    private int[] leftImageIdsMain,dragLayoutIdsMain;
    /**
     * loopIndex is a shared field counter, used by every noticeChange loop rather than a local
     * variable.
     */
    private int layoutTag,loopIndex;
    /**
     * Each list collects the tags of revealed cells in one grid line; when a list reaches five
     * entries its line is highlighted.
     */
    private ArrayList<Integer> row1Cells,row2Cells,row3Cells,row4Cells,row5Cells,column1Cells,column2Cells,
            column3Cells,column4Cells,column5Cells,mainDiagonalCells,antiDiagonalCells;

    /**
     * Clears the configuration lists; the setters must be called again before the next
     * onCreateView, because imageResources.size() is read there and would throw on null.
     */
    public void resetAllLists(){
        imageResources=null;
        hintsList=null;
        actualWordsList=null;
        audioList=null;
        leftImageIdList=null;
    }
    public void setChangableBackground(int changableBackground) {
        this.changableBackground = changableBackground;
    }
    public void setLayoutToInflate(int layoutToInflate) {
        this.layoutToInflate = layoutToInflate;
    }
    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }
    public void setImageResources(ArrayList<Integer> imageResources) {
        this.imageResources = imageResources;
    }
    public void setActualWordsList(ArrayList<Integer> actualWordsList) {

        this.actualWordsList = actualWordsList;
    }
    public void setHintsList(ArrayList<Integer> hintsList) {

        this.hintsList = hintsList;
    }
    public void setAudioList(ArrayList<Integer> audioList) {
        this.audioList = audioList;
    }
    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
    /**
     * When true, a revealed cell replaces its hint image with the actualWordsList entry at the
     * same position.
     */
    public void setChangeHint(boolean changeHint) {
        this.changeHint = changeHint;
    }
    /**
     * When true, a revealed drop layout gets changableBackground as its background.
     */
    public void setFillBackground(boolean fillBackground) {
        this.fillBackground = fillBackground;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayoutToInflate must have been called, since the layout id is read here.
        View view = inflater.inflate(layoutToInflate, container, false);
        // The hosting activity must be a MainFragmentManager; any other activity fails this cast.
        mainFragmentManager = (MainFragmentManager) getActivity();
        commonFunctionality = mainFragmentManager.getUtil();
        // Game state starts fresh on each view creation: all wins, zero score, and a new id list,
        // so repeated creation never appends the ids twice.
        allWins = true;
        leftImageIdList = new ArrayList<>();
        row1Cells = new ArrayList<>();row2Cells = new ArrayList<>();row3Cells = new ArrayList<>();
        row4Cells = new ArrayList<>();row5Cells = new ArrayList<>();column1Cells = new ArrayList<>();
        column2Cells = new ArrayList<>();column3Cells = new ArrayList<>();column4Cells = new ArrayList<>();
        column5Cells = new ArrayList<>();mainDiagonalCells = new ArrayList<>();antiDiagonalCells = new ArrayList<>();

        rootLayout = view.findViewById(R.id.rootLayout);
        // The root layout also listens for drags, so a drop outside every cell is seen and the
        // image is sent back without a penalty.
        rootLayout.setOnDragListener(new MyDragListener());
        dragLayouts = new ArrayList<>();
        addedDragLayouts = new ArrayList<>();
        instructionButton = view.findViewById(R.id.instruct);
        instructionButton.setOnClickListener(this);
        scoreTextView = view.findViewById(R.id.scoretextval);
        score = 0;noOfWins = 0;
        scoreTextView.setText(Integer.valueOf(score).toString());
        // The four id arrays are positionally paired: position i links left image i, drop layout
        // i, right image i and hint i.
        leftImageIdsMain= new int[]{R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.img5,
                R.id.img6,R.id.img7,R.id.img8,R.id.img9,R.id.img10,R.id.img11,R.id.img12,R.id.img13,R.id.img14,
                R.id.img15,R.id.img16,R.id.img17,R.id.img18,R.id.img19,R.id.img20,R.id.img21,R.id.img22,R.id.img23,R.id.img24,R.id.img25};
        dragLayoutIdsMain= new int[]{R.id.dragLayout1,R.id.dragLayout2,R.id.dragLayout3,R.id.dragLayout4,R.id.dragLayout5,
                R.id.dragLayout6,R.id.dragLayout7,R.id.dragLayout8,R.id.dragLayout9,R.id.dragLayout10,R.id.dragLayout11,R.id.dragLayout12,R.id.dragLayout13,
                R.id.dragLayout14,R.id.dragLayout15,R.id.dragLayout16,R.id.dragLayout17,R.id.dragLayout18,R.id.dragLayout19,R.id.dragLayout20,R.id.dragLayout21,
                R.id.dragLayout22,R.id.dragLayout23,R.id.dragLayout24,R.id.dragLayout25};
        int[] rightImageIdsMain= new int[]{R.id.rightimg1,R.id.rightimg2,R.id.rightimg3,R.id.rightimg4,R.id.rightimg5,
                R.id.rightimg6,R.id.rightimg7,R.id.rightimg8,R.id.rightimg9,R.id.rightimg10,R.id.rightimg11,R.id.rightimg12,R.id.rightimg13,R.id.rightimg14,
                R.id.rightimg15,R.id.rightimg16,R.id.rightimg17,R.id.rightimg18,R.id.rightimg19,R.id.rightimg20,R.id.rightimg21,R.id.rightimg22,R.id.rightimg23,R.id.rightimg24,R.id.rightimg25};
        int[] hintImageIdsMain= new int[]{R.id.righttext1,R.id.righttext2,R.id.righttext3,R.id.righttext4,R.id.righttext5,
                R.id.righttext6,R.id.righttext7,R.id.righttext8,R.id.righttext9,R.id.righttext10,R.id.righttext11,R.id.righttext12,R.id.righttext13,R.id.righttext14,
                R.id.righttext15,R.id.righttext16,R.id.righttext17,R.id.righttext18,R.id.righttext19,R.id.righttext20,R.id.righttext21,R.id.righttext22,R.id.righttext23,R.id.righttext24,R.id.righttext25};
        // The twelve result images stay hidden until gameCompleted shows them all together.
        int[] resultImageIds=new int[]{R.id.resImg1,R.id.resImg2,R.id.resImg3,R.id.resImg4,R.id.resImg5,R.id.resImg6,R.id.resImg7,R.id.resImg8,R.id.resImg9,R.id.resImg10,R.id.resImg11,R.id.resImg12};
        int imageResourcsSize=imageResources.size();
        // Views are bound only for 10, 15 or 25 images; for any other size the view lists stay
        // unset.
        if(imageResourcsSize==10||imageResourcsSize==15||imageResourcsSize==25) {
            initializeAllResources(view, commonFunctionality, leftImageIdsMain, dragLayoutIdsMain, rightImageIdsMain, hintImageIdsMain,resultImageIds);
        }
        // false selects the shuffled placement pass; the reveal pass (true) runs per cell from a
        // successful drop.
        setDataToAllResources(false);

        // The header and footer belong to the activity, so they are reset and reconfigured each
        // time this game's view is created.
        header = mainFragmentManager.getHeader();
        header.resetAll();
        header.setBackgroundUri(changableImage);
        footer = mainFragmentManager.getFooter();
        footer.resetAll();
        // Both launcher branches set the same button visibility and differ only in disabling the
        // tell-me-more button for main tags 1 and 11.
        if(mainFragmentManager.isInitiatedFromLauncher()){
            LoadScreen objLoadScreen = mainFragmentManager.getObjLoadScreen();
            if(objLoadScreen.getMainTag()==1||objLoadScreen.getMainTag()==11){
                footer.disableTellMeMoreButton(true);
                footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE,View.VISIBLE,View.VISIBLE, View.INVISIBLE);
            } else {
                footer.disableTellMeMoreButton(false);
                footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE,View.VISIBLE,View.VISIBLE, View.INVISIBLE);
            }
        } else {
            footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE,View.VISIBLE,View.VISIBLE, View.INVISIBLE);
        }
        return view;
    }

    private void initializeAllResources(View view, CommonFunctionality util, int[] leftImageIds, int[] dragLayoutIds, int[] rightImageIds, int[] hintImagesIds, int[] resultImageIds){
        resultImageviewsList=util.initializeImageViews(view,resultImageIds);
        leftImageList = util.initializeImageViews(view, leftImageIds);
        // Routes touches on the left images to onTouch, which starts the drag.
        util.setOnTouchListenersForImageViews(leftImageList, this);
        dragLayouts = util.initializeRelativeLayouts(view, dragLayoutIds);
        // All drop layouts share one MyDragListener instance; the root layout has its own.
        util.setOnDragListenersForRelativeLayout(dragLayouts, new MyDragListener());
        // In audio mode the drop layouts are also clickable boxes whose click plays a sound
        // through onClick.
        if(audioList!=null) {
            util.setOnClickListenerForRelativeLayout(dragLayouts, this);
            for(RelativeLayout temp: dragLayouts){
                temp.setBackgroundResource(R.drawable.bhavnornalbox);
            }
        }
        rightImageList = util.initializeImageViews(view, rightImageIds);
        // Hint views are bound and shown only with no audio and a hint list; in other modes
        // hintImageList stays null and fillDragLayout passes null.
        if(audioList==null && hintsList!=null) {
            hintImageList = util.initializeImageViews(view, hintImagesIds);
            for(ImageView temp: hintImageList){
                temp.setVisibility(View.VISIBLE);
            }
        }

        // setContent uses this list to map a touched view's id back to its position.
        for (int temp : leftImageIds) {
            leftImageIdList.add(temp);
        }
    }
    /**
     * Only the false branch does work here; passing true does nothing.
     */
    private void setDataToAllResources(boolean addBackGrounds) {
        if(!addBackGrounds) {
            // indexOf returns the first match, so duplicate resources repeat an index: for [a, b,
            // a] the passes fill positions 0, 1 and 0, and position 2 is never labeled.
            for (int temp : imageResources) {
                fillDragLayout(imageResources.indexOf(temp),addBackGrounds);
            }
        }
    }
    // Hint images are optional; without bound hint views null is passed, and no hint is set.
    private  void fillDragLayout(int dragLayOutIndex,boolean addBackGrounds){
        // Arguments are evaluated left to right, so a null hintImageList throws before
        // getRandomLayout runs, and the retry in the catch consumes only one random pick.
        try {
            if(addBackGrounds)
                setResultImage(dragLayouts.get(dragLayOutIndex), rightImageList.get(dragLayOutIndex),hintImageList.get(dragLayOutIndex), dragLayOutIndex);
            else
                setResources(dragLayouts.get(dragLayOutIndex), leftImageList.get(dragLayOutIndex),hintImageList.get(dragLayOutIndex), dragLayOutIndex,getRandomLayout());
        } catch (NullPointerException exception)
        {
            if(addBackGrounds)
                setResultImage(dragLayouts.get(dragLayOutIndex), rightImageList.get(dragLayOutIndex),null, dragLayOutIndex);
            else
                setResources(dragLayouts.get(dragLayOutIndex), leftImageList.get(dragLayOutIndex),null, dragLayOutIndex,getRandomLayout());
        }
    }
    // Picks a drag layout index not used yet, or 0 once all are taken.
    private int getRandomLayout() {
        Random random = new Random();
        int dragLayoutNo = 0;
        boolean done = false;
        // When every layout has been picked, the loop is skipped and 0 is returned; otherwise at
        // least one unpicked layout exists, so the loop ends.
        if(addedDragLayouts.size() != dragLayouts.size()){
            while (!done){
                // Picks are retried until an unused layout comes up, so late picks can take many
                // draws: with one of 25 layouts left, each draw hits it with probability 1/25.
                dragLayoutNo = random.nextInt(dragLayouts.size());
                if(!addedDragLayouts.contains(dragLayouts.get(dragLayoutNo))){
                    addedDragLayouts.add(dragLayouts.get(dragLayoutNo));
                    done = true;
                }
            }
        }
        Log.d(TAG, "dragLayout"+dragLayoutNo);
        return dragLayoutNo;
    }
    private void setResources( RelativeLayout relativeLayout, ImageView image,ImageView hintImage, int index, int dragLayOutIndex) {
        // The left image shows the randomly picked image and carries its id as content
        // description, while the drop layout is labeled with imageResources[index]; a drop matches
        // when the pick equals the layout's own position.
        int imageContent = imageResources.get(dragLayOutIndex);
        image.setImageResource(imageContent);
        image.setContentDescription(String.valueOf(imageContent));
        if(hintsList!=null&&hintImage!=null)
        hintImage.setImageResource(hintsList.get(index));
        relativeLayout.setContentDescription(imageResources.get(index).toString());
    }

    private void setResultImage(RelativeLayout relativeLayout, ImageView image, ImageView hintImage,  int index){
        if(fillBackground)
        relativeLayout.setBackgroundResource(changableBackground);
        // The layout's content description holds a drawable id as a decimal string (from
        // setResources); it is parsed back to find its position in imageResources.
        String contDescrip = relativeLayout.getContentDescription().toString();
        // A description that is not in the list gives -1, and the get calls below then throw.
        int orderIndex = imageResources.indexOf(Integer.valueOf(contDescrip));
        Log.d(TAG, "set result Image " + imageResources.get(orderIndex));
        image.setImageResource(imageResources.get(orderIndex));
        if(changeHint&&actualWordsList!=null&&hintImage!=null)

            hintImage.setImageResource(actualWordsList.get(orderIndex));
        // The layout's view tag must be a numeric string, or Integer.valueOf throws
        // NumberFormatException; a tag outside 1 to 25 reveals the cell with no line tracking.
        layoutTag = Integer.valueOf(relativeLayout.getTag().toString());
        // Tags 1-25 form a 5x5 grid; record the cell in its row, column and diagonal(s).
        switch (layoutTag){
            case 1:
                noticeChangeR1(layoutTag);
                noticeChangeC1(layoutTag);
                noticeChangeCr1(layoutTag);
                break;
            case 2:
                noticeChangeR1(layoutTag);
                noticeChangeC2(layoutTag);
                break;
            case 3:
                noticeChangeR1(layoutTag);
                noticeChangeC3(layoutTag);
                break;
            case 4:
                noticeChangeR1(layoutTag);
                noticeChangeC4(layoutTag);
                break;
            case 5:
                noticeChangeR1(layoutTag);
                noticeChangeC5(layoutTag);
                noticeChangeCr2(layoutTag);
                break;
            case 6:
                noticeChangeR2(layoutTag);
                noticeChangeC1(layoutTag);
                break;
            case 7:
                noticeChangeR2(layoutTag);
                noticeChangeC2(layoutTag);
                noticeChangeCr1(layoutTag);
                break;
            case 8:
                noticeChangeR2(layoutTag);
                noticeChangeC3(layoutTag);
                break;
            case 9:
                noticeChangeR2(layoutTag);
                noticeChangeC4(layoutTag);
                noticeChangeCr2(layoutTag);
                break;
            case 10:
                noticeChangeR2(layoutTag);
                noticeChangeC5(layoutTag);
                break;
            case 11:
                noticeChangeR3(layoutTag);
                noticeChangeC1(layoutTag);
                break;
            case 12:
                noticeChangeR3(layoutTag);
                noticeChangeC2(layoutTag);
                break;
            case 13:
                noticeChangeR3(layoutTag);
                noticeChangeC3(layoutTag);
                noticeChangeCr1(layoutTag);
                noticeChangeCr2(layoutTag);
                break;
            case 14:
                noticeChangeR3(layoutTag);
                noticeChangeC4(layoutTag);
                break;
            case 15:
                noticeChangeR3(layoutTag);
                noticeChangeC5(layoutTag);
                break;
            case 16:
                noticeChangeR4(layoutTag);
                noticeChangeC1(layoutTag);
                break;
            case 17:
                noticeChangeR4(layoutTag);
                noticeChangeC2(layoutTag);
                noticeChangeCr2(layoutTag);
                break;
            case 18:
                noticeChangeR4(layoutTag);
                noticeChangeC3(layoutTag);
                break;
            case 19:
                noticeChangeR4(layoutTag);
                noticeChangeC4(layoutTag);
                noticeChangeCr1(layoutTag);
                break;
            case 20:
                noticeChangeR4(layoutTag);
                noticeChangeC5(layoutTag);
                break;
            case 21:
                noticeChangeR5(layoutTag);
                noticeChangeC1(layoutTag);
                noticeChangeCr2(layoutTag);
                break;
            case 22:
                noticeChangeR5(layoutTag);
                noticeChangeC2(layoutTag);
                break;
            case 23:
                noticeChangeR5(layoutTag);
                noticeChangeC3(layoutTag);
                break;
            case 24:
                noticeChangeR5(layoutTag);
                noticeChangeC4(layoutTag);
                break;
            case 25:
                noticeChangeR5(layoutTag);
                noticeChangeC5(layoutTag);
                noticeChangeCr1(layoutTag);
                break;
        }
    }
    // Each noticeChange method highlights its line once all five cells are filled.
    private void noticeChangeR1(int resultLayoutTag){
        row1Cells.add(resultLayoutTag);
        if(row1Cells.size()==5){
            for(loopIndex=0;loopIndex<row1Cells.size();loopIndex++) {
                dragLayouts.get(loopIndex).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    /**
     * Tag minus one gives the list position: row two's tags 6 to 10 highlight dragLayouts 5 to 9.
     */
    private void noticeChangeR2(int resultLayoutTag){
        row2Cells.add(resultLayoutTag);
        if(row2Cells.size()==5){
            for(loopIndex=0;loopIndex<row2Cells.size();loopIndex++) {
                dragLayouts.get((row2Cells.get(loopIndex)-1)).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeR3(int resultLayoutTag){
        row3Cells.add(resultLayoutTag);
        if(row3Cells.size()==5){
            for(loopIndex=0;loopIndex<row3Cells.size();loopIndex++) {
                dragLayouts.get((row3Cells.get(loopIndex)-1)).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeR4(int resultLayoutTag){
        row4Cells.add(resultLayoutTag);
        if(row4Cells.size()==5){
            for(loopIndex=0;loopIndex<row4Cells.size();loopIndex++) {
                dragLayouts.get(row4Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeR5(int resultLayoutTag){
        row5Cells.add(resultLayoutTag);
        if(row5Cells.size()==5){
            for(loopIndex=0;loopIndex<row5Cells.size();loopIndex++) {
                dragLayouts.get(row5Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeC1(int resultLayoutTag){
        column1Cells.add(resultLayoutTag);
        if(column1Cells.size()==5){
            for(loopIndex=0;loopIndex<column1Cells.size();loopIndex++) {
                dragLayouts.get(column1Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeC2(int resultLayoutTag){
        column2Cells.add(resultLayoutTag);
        if(column2Cells.size()==5){
            for(loopIndex=0;loopIndex<column2Cells.size();loopIndex++) {
                dragLayouts.get(column2Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeC3(int resultLayoutTag){
        column3Cells.add(resultLayoutTag);
        if(column3Cells.size()==5){
            for(loopIndex=0;loopIndex<column3Cells.size();loopIndex++) {
                dragLayouts.get(column3Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    private void noticeChangeC4(int resultLayoutTag){
        column4Cells.add(resultLayoutTag);
        if(column4Cells.size()==5){
            for(loopIndex=0;loopIndex<column4Cells.size();loopIndex++) {
                dragLayouts.get(column4Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }

        }
    }
    private void noticeChangeC5(int resultLayoutTag){
        column5Cells.add(resultLayoutTag);
        if(column5Cells.size()==5){
            for(loopIndex=0;loopIndex<column5Cells.size();loopIndex++) {
                dragLayouts.get(column5Cells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    /**
     * Main diagonal tags are 1, 7, 13, 19 and 25; cell 13 is counted on both diagonals.
     */
    private void noticeChangeCr1(int resultLayoutTag){
        mainDiagonalCells.add(resultLayoutTag);
        if(mainDiagonalCells.size()==5){
            for(loopIndex=0;loopIndex<mainDiagonalCells.size();loopIndex++) {
                dragLayouts.get(mainDiagonalCells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    /**
     * Anti-diagonal tags are 5, 9, 13, 17 and 21, matching the switch cases that call this method.
     */
    private void noticeChangeCr2(int resultLayoutTag){
        antiDiagonalCells.add(resultLayoutTag);
        if(antiDiagonalCells.size()==5){
            for(loopIndex=0;loopIndex<antiDiagonalCells.size();loopIndex++) {
                dragLayouts.get(antiDiagonalCells.get(loopIndex)-1).setBackgroundResource(R.drawable.samsvayacell);
            }
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN acts; the other cases only log, because once the drag starts its events
        // go to the drag listeners.
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "Action down");
                activeView_X = motionEvent.getX();
                activeView_Y = motionEvent.getY();
                image_DroppedInside = false;
                // The touched view is passed as local state and as the shadow source; setContent
                // supplies the ClipData that the drop reads.
                view.startDrag(setContent(view), new View.DragShadowBuilder(view), view, 0);
                // The original is hidden so only the shadow moves; it reappears on DRAG_ENDED
                // without a drop, at the end of the return animation, or stays GONE after a match.
                view.setVisibility(View.INVISIBLE);
                activeView = view;
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Action up");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "Action move");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "Action cancel");
                break;
            default:
                break;
        }
        // Returning false does not consume the event.
        return false;
    }
    /**
     * One listener class handles both the root layout and the drop layouts; v tells them apart.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    Log.d(TAG, "DragStarted");
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d(TAG, "drag Exited");
                    // After a drop the image animates back from the exit point; without a drop,
                    // only exits from the root layout animate, not exits from a drop layout.
                    if (image_DroppedInside) {
                        image_DroppedInside = false;
                        translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
                    } else if (!dragLayouts.contains(v)) {
                        translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
                    }
                    break;
                case DragEvent.ACTION_DROP:
                    Log.d(TAG, "Dropped");
                    image_DroppedInside = true;
                    // The clip text is only logged; matching relies on the two content
                    // descriptions.
                    CharSequence dataObtained = event.getClipData().getItemAt(0).getText();
                    Log.d(TAG, "Action drop " + dataObtained + " " + v.getContentDescription());
                    // The dragged image's description (the id shown on it) must equal the target
                    // layout's label, imageResources[position].
                    if (activeView.getContentDescription().toString().equals(v.getContentDescription())) {
                        String index = v.getContentDescription().toString();
                        Log.d(TAG, "index of selected item" + imageResources.indexOf(index));
                        // A matched image is removed from layout so it cannot be dragged again.
                        activeView.setVisibility(View.GONE);
                        // Passing true makes fillDragLayout show the result image instead of shuffling
                        // again.
                        fillDragLayout(dragLayouts.indexOf(v),true);
                        noOfWins++;
                        // noOfWins is incremented before gameWon, which compares it to the image
                        // count.
                        gameWon();
                    } else {
                        Log.d(TAG, " game lost");
                        translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
                        // A miss on the root layout only sends the image back; a miss on a drop
                        // layout also costs points.
                        if (!(v == rootLayout))
                            gameLost();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // DRAG_ENDED reaches every listener that accepted the drag, so with no drop
                    // the dragged image is made visible again here.
                    if (!image_DroppedInside) {
                        Log.d(TAG, "drag ended");
                        activeView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning true for ACTION_DRAG_STARTED is what keeps these views receiving the later
            // drag events.
            return true;
        }
    }
    private void translateView(final float start_X, final float start_Y, final float end_X, final float end_Y, final View view) {
        // createTranslateAnimation sets 500 ms, and the call below overrides it. The move back to the
        // touch point lasts 100 ms.
        Animation translateAnimation = createTranslateAnimation(start_X,end_X,start_Y,end_Y);
        // Clearing any running animation first keeps two return animations from overlapping on the
        // same view.
        view.clearAnimation();
        translateAnimation.setDuration(100);
        view.setAnimation(translateAnimation);

        Log.d(TAG, "start_X" + start_X + " start_Y " + start_Y + " end_X" + end_X + " end_Y" + end_Y);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "animation started");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "animation end");
                // The image is shown only after it has animated back to its start.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }
    private TranslateAnimation createTranslateAnimation(float start_X, float end_X, float start_Y, float end_Y){
        // The TranslateAnimation moves from the drop coordinates to the saved touch point, by
        // default over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(start_X, end_X, start_Y, end_Y);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }
    private ClipData setContent(View view) {
        int leftImageId = view.getId();
        Log.d(TAG, "View Id" + leftImageId);
        // The id is boxed to Integer for indexOf; a view that is not a left image gives -1, and
        // get then throws.
        int leftIndex =leftImageIdList.indexOf(view.getId());
        String contd = imageResources.get(leftIndex).toString();
        // The same string is used as both the clip label and the clip text.
        return ClipData.newPlainText(contd, contd);
    }
    @Override
    public void onClick(View view) {
        int dragLayoutIndex;
        if(view.getId()==R.id.instruct){
            InstructionsDialog showInst = new InstructionsDialog(getActivity());
            showInst.setTextViewString(instruction);
            showInst.setCancelable(false);
            showInst.show();
        }else if((dragLayoutIndex=Arrays.binarySearch(dragLayoutIdsMain,view.getId()))!=-1&& audioList!=null){
            int indexOfView = dragLayouts.indexOf(addedDragLayouts.get(dragLayoutIndex));
            int audioResource = audioList.get(indexOfView);
            commonFunctionality.playAudio(mainFragmentManager,String.valueOf(audioResource));
        }
    }
    private void gameWon(){
        playSound(R.raw.right);
        // Each match adds 4: ten images with no misses end at 40.
        score = score + 4;
        scoreTextView.setText(Integer.valueOf(score).toString());
        // The game completes only when the win count equals the number of images.
        if(noOfWins==imageResources.size()){
            gameCompleted();
        }
    }
    private void gameLost(){
        // The activity learns of a miss at once; gameCompleted reports only the all-wins case.
        allWins = false;
        mainFragmentManager.setAllWins(allWins);
        playSound(R.raw.wrong );
        // Each miss on a drop layout subtracts 2 with no lower bound: ten matches and two misses
        // give 40 - 4 = 36, and early misses can push the score below zero.
        score = score - 2;
        scoreTextView.setText(Integer.valueOf(score).toString());
    }
    private void gameCompleted(){
        if(allWins)
            mainFragmentManager.setAllWins(allWins);
        Log.d("footrview",""+footer.getView());
        // Header and footer buttons stay disabled until the Handler receives message 0 after the
        // timer.
        footer.disableClickForButtons(true);
        header.disableClickForButtons(true);
        for(int temp=0;temp<resultImageviewsList.size();temp++) {
            resultImageviewsList.get(temp).setVisibility(View.VISIBLE);
            resultImageviewsList.get(temp).setBackgroundResource(R.drawable.samsresult);
        }

        // The task runs on the Timer's background thread 6000 ms later; the message to handler
        // brings the re-enabling back onto the handler's looper.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainFragmentManager.setScore(score);
                mainFragmentManager.removeDragAndDrop();
                mainFragmentManager.addScoreDisplay();
                handler.sendEmptyMessage(0);
            }
        }, 6000);

    }
    private void playSound(int id){
        // Each sound gets a new player; only the latest is kept in the field, and each player
        // releases itself when playback completes.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The raw resource is addressed through an android.resource URI built from the package
            // name and the resource id.
            mediaPlayer.setDataSource(getActivity(), Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + id));
            // prepare is synchronous, so the sound is ready before start is called.
            mediaPlayer.prepare();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (SecurityException e){
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // isPlaying throws IllegalStateException on a player already released by its
            // completion listener; the catch drops that reference.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }
    }

    // Re-enables header and footer buttons once the score screen is shown.
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is sent only by the end-of-game timer task.
            if(msg.what==0){
                footer.disableClickForButtons(false);
                header.disableClickForButtons(false);
            }
            return false;
        }
    });
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player stopped in onPause never completes, so it is released here, and a pending
        // end of game is dropped with the screen.
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (timer != null)
            timer.cancel();
        // The score is reset and its view cleared with the fragment.
        score=0;
        scoreTextView.setText(""+score);
    }
    private void releaseLayoutsWithDragListener(View layout){
        if(layout!=null)
            layout.setOnDragListener(null);
    }
    /**
     * Hands each bound image view to commonFunctionality's release helper and clears the drag
     * listeners on the drop layouts and the root; the null checks cover lists that
     * initializeAllResources never set.
     */
    public void releaseAllResources(){
        if(leftImageList!=null)
            for(ImageView temp: leftImageList)
                commonFunctionality.releaseImageViewsWithOnTouchListener(temp);
        if(rightImageList!=null)
            for(ImageView temp: rightImageList)
                commonFunctionality.releaseImageViewsWithOnTouchListener(temp);
        // hintImageList is set only in hint mode, with no audio list and a hint list present.
        if(hintImageList!=null)
            for(ImageView temp: hintImageList)
                commonFunctionality.releaseImageViewsWithOnTouchListener(temp);
        if(dragLayouts!=null)
            for(View temp: dragLayouts)
                releaseLayoutsWithDragListener(temp);
        if(resultImageviewsList!=null)
            for(ImageView temp: resultImageviewsList)
                commonFunctionality.releaseImageViewsWithOnTouchListener(temp);
        releaseLayoutsWithDragListener(rootLayout);
    }
}
