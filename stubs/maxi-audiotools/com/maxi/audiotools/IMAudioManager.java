/*
 * Stand-in for com.maxi.audiotools.IMAudioManager of com.maxi.audiotools, which no registry serves.
 * Plays an audio address (a web address streams) with one MediaPlayer; delete removes the files of
 * its cache folder.
 */
package com.maxi.audiotools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.maxi.audiotools.apis.DeleteListener;

import java.io.File;
import java.io.IOException;

public class IMAudioManager {

    private static IMAudioManager instance;
    private Context context;
    private MediaPlayer mediaPlayer;

    public static synchronized IMAudioManager instance() {
        if (instance == null) {
            instance = new IMAudioManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void delete(DeleteListener listener) {
        File dir = new File(context.getCacheDir(), "im_audio");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    listener.failed(file.getPath());
                    return;
                }
            }
        }
        listener.success();
    }
}
