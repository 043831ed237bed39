/*
 * Plays one video in a VideoView with optional play/pause and stop buttons. The URI, the button
 * choice and a heading image are set before display and are saved to the bundle, so they survive
 * when the screen is recreated. When the video is prepared, its MediaPlayer is handed to the host.
 * If the buttons are hidden, playback starts automatically. About 700 ms later a timer hides the
 * mask layer by messaging a Handler. Each resume flips playback through togglePlayback.
 */
package com.calrolin.frameworkfragments.Samsvaya;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.samsvaya.R;

import java.util.Timer;
import java.util.TimerTask;

public class VideoFramework extends Fragment implements View.OnClickListener {
    private MainFragmentManager mainFragmentManager;
    private VideoView videoView;
    private Uri video_URI;
    /**
     * buttonVisibility true means the play/pause and stop buttons are shown and control playback;
     * pausing is true when the next toggle should start the video.
     */
    private boolean buttonVisibility = true, pausing;
    private int changableImage;
    private Button playOrPause, stop;
    private FrameLayout maskedBackground;
    /**
     * The Handler is bound to the looper of the thread that builds this object; the timer thread
     * only posts message 0, and the mask view is changed here instead of on the timer thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                maskedBackground.setVisibility(View.GONE);
            }
            return false;
        }
    });

    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videoframework, container, false);
        // On recreation from saved state the video and the choices made for it come back from the
        // bundle, and the views are looked up and wired again.
        if (savedInstanceState != null) {
            video_URI = savedInstanceState.getParcelable("video_URI");
            buttonVisibility = savedInstanceState.getBoolean("buttonVisibility");
            changableImage = savedInstanceState.getInt("changableImage");
        }
        mainFragmentManager = (MainFragmentManager) getActivity();
        playOrPause = view.findViewById(R.id.Play);
        maskedBackground = view.findViewById(R.id.maskedbackground);
        stop = view.findViewById(R.id.stop);
        // With the controls shown, pausing starts as true, so the first toggle, run from onResume,
        // starts the video and switches the button to the pause image.
        if (buttonVisibility) {
            playOrPause.setOnClickListener(this);
            stop.setOnClickListener(this);
            pausing = true;
            playOrPause.setBackgroundResource(R.drawable.play);
        } else {
            playOrPause.setVisibility(View.GONE);
            stop.setVisibility(View.GONE);
        }
        videoView = view.findViewById(R.id.vview);

        // The host gets this VideoView on each view creation, so it always holds the view that is
        // currently on screen.
        mainFragmentManager.setFragmentVideoView(videoView);

        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.setVideoURI(video_URI);
            videoView.requestFocus();
        } else {
            videoView.setVideoURI(video_URI);
            videoView.requestFocus();
        }
        // The prepared MediaPlayer goes to the host; playback starts here only when there are no
        // buttons, because the buttons case starts through togglePlayback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mainFragmentManager.setFragmentMediaPlayer(mp);
                if (!buttonVisibility) {
                    videoView.start();
                }
                // A one-shot timer: after 700 ms it posts message 0 to hide the mask and cancels
                // itself, which ends its thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                        timer.cancel();
                    }
                }, 700);
            }
        });
        mainFragmentManager.getUtil().playScreen(mainFragmentManager, view, View.VISIBLE, changableImage);
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are set only through setters before the first display, so they must
        // be saved here or a recreated screen would lose its video and settings.
        outState.putParcelable("video_URI", video_URI);
        outState.putBoolean("buttonVisibility", buttonVisibility);
        outState.putInt("changableImage", changableImage);
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setButtonVisibility(boolean buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
    }

    public void setVideo_URI(Uri video_URI) {
        this.video_URI = video_URI;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Play:
                togglePlayback();
                break;
            case R.id.stop:
                playOrPause.setBackgroundResource(R.drawable.play);
                pausing = true;
                // Stop rewinds to the 500 ms mark and pauses, then resets pausing so the next play
                // tap starts from there.
                videoView.seekTo(500);
                videoView.pause();
                break;
        }
    }

    public void togglePlayback() {
        // Without a URI nothing is prepared, so toggling does nothing and the button image stays
        // as it is.
        if (video_URI != null) {
            if (pausing) {
                pausing = false;
                videoView.start();
                playOrPause.setBackgroundResource(R.drawable.pause);
            } else {
                pausing = true;
                videoView.pause();
                playOrPause.setBackgroundResource(R.drawable.play);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume flips the state, so a video that was paused by the toggle starts again and
        // one that was playing is paused.
        togglePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResource(playOrPause);
        releaseResource(stop);

    }

    private void releaseResource(View view) {
        // Clears the background drawable and the click listener so the button no longer refers to
        // the drawable or to this fragment.
        if (view != null) {
            view.setBackgroundResource(0);
            view.setOnClickListener(null);
        }
    }

}
