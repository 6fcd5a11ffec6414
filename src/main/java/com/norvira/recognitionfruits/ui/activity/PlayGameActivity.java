/*
 * Game screen for one play mode, read from the "index" extra into the static pattern field, that
 * shows a fragment from FragmentFactory for each subject. Each TYPE_CHANGE_SUBJECT event replaces
 * that fragment. In BLEND mode, every tenth cycle counted in BabyGameApp.answerCycCount instead
 * shows a reward panel: a spinning light, a star animation and a reward song, with a progress bar
 * driven by a Timer. When the song ends, frame_bg appears with a prompt sound, and its buttons
 * either load the next subject or play another song. The reward MediaPlayer is paused and resumed
 * with the activity, and stopMedia must cancel the timer before it releases the player.
 */
package com.norvira.recognitionfruits.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.base.BaseActivity;
import com.norvira.recognitionfruits.eventbus.EventbusType;
import com.norvira.recognitionfruits.eventbus.MessageEvent;
import com.norvira.recognitionfruits.media.MediaPlay;
import com.norvira.recognitionfruits.media.MediaPlayPromptSound;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.FragmentFactory;
import com.norvira.recognitionfruits.utils.LogUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PlayGameActivity extends BaseActivity {

    private MediaPlayer mPlayer;
    @BindView(R.id.layoutPlayAgain)
    RelativeLayout layoutPlayAgain;
    @BindView(R.id.frame_bg)
    FrameLayout frame_bg;
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    @BindView(R.id.seekBar)
    ProgressBar seekBar;
    private FragmentManager fragmentManager;
    private Timer mTimer;
    private TimerTask mTimerTask;
    @BindView(R.id.rl_stars)
    RelativeLayout rl_stars;
    @BindView(R.id.ivCyc2)
    ImageView ivCyc2;
    private Animation circle_anim;
    @BindView(R.id.img_light)
    ImageView img_light;

    /**
     * Static, so it holds the mode of the most recently opened game screen and can be read without
     * an instance.
     */
    public static BabyGamePatternEnum pattern;

    @OnClick({R.id.ivBack, R.id.ivPlayAgain, R.id.ivCancle, R.id.ivSure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                stopMedia();
                finish();
                break;
            case R.id.ivPlayAgain:
                stopMedia();
                changeSubject();
                break;
            case R.id.ivCancle:
                // Cancel hides the prompt and plays a reward song again; because initMediaView
                // toggles firstSongPlayed, the other track plays this time.
                if (frame_bg != null)
                    frame_bg.setVisibility(View.GONE);
                stopMedia();
                initMediaView();
                break;
            case R.id.ivSure:
                stopMedia();
                changeSubject();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_play_game;
    }

    @Override
    protected void initView() {
        // Expects the launching intent to carry extras, as BabyGameMainActivity.getBundle
        // provides.
        pattern = BabyGamePatternEnum.getPattern(getIntent().getExtras().getInt("index", BabyGamePatternEnum.FIND.getK()));
        initAnim();
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // TYPE_CHANGE_SUBJECT loads the first subject; the same event moves to the next one.
        eventbus(new MessageEvent(EventbusType.TYPE_CHANGE_SUBJECT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the background music quiet on this screen, scaled by the device's music stream
        // volume.
        adjustVolume();
        // start() on a stopped or released player is an invalid state, and that exception is
        // ignored. A paused reward song goes on, with the background music paused again.
        if (mPlayer != null) {
            try {
                mPlayer.start();
                MediaPlay.pause();
            } catch (IllegalStateException e) {

            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A playing reward song is paused so that onResume can go on with it; a finished one is
        // stopped.
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.stop();
                }
            } catch (IllegalStateException e) {

            }
        }
        // Any prompt sound that is still playing is cut off when the screen is no longer visible.
        MediaPlayPromptSound.getInstance().stop();
    }

    /**
     * Without the super call nothing is saved, so a recreated activity starts fresh from initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The correct-answer and cycle counters live on the application object, so they are
        // cleared here and the next game starts at zero.
        BabyGameApp.getInstance().answerCorrectCount = 0;
        BabyGameApp.getInstance().answerCycCount = 0;
        stopMedia();
    }

    @Override
    protected void eventbus(MessageEvent event) {
        super.eventbus(event);
        switch (event.type) {
            case EventbusType.TYPE_CHANGE_SUBJECT:
                //混合模式计数满十，弹窗
                if (pattern == BabyGamePatternEnum.BLEND && BabyGameApp.getInstance().answerCycCount != 0 && BabyGameApp.getInstance().answerCycCount % 10 == 0) {
                    fragmentContainer.setVisibility(View.GONE);
                    layoutPlayAgain.setVisibility(View.VISIBLE);
                    startRound();
                    initMediaView();
                    BabyGameApp.getInstance().answerCycCount = 0;
                } else
                    changeSubject();
                break;
            default:
                break;
        }
    }

    private void changeSubject() {
        // Stops the light spinning left over from a reward panel before the next subject is shown.
        stopRound();
        if (frame_bg != null)
            frame_bg.setVisibility(View.GONE);
        layoutPlayAgain.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A new fragment is built for every subject and replaces the previous one in the
        // container.
        ft.replace(R.id.fragmentContainer, FragmentFactory.createFragment(pattern));
        ft.commit();
    }

    /**
     * Alternates the reward track: the first call plays neobearinthedreamtown, the second
     * youcanmakeit, and so on.
     */
    boolean firstSongPlayed = false;

    public void initMediaView() {
        // Pauses the background music so that only the reward song is heard.
        MediaPlay.pause();
        int songID;
        if (firstSongPlayed) {
            songID = R.raw.youcanmakeit;
        } else {
            songID = R.raw.neobearinthedreamtown;
        }
        firstSongPlayed = !firstSongPlayed;

        initMediaPlayer(songID);
        play();
        initSeekBar();
    }

    private void initMediaPlayer(int id) {
        // create returns a prepared player, so play() can start it without calling prepare; each
        // call replaces the previous mPlayer reference.
        mPlayer = MediaPlayer.create(this, id);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (frame_bg != null)
                    frame_bg.setVisibility(View.VISIBLE);
                // Shows the prompt layer once the song has finished and plays prompt sound 8 from
                // RawResourcesUtil, with no callback.
                MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getApplicationContext(), RawResourcesUtil.getPromptResourcesRaw(8), null);
            }
        });
    }

    private void initSeekBar() {
        // The maximum and the progress values are both in milliseconds, so the bar fills exactly
        // when the song ends.
        seekBar.setMax(mPlayer.getDuration());
        LogUtil.i("gx", "getCurrentPosition: " + mPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch, so the user cannot drag the bar.
                return true;
            }//不响应seekbar触摸事件
        });
        // A new Timer is made for each song; stopMedia cancels it along with its task.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {
                try {
                    if (seekBar == null || mPlayer == null) {
                        return;
                    }
                    // getCurrentPosition throws IllegalStateException once the player is released,
                    // and the catch below ignores it.
                    seekBar.setProgress(mPlayer.getCurrentPosition());
                } catch (IllegalStateException e) {
                }
            }
        };
        // Runs at once and then every 10 ms on the Timer's own thread.
        mTimer.schedule(mTimerTask, 0, 10);
    }

    private void play() {
        // Only starts a player that is not already playing, then rewinds it to the start and
        // resets the bar.
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
            mPlayer.seekTo(0);
            seekBar.setProgress(0);
        }
    }

    /**
     * The timer is cancelled before the player is released so the task stops reading its position.
     * mPlayer still refers to the released player afterwards, so later start or stop calls throw
     * and are caught.
     */
    private void stopMedia() {
        if (mTimer != null)
            mTimer.cancel();
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.release();
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * 初始化旋转动画
     */
    private void initAnim() {
        // The rotation is loaded once and reused each time the reward panel appears.
        if (circle_anim == null) {
            circle_anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();  //设置为线性匀速插值器
            circle_anim.setInterpolator(interpolator);
        }
    }

    private void startRound() {
        if (circle_anim != null) {
            img_light.startAnimation(circle_anim);  //开始动画
        }
        // Animates the stars first; ivCyc2 grows only after that animation has ended.
        AnimatorUtil.blendAnimate(rl_stars, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorUtil.bigAnimator(ivCyc2);
            }
        });
    }

    private void stopRound() {
        if (circle_anim != null) {
            img_light.clearAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Reapplies the background music level on each volume key press; returning super's
            // result lets the system still handle the key.
            adjustVolume();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void adjustVolume() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil.i("volume-->", "volume--" + volume);
        // Example: a stream volume of 12 sets the music to 0.1, while 10 or less sets it to 0.2.
        if (volume > 10) {
            MediaPlay.setVolume(0.1f);
        } else
            MediaPlay.setVolume(0.2f);
    }
}
