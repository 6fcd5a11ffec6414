/*
 * Main menu screen of the game: it starts the background music when its data is set up, raises
 * that music to full volume and animates the logo each time it resumes. Four mode buttons open
 * PlayGameActivity with a Bundle whose "index" entry holds the chosen BabyGamePatternEnum key, and
 * the language button switches the app locale between Chinese and English. The language choice is
 * kept in two places that must agree: the selected state of iv_en_ch and the value stored through
 * CommonUtil.setSelectZh. Leaving the screen resets that stored choice to Chinese, stops the music
 * and clears the handler.
 */
package com.norvira.recognitionfruits.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.base.BaseActivity;
import com.norvira.recognitionfruits.media.MediaPlay;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.CommonUtil;

import java.util.Locale;

public class BabyGameMainActivity extends BaseActivity {
    private static final String TAG = BabyGameMainActivity.class.getSimpleName();
    @BindView(R.id.iv_en_ch)
    ImageView iv_en_ch;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    private Handler handler = new Handler();

    @OnClick({R.id.ivBack, R.id.ivFind, R.id.ivChoose, R.id.ivBlend, R.id.ivPuzzle, R.id.iv_en_ch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Sends the whole task to the background instead of finishing, so this activity
                // and its music player stay alive.
                moveTaskToBack(true);
                break;
            case R.id.ivFind:
                startActivity(PlayGameActivity.class, getBundle(BabyGamePatternEnum.FIND));
                break;
            case R.id.ivBlend:
                startActivity(PlayGameActivity.class, getBundle(BabyGamePatternEnum.BLEND));
                break;
            case R.id.ivPuzzle:
                startActivity(PlayGameActivity.class, getBundle(BabyGamePatternEnum.PUZZLE));
                break;
            case R.id.ivChoose:
                // The ivChoose button opens the CONNECT mode, not a mode named after the button.
                startActivity(PlayGameActivity.class, getBundle(BabyGamePatternEnum.CONNECT));
                break;
            case R.id.iv_en_ch:
                changeLanguage(iv_en_ch.isSelected());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baby_game_main;
    }

    @Override
    protected void initView() {
        // The selected state mirrors whether Chinese is current, and changeLanguage reads it back
        // as the current language.
        iv_en_ch.setSelected(CommonUtil.isZh());
        CommonUtil.setSelectZh(CommonUtil.isZh());
    }


    @Override
    protected void initData() {
        MediaPlay.startPlayBg();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MediaPlay.setVolume(1);
        AnimatorUtil.normalAnimator(iv_logo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored choice to Chinese whatever the user picked.
        CommonUtil.setSelectZh(true);
        MediaPlay.stopMedia();
        handler.removeCallbacksAndMessages(null);
    }

    private Bundle getBundle(BabyGamePatternEnum p) {
        Bundle b = new Bundle();
        // PlayGameActivity.initView reads this "index" key and falls back to FIND when it is
        // absent.
        b.putInt("index", p.getK());
        return b;
    }

    //切换中英文
    private void changeLanguage(boolean selected) {
        // Flips the button first, so after the call its selected state again matches the new
        // language.
        iv_en_ch.setSelected(!selected);
        setDeviceLanguage(selected);
        // Passing true means Chinese was current, so the change_en message is shown; passing false
        // shows chang_ch.
        Toast.makeText(this,selected?R.string.change_en:R.string.chang_ch,Toast.LENGTH_SHORT).show();
    }
    public void setDeviceLanguage(boolean isChinese) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The flag is inverted here: true picks ENGLISH and stores setSelectZh(false), and false
        // picks CHINESE and stores setSelectZh(true).
        config.locale = isChinese ? Locale.ENGLISH : Locale.CHINESE;
        resources.updateConfiguration(config, dm);
        CommonUtil.setSelectZh(!isChinese);
    }
}
