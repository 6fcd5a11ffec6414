/*
 * Callback that is told which audio id finished playing, or which one failed to start.
 */
package com.norvira.recognitionfruits.media;

public interface MediaPlayCallBack {
    //播放完成后的回调函数
    public void mediaPlayCompletionCallBack(int audioId);
}
