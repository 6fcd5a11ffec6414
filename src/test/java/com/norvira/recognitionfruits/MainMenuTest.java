/*
 * Checks the main menu reached through the launcher. It covers the background loop, the logo's
 * scale animation, the language toggle's effect on the clips that the raw-resource lookups return
 * and on the toast it shows, and that back moves the task to the back instead of finishing.
 */
package com.norvira.recognitionfruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.norvira.recognitionfruits.media.MediaPlay;
import com.norvira.recognitionfruits.ui.activity.BabyGameMainActivity;
import com.norvira.recognitionfruits.utils.CommonUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends GameTestBase {

    @Test
    public void launcherOpensMenuWithBackgroundLoop() {
        launch();
        assertTrue(MediaPlay.isPlaying());
    }

    @Test
    public void logoGrowsThenSettles() {
        // With the Choreographer paused, animation frames advance only as animateFor steps the
        // clock.
        ShadowChoreographer.setPaused(true);
        View logo = launch().findViewById(R.id.iv_logo);
        // 0.8 to 1.1 in 700 ms, then back to 1.0 in the next 700 ms.
        animateFor(1100);
        assertTrue(logo.getScaleX() > 1.0f);
        // By now 1616 ms have passed, beyond the 1400 ms end, so the scale has settled.
        animateFor(500);
        assertEquals(1.0f, logo.getScaleX(), 0.001f);
    }

    @Test
    public void languageToggleSwitchesVoiceBothWays() {
        BabyGameMainActivity menu = launch();
        ImageView toggle = menu.findViewById(R.id.iv_en_ch);
        // The host starts in English.
        assertFalse(toggle.isSelected());
        // Object clip 10 and prompt clip 2 are used as samples that differ between the two
        // languages.
        assertEquals(R.raw.en_gs_caomei, RawResourcesUtil.getObjectResourcesRaw(10));

        click(toggle);
        assertTrue(toggle.isSelected());
        assertTrue(CommonUtil.isSelectZh());
        assertEquals(R.raw.cn_gs_caomei, RawResourcesUtil.getObjectResourcesRaw(10));
        assertEquals(R.raw.cn_zyz_3, RawResourcesUtil.getPromptResourcesRaw(2));
        assertEquals(menu.getString(R.string.chang_ch), ShadowToast.getTextOfLatestToast());

        // A second tap brings back the English voice and toast.
        click(toggle);
        assertFalse(toggle.isSelected());
        assertFalse(CommonUtil.isSelectZh());
        assertEquals(R.raw.en_zyz_2_1, RawResourcesUtil.getPromptResourcesRaw(2));
        assertEquals(menu.getString(R.string.change_en), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backMovesTaskToBack() {
        BabyGameMainActivity menu = launch();
        click(menu.findViewById(R.id.ivBack));
        // Back leaves the menu alive instead of finishing it.
        assertTrue(shadowOf(menu).isTaskMovedToBack());
        assertFalse(menu.isFinishing());
    }
}
