/*
 * Tests two Samsvaya singleton routines: storeInList on an array holding no resources, and
 * drag-and-drop setup when the hints id passed is zero.
 */
package com.calrolin.samsvaya;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;
import android.widget.ImageView;

import com.calrolin.frameworkfragments.Samsvaya.DragandDrop;
import com.calrolin.maintopics.Samsvaya.Samsvaya;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class SamsvayaTest extends RunningApp {

    @Test
    public void storeInListTurnsEntriesThatAreNoResourceIntoZero() {
        // A framework array of plain strings, so no entry resolves to a resource and each should
        // become 0.
        TypedArray plainStrings = activity.getResources().obtainTypedArray(android.R.array.emailAddressTypes);
        assertEquals(Collections.nCopies(plainStrings.length(), 0), Samsvaya.getInstance().storeInList(plainStrings));
    }

    @Test
    public void zeroHintsIdLeavesTheHintsListThatWasSet() {
        DragandDrop game = activity.getDragAndDrop();
        // Presets 25 hints before setup; with zero ids passed the game is expected to keep them,
        // so righttext7 shows tell1.
        game.setHintsList(new ArrayList<>(Collections.nCopies(25, R.drawable.tell1)));
        Samsvaya.getInstance().setResourcesForDragAndDrop(activity, null, R.array.Samsvayagameleftsideimageres, 0, 0, 0,
                "", R.layout.samsvyagame, true);
        activity.addDragAndDrop();
        idle();
        assertEquals(R.drawable.tell1, resourceOf(((ImageView) view("righttext", 7)).getDrawable()));
    }
}
