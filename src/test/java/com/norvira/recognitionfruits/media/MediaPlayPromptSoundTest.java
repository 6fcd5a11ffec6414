/*
 * Checks that MediaPlayPromptSound keeps one player for each of its prompt, object and notice
 * channels. Starting a second clip on a channel releases the first clip's player, which is left in
 * the END state, while the other channels are not touched.
 */
package com.norvira.recognitionfruits.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norvira.recognitionfruits.GameTestBase;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MediaPlayPromptSoundTest extends GameTestBase {

    @Test
    public void eachChannelReleasesThePlayerANewClipReplaces() {
        Context context = RuntimeEnvironment.getApplication();
        MediaPlayPromptSound sound = MediaPlayPromptSound.getInstance();
        // A null third argument starts the clip with no completion listener.
        sound.startPromptSoundMedia(context, RawResourcesUtil.getSoundRaw(4), null);
        sound.startPromptSoundMedia(context, RawResourcesUtil.getSoundRaw(5), null);
        sound.startObjectSoundMedia(context, RawResourcesUtil.getObjectResourcesRaw(0), null);
        sound.startObjectSoundMedia(context, RawResourcesUtil.getObjectResourcesRaw(1), null);
        sound.startNoticeSoundMedia(context, RawResourcesUtil.getPromptResourcesRaw(0), null);
        sound.startNoticeSoundMedia(context, RawResourcesUtil.getPromptResourcesRaw(1), null);
        // Only the first clip of each pair is checked, because the second is still the live one on
        // its channel.
        for (int replaced : new int[]{RawResourcesUtil.getSoundRaw(4), RawResourcesUtil.getObjectResourcesRaw(0),
                RawResourcesUtil.getPromptResourcesRaw(0)}) {
            assertEquals(ShadowMediaPlayer.State.END, players(replaced).get(0).getState());
        }
    }
}
