/*
 * Configures this topic's lesson screens, a drag-and-drop game and a tell-me-more pager. It copies
 * resource ids out of resource arrays into lists and hands them, together with feature flags, to
 * objects that the MainFragmentManager host provides. load picks a lesson by subTag: tags 0 to 4
 * set image, video and audio lists with mixed mode and factor 5, and tags 5 to 9 set image and
 * audio lists with the video view hidden. Every path fills its target completely before asking the
 * host to add it. One shared instance is reached through getInstance.
 */
package com.calrolin.maintopics.Samsvaya;

import android.content.res.TypedArray;
import android.util.Log;

import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.frameworkfragments.Samsvaya.DragandDrop;
import com.calrolin.frameworkfragments.Samsvaya.LearnWordFramwork;
import com.calrolin.frameworkfragments.Samsvaya.TellMeMore;
import com.calrolin.samsvaya.R;

import java.util.ArrayList;

public class Samsvaya {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process, since it
     * holds no per-screen state.
     */
    private static Samsvaya samsvaya;

    public static Samsvaya getInstance() {
        if (samsvaya == null) {
            samsvaya = new Samsvaya();
        }
        return samsvaya;
    }

    /**
     * refreshFragments runs first for any subTag; a value outside 0 to 9 matches no case, so
     * nothing is configured or added.
     */
    public void load(int subTag, MainFragmentManager mainFragmentManager) {
        mainFragmentManager.refreshFragments();
        LearnWordFramwork learnWordFramewwork = mainFragmentManager.getLearnWordFramework();
        switch (subTag) {
            // Cases 0 to 4 differ only in heading and arrays: the video-aware setResources
            // overload, factor 5, and the eight-flag setFeatures with the image on the right and
            // the next-set button hidden and isMixed true.
            case 0:
                learnWordFramewwork.setChangableImage(R.drawable.heading1);
                setResources(mainFragmentManager, null, learnWordFramewwork, R.array.SamsvayaLesson1Images,
                        R.array.SamsvayaLesson1Videos, R.array.SamsvayaLesson1HindiAudio, R.array.SamsvayaLesson1EnglishAudio,
                        R.array.SamsvayaLesson1EnglishStringResources);
                learnWordFramewwork.setFactor(5);
                setFeatures(false, true, false, false, true, false, false, true, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                // Added only after every setter has run, so the screen reads its final lists and
                // flags.
                mainFragmentManager.addLearnWordFramework();
                break;

            case 1:
                learnWordFramewwork.setChangableImage(R.drawable.heading2);
                setResources(mainFragmentManager, null, learnWordFramewwork, R.array.SamsvayaLesson2Images,
                        R.array.SamsvayaLesson2Videos, R.array.SamsvayaLesson2HindiAudio, R.array.SamsvayaLesson2EnglishAudio,
                        R.array.SamsvayaLesson2EnglishStringResources);
                learnWordFramewwork.setFactor(5);
                setFeatures(false, true, false, false, true, false, false, true, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 2:
                learnWordFramewwork.setChangableImage(R.drawable.heading3);
                setResources(mainFragmentManager, null, learnWordFramewwork, R.array.SamsvayaLesson3Images,
                        R.array.SamsvayaLesson3Videos, R.array.SamsvayaLesson3HindiAudio, R.array.SamsvayaLesson3EnglishAudio,
                        R.array.SamsvayaLesson3EnglishStringResources);
                learnWordFramewwork.setFactor(5);
                setFeatures(false, true, false, false, true, false, false, true, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 3:
                learnWordFramewwork.setChangableImage(R.drawable.heading4);
                setResources(mainFragmentManager, null, learnWordFramewwork, R.array.SamsvayaLesson4Images,
                        R.array.SamsvayaLesson4Videos, R.array.SamsvayaLesson4HindiAudio, R.array.SamsvayaLesson4EnglishAudio,
                        R.array.SamsvayaLesson4EnglishStringResources);
                learnWordFramewwork.setFactor(5);
                setFeatures(false, true, false, false, true, false, false, true, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 4:
                learnWordFramewwork.setChangableImage(R.drawable.heading5);
                setResources(mainFragmentManager, null, learnWordFramewwork, R.array.SamsvayaLesson5Images,
                        R.array.SamsvayaLesson5Videos, R.array.SamsvayaLesson5HindiAudio, R.array.SamsvayaLesson5EnglishAudio,
                        R.array.SamsvayaLesson5EnglishStringResources);
                learnWordFramewwork.setFactor(5);
                setFeatures(false, true, false, false, true, false, false, true, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            // Cases 5 to 9 use the image-only setResources overload with no video list, and the
            // seven-flag setFeatures, which hides the next-set button and the video view and
            // leaves isMixed false.
            case 5:
                learnWordFramewwork.setChangableImage(R.drawable.heading6);
                setResources(R.array.SamsvayaLesson6Images, R.array.SamsvayaLesson6HindiAudio, R.array.SamsvayaLesson6EnglishAudio,
                        R.array.SamsvayaLesson6EnglishStringResources, learnWordFramewwork, mainFragmentManager, null);
                setFeatures(false, false, false, false, true, true, false, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 6:
                learnWordFramewwork.setChangableImage(R.drawable.heading7);
                setResources(R.array.SamsvayaLesson7Images, R.array.SamsvayaLesson7HindiAudio, R.array.SamsvayaLesson7EnglishAudio,
                        R.array.SamsvayaLesson7EnglishStringResources, learnWordFramewwork, mainFragmentManager, null);
                setFeatures(false, false, false, false, true, true, false, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 7:
                learnWordFramewwork.setChangableImage(R.drawable.heading8);
                setResources(R.array.SamsvayaLesson8Images, R.array.SamsvayaLesson8HindiAudio, R.array.SamsvayaLesson8EnglishAudio,
                        R.array.SamsvayaLesson8EnglishStringResources, learnWordFramewwork, mainFragmentManager, null);
                setFeatures(false, false, false, false, true, true, false, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 8:
                learnWordFramewwork.setChangableImage(R.drawable.heading9);
                setResources(R.array.SamsvayaLesson9Images, R.array.SamsvayaLesson9HindiAudio, R.array.SamsvayaLesson9EnglishAudio,
                        R.array.SamsvayaLesson9EnglishStringResources, learnWordFramewwork, mainFragmentManager, null);
                setFeatures(false, false, false, false, true, true, false, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

            case 9:
                learnWordFramewwork.setChangableImage(R.drawable.heading10);
                setResources(R.array.SamsvayaLesson10Images, R.array.SamsvayaLesson10HindiAudio, R.array.SamsvayaLesson10EnglishAudio,
                        R.array.SamsvayaLesson10EnglishStringResources, learnWordFramewwork, mainFragmentManager, null);
                setFeatures(false, false, false, false, true, true, false, learnWordFramewwork);
                learnWordFramewwork.setInstructionDialogText(mainFragmentManager.getResources().getString(R.string.ekavachanamu));
                mainFragmentManager.addLearnWordFramework();
                break;

        }
    }

    /* Initialize game 1 */
    public void gameOne(MainFragmentManager mainFragmentManager, TypedArray audios) {
        // resetAllLists runs before the lists are set, so its effect comes first and does not undo
        // the lists assigned below.
        mainFragmentManager.getDragAndDrop().setChangableImage(R.drawable.heading11);
        mainFragmentManager.getDragAndDrop().setChangableBackground(R.drawable.samsyaayabg);
        mainFragmentManager.getDragAndDrop().resetAllLists();
        // Passing 0 for actualHints and answer skips those two lists, so only the left-side images
        // and hints are set for this game.
        setResourcesForDragAndDrop(mainFragmentManager, audios, R.array.Samsvayagameleftsideimageres, R.array.Samsvayagamehintres, 0, 0,
                mainFragmentManager.getResources().getString(R.string.samsvayagame), R.layout.samsvyagame, true);
        mainFragmentManager.addDragAndDrop();
    }

    /* Initialize TellMeMore */
    public void tellMeMoreOne(MainFragmentManager mainFragmentManager, TypedArray type, TellMeMore tellMeMore) {
        // The list is set before addTellMeMore because TellMeMore reads its resources when its
        // view is created and throws if they are missing.
        setTellMeMoreResources(R.array.Samstell1, tellMeMore, type, mainFragmentManager);
        mainFragmentManager.addTellMeMore();
    }


    public void setResources(MainFragmentManager mainFragmentManager, TypedArray type, LearnWordFramwork learnWordFramework, int imageResources, int videoResources, int audioResources, int englishAudioResources, int words) {
        // Each array id is read into a list of resource ids in array order; the five lists are
        // expected to line up by index, one entry per word.
        learnWordFramework.setWordResources(storeInList(getTypedArray(mainFragmentManager, imageResources)));
        learnWordFramework.setWordVideoResources(storeInList(getTypedArray(mainFragmentManager, videoResources)));
        learnWordFramework.setAudioResources(storeInList(getTypedArray(mainFragmentManager, audioResources)));
        learnWordFramework.setEnglishAudioResources(storeInList(getTypedArray(mainFragmentManager, englishAudioResources)));

        TypedArray englishWords = getTypedArray(mainFragmentManager, words);
        learnWordFramework.setEnglishStringResources(storeInList(englishWords));
        // Only the array of words is recycled here; any recycle call must come after storeInList
        // has copied the ids out.
        englishWords.recycle();
    }

    public void setResources(int imageResources, int audioResources, int englishAudioResources, int words,
                             LearnWordFramwork learnWordFramework, MainFragmentManager mainFragmentManager, TypedArray type) {
        // Sets images through setImageResources rather than setWordResources and sets no video
        // list, matching the lessons that hide the video view.
        learnWordFramework.setImageResources(storeInList(getTypedArray(mainFragmentManager, imageResources)));
        learnWordFramework.setAudioResources(storeInList(getTypedArray(mainFragmentManager, audioResources)));
        learnWordFramework.setEnglishAudioResources(storeInList(getTypedArray(mainFragmentManager, englishAudioResources)));
        TypedArray englishWords = getTypedArray(mainFragmentManager, words);
        learnWordFramework.setEnglishStringResources(storeInList(englishWords));
        englishWords.recycle();
    }

    public void setFeatures(boolean hideInstructionButton, boolean hideImageOnRight, boolean hideTranslateText, boolean vertical, boolean hideNextSetButton,
                            boolean hideShowVideoView, boolean hideColumnTwoLayout, boolean isMixed,
                            LearnWordFramwork learnWordFramework) {
        // The flags are applied one to one; for example, case 0's call sets hideImageOnRight,
        // hideNextSet and mixed to true and all other flags to false.
        learnWordFramework.setHideInstrunctionButton(hideInstructionButton);
        learnWordFramework.setHideImageOnRight(hideImageOnRight);
        learnWordFramework.setHideTranslateInEnglish(hideTranslateText);
        learnWordFramework.setVertical(vertical);
        learnWordFramework.setHideNextSet(hideNextSetButton);
        learnWordFramework.setHideShowVideoView(hideShowVideoView);
        learnWordFramework.setHideColumnTwoLayout(hideColumnTwoLayout);
        learnWordFramework.setMixed(isMixed);
    }


    public void setFeatures(boolean hideInstructionButton, boolean hideImageOnRight, boolean hideTranslateText, boolean vertical,
                            boolean hideNextSetButton, boolean hideShowVideoView, boolean hideColumnTwoLayout,
                            LearnWordFramwork learnWordFramework) {
        // Same as the eight-flag version with isMixed fixed at false.
        setFeatures(hideInstructionButton, hideImageOnRight, hideTranslateText, vertical, hideNextSetButton, hideShowVideoView, hideColumnTwoLayout, false, learnWordFramework);
    }

    public TypedArray getTypedArray(MainFragmentManager mainFragmentManager, int resource) {
        // obtainTypedArray throws Resources.NotFoundException for an unknown id; the returned
        // array should be recycled by the caller once its values are read.
        return mainFragmentManager.getResources().obtainTypedArray(resource);
    }


    /**
     * Copies every entry's resource id into a new list, keeping array order; an empty array gives
     * an empty list.
     */
    public ArrayList<Integer> storeInList(TypedArray list) {
        ArrayList<Integer> imageIds = new ArrayList<Integer>();
        for (int i = 0; i < list.length(); i++) {
            // Entries that are not resource references come back as the default 0; for example, an
            // array of three drawables gives a list of three drawable ids.
            imageIds.add(list.getResourceId(i, 0));
        }
        Log.i("list----", imageIds + "");
        return imageIds;
    }

    /** Reads the array's resource ids as storeInList does, then recycles the array. */
    private ArrayList<Integer> storeInListAndRecycle(MainFragmentManager mainFragmentManager, int resource) {
        TypedArray array = getTypedArray(mainFragmentManager, resource);
        ArrayList<Integer> list = storeInList(array);
        array.recycle();
        return list;
    }

    /* Sets resources for Drag and Drop */
    public void setResourcesForDragAndDrop(MainFragmentManager mainFragmentManager, TypedArray audios, int leftSideImages, int hints,
                                           int actualHints, int answer, String instruction, int layoutToInflate, boolean fillBackground) {
        // Layout, hint change, instruction and background flag are set before any list; the images
        // are always set, while hints, actual words and audio are set only when their array id is
        // not 0.
        DragandDrop dragandDrop = mainFragmentManager.getDragAndDrop();
        dragandDrop.setLayoutToInflate(layoutToInflate);
        dragandDrop.setChangeHint(true);
        dragandDrop.setInstruction(instruction);
        dragandDrop.setFillBackground(fillBackground);
        dragandDrop.setImageResources(storeInListAndRecycle(mainFragmentManager, leftSideImages));
        if (hints != 0) {
            dragandDrop.setHintsList(storeInListAndRecycle(mainFragmentManager, hints));
        }
        if (actualHints != 0) {
            dragandDrop.setActualWordsList(storeInListAndRecycle(mainFragmentManager, actualHints));
        }
        if (answer != 0) {
            dragandDrop.setAudioList(storeInListAndRecycle(mainFragmentManager, answer));
        }
    }

    /*Sets resources for TellMeMore*/
    public void setTellMeMoreResources(int resource, TellMeMore tellMeMore, TypedArray type, MainFragmentManager mainFragmentManager) {
        // The typed array is read once into the list and TellMeMore keeps that list; an array with
        // no entries would later make TellMeMore fail on its first image.
        tellMeMore.setResources(storeInList(getTypedArray(mainFragmentManager, resource)));
    }


}
