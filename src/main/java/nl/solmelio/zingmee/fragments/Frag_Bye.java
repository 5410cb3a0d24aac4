/*
 * Shows a farewell text that fades out once the fragment's view exists. onCreateView inflates the
 * layout, and onActivityCreated, which the framework calls after it, finds the text view in that
 * layout. It then styles the text with a font from the app assets and starts a four-second alpha
 * animation on it.
 */
package nl.solmelio.zingmee.fragments;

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
import android.widget.TextView;

import nl.solmelio.zingmee.R;

public class Frag_Bye extends Fragment{
	String TAG = "Frag_Bye";
	AlertDialog.Builder DialogWindow01;//Dialog
	TextView textView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_bye, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		{//THE BYE TEXTVIEW	
			Animation animFadeIn = new AlphaAnimation(0, 1); //fade from invisible to visible
			animFadeIn.setDuration(3000); //3 seconds
			animFadeIn.setFillAfter(true);			
			Animation animFadeOut = new AlphaAnimation(1, 0);
			animFadeOut.setDuration(4000);
			animFadeOut.setFillAfter(true);
			
			//set animation
			AnimationSet animSet = new AnimationSet(true);
			// Only the fade-out joins the set, so the text starts fully visible and goes from
			// alpha 1 to 0 over 4000 ms.
			animSet.addAnimation(animFadeOut);			
			
			// getView() is non-null here only because onCreateView has already returned the
			// inflated layout, and textView1 must exist in frag_bye or the styling calls throw a
			// NullPointerException.
			textView = getView().findViewById(R.id.textView1);			
			//Custom font
			Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/UrbanEleganceRegular.ttf");
			// With one argument setTextSize takes scaled pixels, so 80 follows the user's
			// font-size setting; the shadow below has radius 12 and is shifted 5 pixels right and
			// down.
			textView.setTextSize(80);
			textView.setTypeface(typeFace);
			textView.setShadowLayer(12, 5, 5, Color.DKGRAY);
			textView.setText("Tot ziens");		
			
			//Reference animation to the view
			textView.startAnimation(animSet);
			
			//after animation over, the textView should be invisible otherwise you wont be able to click other views
			animFadeOut.setAnimationListener(new Animation.AnimationListener(){
				      public void onAnimationEnd(Animation animation) { 
				    	  textView.setVisibility(View.INVISIBLE);
				      }
				      public void onAnimationRepeat(Animation animation) {}
				      public void onAnimationStart(Animation animation) {}
			});			
		}	
	
	}
	
}
