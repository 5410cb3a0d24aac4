/*
 * Shows the app title as a large styled text that fades in over three seconds when the fragment
 * appears. onCreateView inflates the layout, and onActivityCreated, which is called after it,
 * looks the text view up in that layout. It then applies the asset font and shadow and starts the
 * animation set on the title.
 */
package nl.solmelio.zingmee.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import nl.solmelio.zingmee.R;

public class Frag_Welcome extends Fragment{
	String TAG = "Frag_Welcome";
	AlertDialog.Builder DialogWindow01;//Dialog
	Activity activity = getActivity();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_welcome, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		{//THE WELCOME TEXTVIEW
			Animation animFadeIn = new AlphaAnimation(0, 1); //fade from invisible to visible
			animFadeIn.setDuration(3000); //3 seconds
			
			Animation animFadeOut = new AlphaAnimation(1, 0);
			animFadeOut.setDuration(3000);
			
			ScaleAnimation scaleAnim = new ScaleAnimation(1f, 2f, 1f, 2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnim.setDuration(800);
			scaleAnim.setFillAfter(true);

			//set animation
			AnimationSet animSet = new AnimationSet(true);
			// Only the fade-in joins the set, so the title goes from alpha 0 to 1 over 3000 ms and
			// ends at full opacity, which is also the view's normal state.
			animSet.addAnimation(animFadeIn);
			// getView() returns the layout from onCreateView here, and tvWelcome must exist in
			// frag_welcome or the styling calls below throw a NullPointerException.
			TextView textView = getView().findViewById(R.id.tvWelcome);
			
			//Custom font
			Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/UrbanEleganceRegular.ttf");
			textView.setTextSize(80);
			textView.setTypeface(typeFace);
			textView.setShadowLayer(12, 5, 5, Color.DKGRAY);
			textView.setText("Zing Mee");
			
			//Reference animation to the view
			textView.startAnimation(animSet);

		}	
		
	}

}
