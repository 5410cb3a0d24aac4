/*
 * Asks the user to confirm leaving, with a styled question and two buttons. onViewCreated wires
 * the first button to the host activity's Bye method. onActivityCreated runs afterwards and sets
 * the font, sizes and texts of the question and both buttons from one asset typeface.
 */
package nl.solmelio.zingmee.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import nl.solmelio.zingmee.MainActivity;
import nl.solmelio.zingmee.R;

public class Frag_SureToExit extends Fragment {
	String TAG = "Frag_SureToExit";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_suretoexit, container, false);
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
        //button
		Button fragmentButton = view.findViewById(R.id.button1);
		fragmentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
	    		((MainActivity)getActivity()).Bye();
		}
	});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//Custom font
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/UrbanEleganceRegular.ttf");
		
		TextView textView = getView().findViewById(R.id.tvSure);
			// Sizes are in scaled pixels, and the question is centred because the newline splits
			// it over two lines.
			textView.setTextSize(40);
			textView.setTypeface(typeFace);
			textView.setGravity(Gravity.CENTER);
			textView.setShadowLayer(12, 5, 5, Color.DKGRAY);
			textView.setText("Weet je zeker \ndat je wil stoppen?");
		
		Button button1 = getView().findViewById(R.id.button1);
			button1.setTextSize(30);
			button1.setTypeface(typeFace);
			button1.setText("JA");
			
		Button button2 = getView().findViewById(R.id.button2);
			button2.setTextSize(30);
			button2.setTypeface(typeFace);
			button2.setText("NEE");
	
	}

}
