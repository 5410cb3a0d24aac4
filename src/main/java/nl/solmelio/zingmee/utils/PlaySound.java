package nl.solmelio.zingmee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Random;

import nl.solmelio.zingmee.MainActivity;
import nl.solmelio.zingmee.R;

public class PlaySound extends Activity {
	
	// Variables
	static Context c;
	static String TAG = "PlaySound";
    static AssetManager assetlist;
	String soundfilename;
	static String playsound_nr;	
	static Uri audioUri;
	static File f;	
	public static boolean isPlaying = false;
	static MediaPlayer mPlayer = new MediaPlayer();
	static MediaPlayer mp_applause = new MediaPlayer();
	static MediaPlayer mp_welcome = new MediaPlayer();
	private static SoundPool soundPool;
	private static boolean loaded = false;
	static int soundID;
	

	
	
	// Constructor
	public PlaySound(Context context) {
		c = context;
	}
	
	
	
	
	// Playitnow
	public static void playitnow(Context context, int[] audiostringarray, int position)
	{
		c = context;

		// Play sound effect
		SoundEffectsPlay(c);
		
		// Play sound
		if(isPlaying == false)
		{
			try {														
				// Start the music				
				mPlayer = MediaPlayer.create(c, audiostringarray[position]);
				mPlayer.start();	
				isPlaying = true;
				
				// On Completion
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	  				public void onCompletion(MediaPlayer mPlayer) {
	  					try {
	  						// Releases the finished player and clears isPlaying so the next playitnow
	  						// call can start a new song; the applause then has a one in two chance.
	  						mPlayer.release();
							isPlaying = false;
			
						    // Sound applause
							SoundApplause(c);
	  					}
	  					catch (Exception e) {
							e.printStackTrace();
						}
		  				
				    }
				});

			} catch (Exception e) {
				// A song whose player cannot be created is skipped; the next tap can play.
				e.printStackTrace();
			}
			
		}
	}	



	

	// Stopitnow
	public static void stopitnow()
	{
		try {
			if(isPlaying == true)
			{
				mPlayer.stop();
				// reset() returns the player to its idle state and release() frees it; the next
				// playitnow creates a new player.
				mPlayer.reset();
				mPlayer.release();
				isPlaying = false;
			}
		}
	    catch (IllegalStateException e) {
	    	e.printStackTrace();	    
	    }
	}
	
	
	
	
	
	// Sound mess
	public static void soundeffect(Context c) {
		try {
			
			int[] soundeffectResource = {
									     R.raw.hihat01,
									     R.raw.hihat02,
									     R.raw.hihat03,
									     R.raw.hihat04,
									     R.raw.hihat05,
									     R.raw.hihat06,
									     R.raw.hihat07
								   };

			int audionr = getRandomIntBetween(0, soundeffectResource.length - 1);
			Log.v(TAG, "Play sound effect nr: " + audionr);
			
			// Each call makes a new player, released when its hi-hat ends, so every hi-hat plays
			// to the end on its own.
			MediaPlayer mp = MediaPlayer.create(c, soundeffectResource[audionr]);
			mp.start();		
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	
	
	
	// Sound applause
	private static void SoundApplause(Context c) {
		try {														

			// Yields 1 or 2 with equal odds, so applause follows about half the songs.
			int rnd = getRandomIntBetween(1, 2);
			
			// If 1, then play applause
			if(rnd==1)
			{
				int[] applauseResource = {
										  R.raw.applause01, 
										  R.raw.applause02,
										  R.raw.applause03,
										  R.raw.applause04
									   };
				
				int audionr = getRandomIntBetween(0, applauseResource.length - 1);
				
				// Then new mediaplayer 
				mp_applause = MediaPlayer.create(c, applauseResource[audionr]);
				mp_applause.start();		
	
				// and release
				mp_applause.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	  				public void onCompletion(MediaPlayer mp_applause) {
	  					
	  					Log.v(TAG, "Mediaplayer release mp_applause");
	  					mp_applause.release();
	
				    }
				});
			
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
				
	
	
	
	
	// Sound welcome
	public static void SoundWelcome(Context context) {		
		try {														

			Log.v(TAG, "Play Welcome music");
			
			// Then new mediaplayer 
			mp_welcome = MediaPlayer.create(context, R.raw.musicbox);
			mp_welcome.start();		

			// and release
			mp_welcome.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
  				public void onCompletion(MediaPlayer mp_welcome) {
  					Log.v(TAG, "Mediaplayer release mp_welcome");
  					mp_welcome.release();

			    }
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	
	
	
	//  Soundeffects load
	public static void SoundEffectsLoad(Context context)
	{
		try {
			
			// Up to 10 streams at once on the music stream; the last argument is the sample-rate
			// quality, 0.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			    @Override
			    public void onLoadComplete(SoundPool soundPool, int sampleId,
			                    int status) {
			    	
			           // Set on the first finished load, whatever its status, so playback may
			           // start before all seven samples are ready.
			           loaded = true;
			           
			    }
			});
			
			
	        // soundID for Later handling of sound pool
			soundID = soundPool.load(context, R.raw.hihat01, 1);
	        // Only the last returned ID is kept in soundID; playback picks IDs by number instead
	        // of using this field.
	        soundID = soundPool.load(context, R.raw.hihat02, 2);
	        soundID = soundPool.load(context, R.raw.hihat03, 3);
	        soundID = soundPool.load(context, R.raw.hihat04, 4);
	        soundID = soundPool.load(context, R.raw.hihat05, 5);
	        soundID = soundPool.load(context, R.raw.hihat06, 6);
	        soundID = soundPool.load(context, R.raw.hihat07, 7);
	        
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	
	
	
    // Soundeffects play
    public static void SoundEffectsPlay(Context context)
    {
    	try {
			// Check if sound pool is loaded
			if (loaded) {
	
				// Assumes the seven load calls returned sample IDs 1 to 7 in order; the pool hands
				// out IDs from 1 upward, so loading other sounds first would shift this range.
				int effectnr = getRandomIntBetween(1, 7);
	
				// Play actual sound
				soundPool.play(effectnr, MainActivity.volume, MainActivity.volume, 1, 0, 1f);
	
			} else {
				// Log that the sound effects are not loaded yet
				Log.v(TAG, "Sound effects are not loaded");
			}
    		
    	} catch (Exception e) {
			e.printStackTrace();
		}    	
    }	

    
    
    
    
    // Get random of list nr
	private static int getRandomIntBetween(int min, int max) {
		Random rand = new Random();
		// Both bounds are inclusive: (0, 6) gives 0 to 6. Requires max >= min or nextInt throws.
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}
}
