/*
 * Lazily created singleton that plays short sounds on three independent MediaPlayer channels,
 * prompt, object and notice, so one of each can sound at once. Starting a channel stops and
 * releases whatever that channel was playing, creates a player for the given resource, sets that
 * channel's volume and starts it. When playback ends, the player releases itself and clears its
 * field before the caller's MediaPlayCallBack gets the audio id. If setup throws, the callback
 * fires at once with the same id, so callers chaining sounds keep going. stop() halts whichever
 * channels are playing.
 */
package com.norvira.recognitionfruits.media;

import android.content.Context;
import android.media.MediaPlayer;

//用于播放游戏提示提示语音文件和音效文件，封装
public class MediaPlayPromptSound {

    //作为单例模式
    private volatile static MediaPlayPromptSound instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static MediaPlayPromptSound getInstance() {
        if (instance == null) {
            synchronized (MediaPlayPromptSound.class) {
                if (instance == null) {
                    instance = new MediaPlayPromptSound();
                }
            }
        }
        return instance;
    }

    private MediaPlayer promptSound; //游戏提示提示语音文
    private MediaPlayer objectSound; //游戏提示水果名称语音文
    private MediaPlayer noticeSound; //游戏提示通知声音文件

    public void stop() {
        // A channel is released only if it is currently playing; a channel whose sound has
        // finished is already null.
        if (promptSound != null && promptSound.isPlaying()) {
            promptSound.stop();
            promptSound.release();
            promptSound = null;
        }
        if (objectSound != null && objectSound.isPlaying()) {
            objectSound.stop();
            objectSound.release();
            objectSound = null;
        }
        if (noticeSound != null && noticeSound.isPlaying()) {
            noticeSound.stop();
            noticeSound.release();
            noticeSound = null;
        }
    }

    /**
     * @param context           上下文相关的
     * @param audioId           资源播放ID
     * @param mediaPlayCallBack 资源播放完成后的回调处理函数
     */
    public void startPromptSoundMedia(Context context, final int audioId, final MediaPlayCallBack
            mediaPlayCallBack) {
        try {
            // Stops the previous prompt so that two prompts never overlap on this channel.
            if (promptSound != null) {
                promptSound.stop();
                promptSound.release();
            }
            // MediaPlayer.create returns null when the resource cannot be prepared; setVolume then
            // throws, and the catch block reports completion right away.
            promptSound = MediaPlayer.create(context, audioId);
            // Prompts play at 0.7 volume.
            promptSound.setVolume(0.7F, 0.7F);
            promptSound.start();
            promptSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //先停止
                    if (promptSound != null) {
                        // Clearing the field means a later stop() or start call skips this already
                        // released player.
                        promptSound.stop();
                        promptSound.release();
                        promptSound = null;
                    }
                    if (mediaPlayCallBack != null) {
                        // The callback runs after release, so it may start the next sound on this
                        // same channel.
                        mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting completion on failure lets a chain of sounds continue instead of stalling.
            if (mediaPlayCallBack != null) {
                mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
            }
        }
    }

    public void startObjectSoundMedia(Context context, final int audioId, final MediaPlayCallBack mediaPlayCallBack) {
        try {
            if (objectSound != null) {
                objectSound.stop();
                objectSound.release();
            }
            // Same flow as the prompt channel, at full volume.
            objectSound = MediaPlayer.create(context, audioId);
            objectSound.setVolume(1.0F, 1.0F);
            objectSound.start();
            objectSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (objectSound != null) {
                        objectSound.stop();
                        objectSound.release();
                        objectSound = null;
                    }
                    if (mediaPlayCallBack != null) {
                        mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayCallBack != null) {
                mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
            }
        }
    }

    public void startNoticeSoundMedia(Context context, final int audioId, final MediaPlayCallBack mediaPlayCallBack) {
        try {
            if (noticeSound != null) {
                noticeSound.stop();
                noticeSound.release();
            }
            //播放打招呼的声音文件
            noticeSound = MediaPlayer.create(context, audioId);
            // Same flow as the other channels, at 0.9 volume; the callback may be null.
            noticeSound.setVolume(0.9F, 0.9F);
            noticeSound.start();
            noticeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (noticeSound != null) {
                        noticeSound.stop();
                        noticeSound.release();
                        noticeSound = null;
                    }
                    //如果有回调函数需要回调处理
                    if (mediaPlayCallBack != null) {
                        mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayCallBack != null) {
                mediaPlayCallBack.mediaPlayCompletionCallBack(audioId);
            }
        }
    }

}
