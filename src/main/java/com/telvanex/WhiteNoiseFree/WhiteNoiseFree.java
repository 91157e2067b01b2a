/*
 * Plays one of four looping raw sound resources and moves to the next one on each chSound call.
 * Both onStart's delayed thread and chSound send an empty message to soundHandler. The handler
 * replaces the shared player mp with one built from sounds[soundId]. onStop releases mp and sets
 * it to null, so the next start builds a new player.
 */
package com.telvanex.WhiteNoiseFree;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.admob.android.ads.AdManager;

public class WhiteNoiseFree extends Activity {
    /**
     * Resource ids indexed by soundId, filled in onCreate before onStart can post any sound
     * message.
     */
    private int[] sounds;

    private MediaPlayer mp;
    /**
     * Index into sounds, kept from 0 to 3 by chSound.
     */
    private int soundId=0;

    Handler animationHandler = new Handler() {
        public void handleMessage(Message m) {
        }
    };

    Handler soundHandler = new Handler() {
        public void handleMessage(Message m) {

            // Stop and free the previous player before starting the selected sound
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
                mp.release();
            }


            // soundId is read when the message is handled, not when it was sent, so quick taps
            // play only the latest choice.
            mp = MediaPlayer.create(getBaseContext(), sounds[soundId]);
            mp.setLooping(true);
            mp.start();

        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        sounds=new int[4];
        sounds[0]=R.raw.s0;
        sounds[1]=R.raw.s1;
        sounds[2]=R.raw.s2;
        sounds[3]=R.raw.s3;

        // Get android Device ID and post it to the LogCat
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("DEVICE ID", ""+android_id);

         AdManager.setTestDevices( new String[] {
            "emulator",             // Android emulator
            "9774d56d682e549c"
        } );
         
    }
    @Override
    public void onStart() {
        super.onStart();

        // Start playback after a short delay
        Thread loadingThread=new Thread(){
             @Override
             public void run() {
                 try {
                     // The thread only waits; the player itself is built by soundHandler.
                     Thread.sleep(1000);
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                 }
                 soundHandler.sendEmptyMessage(0);
             }
         };
        loadingThread.start();
    }
    public void onStop() {
        // The player is freed here; onStart's message creates another.
        if(mp!=null&&mp.isPlaying()){
            mp.stop();
        }
        // Checked apart from the stop, because a player that exists but is not playing still needs
        // release.
        if(mp!=null)
            mp.release();
        // Null tells the handler that there is no player to release.
        mp=null;
        super.onStop();
    }
    public void chSound(View view){
        // From 3 the index wraps back to 0, so the order is 0, 1, 2, 3, 0.
        if (soundId<3)
            soundId++;
        else
            soundId=0;
  
        soundHandler.sendEmptyMessage(0);


    }
    MediaPlayer.OnCompletionListener listener=new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {


        }
    };
}
