/*
 * Base for the app's activities: onCreate inflates the layout from getLayout, binds views,
 * registers with the default EventBus, then calls initView and initData in that order. While the
 * activity is in the foreground it keeps the shared background player from MediaPlay running and
 * holds audio focus, and onPause and onResume pause and resume both. Bus events reach subclasses
 * on the main thread through the eventbus hook. onDestroy undoes the view binding and the bus
 * registration.
 */
package com.norvira.recognitionfruits.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvira.recognitionfruits.eventbus.MessageEvent;
import com.norvira.recognitionfruits.media.MediaPlay;
import com.norvira.recognitionfruits.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements AudioManager.OnAudioFocusChangeListener{
    private AudioManager mAudioManager;
    private Unbinder binder;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks up views in the inflated
        // hierarchy.
        setContentView(getLayout());
        binder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Fetched only after initView and initData, so it is still null while they run.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();



    @Override
    protected void onPause() {
        super.onPause();
        MediaPlay.pause();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player only if one exists, which means startPlayBg must have created
        // it earlier.
        MediaPlay.start();
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //ButterKnife 解绑
        binder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtil.d("FocusChange--", "FocusChange" + focusChange);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        eventbus(event);
    }

    protected void eventbus(MessageEvent messageEvent) {

    }

    protected void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    protected void showLoading(String msg) {
        // Null or empty text shows nothing; the dialog is built cancelable and then made
        // non-cancelable, so the user cannot dismiss it.
        if (!TextUtils.isEmpty(msg)) {
            dialog = ProgressDialog.show(this, "", msg, false, true);
            dialog.setCancelable(false);
        }
    }

    protected void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
