/*
 * Finds views by id, attaches or clears listeners on them, plays raw sound resources and sets the
 * header for a screen. Both list helpers share one generic lookup that keeps the order of the
 * given ids, so index i of a result is the view for ids[i].
 */
package com.calrolin.baalaamodinipremium.Samsvaya;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * View and sound helpers shared by the screens.
 */
public class CommonFunctionality {

    public List<ImageView> initializeImageViews(View view, int[] ids) {
        return findViews(view, ids);
    }

    public ArrayList<RelativeLayout> initializeRelativeLayouts(View view, int[] ids) {
        return findViews(view, ids);
    }

    /**
     * Looks each id up under view and adds the result in id order; an id not found adds null, so
     * every id must exist under view before the list goes to the listener setters.
     */
    private <T extends View> ArrayList<T> findViews(View view, int[] ids) {
        ArrayList<T> views = new ArrayList<>();
        for (int id : ids) {
            views.add(view.<T>findViewById(id));
        }
        return views;
    }

    public void setOnTouchListenersForImageViews(List<ImageView> imageViews, View.OnTouchListener listener) {
        for (ImageView imageView : imageViews) {
            imageView.setOnTouchListener(listener);
        }
    }

    public void setOnDragListenersForRelativeLayout(List<RelativeLayout> layouts, View.OnDragListener listener) {
        for (RelativeLayout layout : layouts) {
            layout.setOnDragListener(listener);
        }
    }

    public void setOnClickListenerForRelativeLayout(List<RelativeLayout> layouts, View.OnClickListener listener) {
        for (RelativeLayout layout : layouts) {
            layout.setOnClickListener(listener);
        }
    }

    /** Clears the view's background and click listener. */
    public void releaseResource(View view) {
        // Resource 0 removes the background; a null view is skipped.
        if (view != null) {
            view.setBackgroundResource(0);
            view.setOnClickListener(null);
        }
    }

    public void releaseImageViewsWithOnTouchListener(ImageView imageView) {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
        }
    }

    /**
     * Plays the raw resource whose id is given as decimal text; the player releases itself when
     * done.
     */
    public MediaPlayer playAudio(Activity activity, String id) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/" + id));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("CommonFunctionality", "cannot play " + id, e);
        }
        // Releases the player when playback ends, so a caller that keeps the returned player must
        // not use it after that.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        return mediaPlayer;
    }

    public MediaPlayer playAudioWithResource(Activity activity, int id) {
        return playAudio(activity, String.valueOf(id));
    }

    /** Shows the screen's view with the heading in the header and its sub heading. */
    public void playScreen(MainFragmentManager mainFragmentManager, View view, int visibility, int heading) {
        // The view and the header's sub heading get the same visibility; heading is a drawable
        // resource set as the header's background, so the header's view must already exist.
        view.setVisibility(visibility);
        HeaderFragment header = mainFragmentManager.getHeader();
        header.setBackgroundUri(heading);
        header.subHeadingVisibility(visibility);
    }
}
