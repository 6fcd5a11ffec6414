/*
 * Maps small indexes to Android raw audio resource IDs, picking between parallel Chinese and
 * English tables through CommonUtil.isSelectZh(), and plays a chained spoken "find" prompt.
 * playFindPromptVoice fills the shared static prompt list, then play1, play2 and play3 each start
 * one clip on the MediaPlayPromptSound singleton and start the next from its completion callback.
 * A TYPE_FIND_COMPLETE MessageEvent is posted on the default EventBus when the chain ends.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;

import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.eventbus.EventbusType;
import com.norvira.recognitionfruits.eventbus.MessageEvent;
import com.norvira.recognitionfruits.media.MediaPlayCallBack;
import com.norvira.recognitionfruits.media.MediaPlayPromptSound;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class RawResourcesUtil {
    /**
     * CN_GAME_RAW and EN_GAME_RAW are parallel tables with 24 entries each, and the same index
     * must refer to the same item in both. getObjectResourcesRaw checks bounds only against the
     * Chinese table, so the two must stay the same length.
     */
    private static final int[] CN_GAME_RAW = {
            R.raw.cn_gs_pingguo, R.raw.cn_gs_xiangjiao, R.raw.cn_gs_putao, R.raw.cn_gs_yingtao,
            R.raw.cn_gs_chengzi, R.raw.cn_gs_mihoutao, R.raw.cn_gs_xigua, R.raw.cn_gs_boluo,
            R.raw.cn_gs_mangguo, R.raw.cn_gs_lizi, R.raw.cn_gs_caomei, R.raw.cn_gs_huolongguo,
            R.raw.cn_gs_huanggua, R.raw.cn_gs_huluob, R.raw.cn_gs_qiezi, R.raw.cn_gs_tudou,
            R.raw.cn_gs_mogu, R.raw.cn_gs_nangua, R.raw.cn_gs_yumi, R.raw.cn_gs_caijiao,
            R.raw.cn_gs_lianou, R.raw.cn_gs_xilanhua, R.raw.cn_gs_xihongshi, R.raw.cn_gs_bocai
    };
    private static final int[] EN_GAME_RAW = {
            R.raw.en_gs_pingguo, R.raw.en_gs_xiangjiao, R.raw.en_gs_putao, R.raw.en_gs_yingtao,
            R.raw.en_gs_chengzi, R.raw.en_gs_mihoutao, R.raw.en_gs_xigua, R.raw.en_gs_boluo,
            R.raw.en_gs_mangguo, R.raw.en_gs_lizi, R.raw.en_gs_caomei, R.raw.en_gs_huolongguo,
            R.raw.en_gs_huanggua, R.raw.en_gs_huluob, R.raw.en_gs_qiezi, R.raw.en_gs_tudou,
            R.raw.en_gs_mogu, R.raw.en_gs_nangua, R.raw.en_gs_yumi, R.raw.en_gs_caijiao,
            R.raw.en_gs_lianou, R.raw.en_gs_xilanhua, R.raw.en_gs_xihongshi, R.raw.en_gs_bocai
    };
    /**
     * The notice tables are parallel in the same way, with 9 entries each, and are bounds-checked
     * against CN_NOTICE_RAW.
     */
    private static final int[] CN_NOTICE_RAW = {
            R.raw.cn_zyz_1, R.raw.cn_zyz_2, R.raw.cn_zyz_3, R.raw.cn_zzyg, R.raw.cn_jiangli,
            R.raw.cn_pyp_1, R.raw.cn_lyl_1, R.raw.cn_cyc_1, R.raw.cn_cyc_2
    };
    private static final int[] EN_NOTICE_RAW = {
            R.raw.en_zyz_1, R.raw.en_zyz_2, R.raw.en_zyz_2_1, R.raw.en_zzyg, R.raw.en_jiangli,
            R.raw.en_pyp_1, R.raw.en_lyl_1, R.raw.en_cyc_1, R.raw.en_cyc_2
    };
    private static final int[] SOUND_RAW = {
            R.raw.chime_bell_positive_ring_02, R.raw.ui_menu_button_confirm_02, R.raw.ui_menu_popup_message_01,
            R.raw.ui_menu_button_beep_17, R.raw.voice_fun_small_character_emote_happy_02,
            R.raw.lyl_zhengqie_1, R.raw.ui_baozha
    };
    /**
     * Holds the clip IDs of the prompt that is playing, in play order. It is shared by every call
     * and cleared at the start of each prompt.
     */
    private static List<Integer> prompt = new ArrayList<>();

    public static int getObjectResourcesRaw(int index) {
        // Valid indexes run from 0 to 23, so an index of 24 or -1 throws.
        if (index < 0 || index > CN_GAME_RAW.length - 1) {
            throw new IndexOutOfBoundsException("index is error");
        }
        // The language is read at call time, so the same index can give different IDs if the
        // selection changes.
        return CommonUtil.isSelectZh() ? CN_GAME_RAW[index] : EN_GAME_RAW[index];
    }

    public static int getPromptResourcesRaw(int index) {
        if (index < 0 || index > CN_NOTICE_RAW.length - 1) {
            throw new IndexOutOfBoundsException("index is error");
        }
        return CommonUtil.isSelectZh() ? CN_NOTICE_RAW[index] : EN_NOTICE_RAW[index];
    }

    /**
     * For index 3 in Chinese, prompt becomes [notice 1, object 3, notice 2] and three clips play.
     * In English it holds only the first two.
     */
    public static void playFindPromptVoice(Context context, int index) {
        prompt.clear();
        prompt.add(getPromptResourcesRaw(1));
        prompt.add(getObjectResourcesRaw(index));
        if (CommonUtil.isSelectZh()) {
            prompt.add(getPromptResourcesRaw(2));
        }
        // Only the first clip starts here. Each later clip is started from the previous clip's
        // completion callback.
        play1(context, prompt.get(0));
    }

    private static void play1(Context context, int raw) {
        MediaPlayPromptSound.getInstance().startNoticeSoundMedia(context, raw, new MediaPlayCallBack() {
            @Override
            public void mediaPlayCompletionCallBack(int audioId) {
                // The next ID is read from prompt when the callback fires, not when play1 was
                // called.
                play2(context, prompt.get(1));
            }
        });
    }

    private static void play2(Context context, int raw) {
        MediaPlayPromptSound.getInstance().startNoticeSoundMedia(context, raw, new MediaPlayCallBack() {
            @Override
            public void mediaPlayCompletionCallBack(int audioId) {
                // The language is checked again here to decide whether prompt holds a third entry
                // to play.
                if (CommonUtil.isSelectZh()) {
                    play3(context, prompt.get(2));
                } else {
                    // The English chain ends after two clips. TYPE_FIND_COMPLETE is posted once,
                    // after the last clip in either language.
                    EventBus.getDefault().post(new MessageEvent(EventbusType.TYPE_FIND_COMPLETE));
                }
            }
        });
    }

    private static void play3(Context context, int raw) {
        MediaPlayPromptSound.getInstance().startNoticeSoundMedia(context, raw, new MediaPlayCallBack() {
            @Override
            public void mediaPlayCompletionCallBack(int audioId) {
                // This ends the three-clip Chinese chain.
                EventBus.getDefault().post(new MessageEvent(EventbusType.TYPE_FIND_COMPLETE));
            }
        });
    }

    /**
     * Sound effects have no language variants, and valid indexes run from 0 to 6.
     */
    public static int getSoundRaw(int index) {
        if (index < 0 || index > SOUND_RAW.length - 1) {
            throw new IndexOutOfBoundsException("index is error");
        }
        return SOUND_RAW[index];
    }


}
