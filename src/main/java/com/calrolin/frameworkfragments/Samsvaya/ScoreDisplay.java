/*
 * Shows the end-of-game score screen. When the view is created it reads the score and the
 * getAllWins flag from the hosting MainFragmentManager activity, plays the clap sound when that
 * flag is true, and sets the shared footer's buttons by lesson tag and launch source. Tapping play
 * again removes this screen and clicks the host's play-again button. The clap player is stopped on
 * pause, and the play-again button is released on destroy.
 */
package com.calrolin.frameworkfragments.Samsvaya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Samsvaya.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Samsvaya.FooterFragment;
import com.calrolin.baalaamodinipremium.Samsvaya.MainFragmentManager;
import com.calrolin.samsvaya.R;

public class ScoreDisplay extends Fragment implements View.OnClickListener{

	private ImageView playagain;
	private MainFragmentManager mainFragmentManager;
	private int score;
	private TextView newScore;
	private CommonFunctionality commonFunctionality;
	private MediaPlayer player;
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.scoredisplay, container,false);
		
		// The host activity must be a MainFragmentManager, or this cast throws ClassCastException.
		mainFragmentManager=(MainFragmentManager)getActivity();
		commonFunctionality=mainFragmentManager.getUtil();
		// player stays null when the flag is false, which is why onPause checks for null before
		// touching it.
		if(mainFragmentManager.getAllWins()){
			player=mainFragmentManager.getUtil().playAudioWithResource(mainFragmentManager, R.raw.clap);
		}
		playagain=view.findViewById(R.id.playagain);
		playagain.setOnClickListener(this);
		
		newScore = view.findViewById(R.id.newscore);
		newScore.setText(""+mainFragmentManager.getScore());
		Log.i("score", ""+newScore);
		
		int tag=mainFragmentManager.getObjLoadScreen().getMainTag();
		FooterFragment footer=mainFragmentManager.getFooter();
		// The footer is reset first, so each button's state comes only from the visibility calls
		// below and not from the previous screen.
		footer.resetAll();
		
		// Tags 1 and 11 show only the third and fourth footer buttons and disable the tell-me-more
		// button; other tags also show the second button, but only when the screen was started
		// from the launcher.
		if(tag==1||tag==11){
			footer.buttonsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		    footer.disableTellMeMoreButton(true);
		}else{
			if(!mainFragmentManager.isInitiatedFromLauncher()){
				footer.buttonsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			}else{
				footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			}
		}
		return view;
	}
	
	

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.playagain:
				// The score screen is removed before the play-again click fires, so the new round
				// does not start underneath it.
				mainFragmentManager.removesScoreDisplay();
				mainFragmentManager.getPlayAgain().performClick();
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		 try{
			 if(player!=null&&player.isPlaying()){
					player.stop();
			 }
		 }catch(IllegalStateException  e){
			 player=null;
		 }
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		commonFunctionality.releaseResource(playagain);
		newScore=null;
	}

}
