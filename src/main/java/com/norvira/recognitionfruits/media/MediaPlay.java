/*
 * Static wrapper around one looping background MediaPlayer shared app-wide: startPlayBg creates it
 * from a raw resource, pause and start suspend and resume it, and stopMedia releases it.
 */
package com.norvira.recognitionfruits.media;

import android.media.MediaPlayer;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;

public class MediaPlay {

    private static MediaPlayer mMediaPlayer = null;

    private MediaPlay() {
    }

    public static boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    //音量大小
    public static void setVolume(float volume) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public static void startPlayBg() {
        // Uses the application context, so BabyGameApp.onCreate must have run; each call assigns a
        // new player to the field.
        mMediaPlayer =
                MediaPlayer.create(BabyGameApp.getInstance().getApplicationContext(), R.raw.music_kids_play_loop_01);
        mMediaPlayer.start();
        // Called after start so that isPlaying is true, because setVolume ignores a player that is
        // not playing.
        MediaPlay.setVolume(1.0F);
        mMediaPlayer.setLooping(true);
    }

    public static void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public static void stopMedia() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
