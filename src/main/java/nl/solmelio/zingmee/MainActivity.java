/*
 * Hosts the app's screens as fragments swapped in one container and drives the start and exit
 * sequence with timers. On create it shows a welcome fragment, and three seconds later it plays a
 * welcome sound and replaces that with the main list. A back press lays an exit confirmation over
 * the current screen, and confirming shows a goodbye fragment before the activity finishes four
 * seconds later. Each onStart runs a background thread that reads the music volume into a static
 * field, loads sound effects and runs a cleanup. The banner ad is loaded on create and on rotation
 * and follows the activity's pause, resume and destroy calls.
 */
package nl.solmelio.zingmee;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

import nl.solmelio.zingmee.fragments.Frag_Bye;
import nl.solmelio.zingmee.fragments.Frag_Main_Listview;
import nl.solmelio.zingmee.fragments.Frag_SureToExit;
import nl.solmelio.zingmee.fragments.Frag_Welcome;
import nl.solmelio.zingmee.loader.Cleanup;
import nl.solmelio.zingmee.utils.PlaySound;
import nl.solmelio.zingmee.utils.PreferenceData;

public class MainActivity extends Activity {

	String TAG = "MainActivity";
	/**
	 * Fetched when the activity object is built; every fragment transaction here goes through this
	 * one manager.
	 */
	FragmentManager fragmentManager = getFragmentManager();
	/**
	 * True while the exit confirmation sits on the back stack; the second back press and
	 * CancelExit both pop it and reset this.
	 */
	Boolean onBackPressedTwice = false;
	/**
	 * Static, so it is written by the Prepare thread and can be read without a reference to this
	 * activity.
	 */
	public static float volume;
	private AdView mAdView;

	/**
	 * Stays null if the package lookup below throws.
	 */
	PackageInfo pInfo = null;
	String version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// Makes the hardware volume keys change the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		try {
			pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Turns the numeric versionCode into text, e.g. 27 becomes "27".
		version = String.valueOf(pInfo.versionCode);

		// Calling InstallationID here also creates and stores the ID on first launch.
		Log.d(TAG, "uniqueID = " + InstallationID());

		AdvertisementView();

		Welcome();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

	}

	private FirebaseAnalytics mFirebaseAnalytics;

	@Override 
	public void onStart() {
		super.onStart();
		Log.d(TAG, "OnStart");
		// Runs the sound loading and cleanup off the UI thread; it starts again on every onStart.
		Thread preparethread = new Thread(Prepare);
		preparethread.start(); 
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
		// Stops any sound that is still playing once the activity leaves the foreground.
		if (PlaySound.isPlaying){
			PlaySound.stopitnow();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("Some_Key_To_Save", "This is saved");
		outState.putBoolean("Some_Boolean", true);

		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Binds the banner view from the layout, builds a request in which the listed devices receive
	 * test ads, and starts loading it.
	 */
	private void AdvertisementView(){
		
		mAdView = this.findViewById(R.id.ad_view);
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("A6B782C56B777D147FA33C627BCA13A7")
		.addTestDevice("1DD980BF7ECA11C2F9EFE23EB77A99FC")
		.addTestDevice("AD567A7E6008F614AD5158A95AE2A480")
		.addTestDevice("24B2572506288FDEDAA10323ADCC9897")
		.build();
		
		mAdView.loadAd(adRequest);
	}

	private void Welcome() {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Frag_Welcome fragment = new Frag_Welcome();
		fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
		fragmentTransaction.replace(R.id.fragment_place, fragment);
		// commitAllowingStateLoss is used here and in ZingMeeStart, while the other transactions
		// use commit.
		fragmentTransaction.commitAllowingStateLoss();


		// Lasts 3000 ms with ticks every 1000 ms; the ticks do nothing and only onFinish matters.
		new CountDownTimer(3000, 1000) {

			public void onTick(long miliseconds) {
			}

			public void onFinish() {
				PlaySound.SoundWelcome(getApplicationContext());
				ZingMeeStart();
			}
		}.start();

	}

	private void ZingMeeStart() {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Frag_Main_Listview fragment = new Frag_Main_Listview();
		fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
		fragmentTransaction.replace(R.id.fragment_place, fragment);
		// The timer may fire after the user has left the app and its state is saved.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * The first press adds the confirmation on top of the current fragment, rather than replacing
	 * it, and records it under "Frag_Exit" so that popBackStack removes just that overlay.
	 */
	public void onBackPressed() {
		if (!onBackPressedTwice) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Frag_SureToExit fragment = new Frag_SureToExit();
			fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
			fragmentTransaction.add(R.id.fragment_place, fragment);
			fragmentTransaction.addToBackStack("Frag_Exit");
			fragmentTransaction.commit();
			onBackPressedTwice = true;
		} else {
			onBackPressedTwice = false;
			fragmentManager.popBackStack();
		}
	}

	/**
	 * Click handler that takes a View and confirms the exit.
	 */
	public void ImSureToExit(View v) {
		Bye();
	}

	/**
	 * Click handler that takes a View, dismisses the confirmation and clears the flag so the next
	 * back press shows it again.
	 */
	public void CancelExit(View v) {
		onBackPressedTwice = false;
		fragmentManager.popBackStack();
	}

	/**
	 * Stops playback first so that no sound runs over the goodbye screen.
	 */
	public void Bye() {
		if (PlaySound.isPlaying){
			PlaySound.stopitnow();
		}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Frag_Bye fragment = new Frag_Bye();
		fragmentTransaction.replace(R.id.fragment_place, fragment);
		fragmentTransaction.commit();

		// Leaves the goodbye fragment visible for four seconds before closing the activity.
		new CountDownTimer(4000, 1000) {

			public void onTick(long miliseconds) {
			}

			public void onFinish() {
				finish();
			}
		}.start();
	}

	/**
	 * Returns the stored ID; on first run it stores a random UUID and reads it back so that the
	 * returned value is the one actually saved.
	 */
	private String InstallationID() {
		String installation = PreferenceData.GetValue(getApplicationContext(), "installationID");
		if (installation == null) {
			installation = UUID.randomUUID().toString();
			PreferenceData.SetValueString(getApplicationContext(), "installationID", installation);
			installation = PreferenceData.GetValue(getApplicationContext(), "installationID");
		}
		return installation;
	}

	private void PrepareSoundSettings(){
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// getStreamVolume returns an integer step index, which is widened to float here.
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		PlaySound.SoundEffectsLoad(getApplicationContext());
	}
	
    public Runnable Prepare = new Runnable() {
		  public void run() {
			  PrepareSoundSettings();
			  new Cleanup().CleanThisup();
	  }
	};

	/**
	 * Both orientations reload the banner; any other orientation value leaves it as it is.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d(TAG, "Rotated to Landscape");
			AdvertisementView();

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d(TAG, "Rotated to Portrait");
			AdvertisementView();
		}
	}

}
