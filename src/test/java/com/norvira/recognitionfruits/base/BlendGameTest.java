/*
 * Plays the blend mode through the game screen. Ten finished subjects bring the reward screen with
 * its prompt, light animation and song. The song's end then brings a go-on overlay, whose sure and
 * cancel buttons are checked. The tenth blend subject is always a connect game, the volume keys
 * and pause drive the background loop, and back finishes the screen and resets the app counters.
 */
package com.norvira.recognitionfruits.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.GameTestBase;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.media.MediaPlay;
import com.norvira.recognitionfruits.ui.fragment.ConnectGameFragment;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.FragmentFactory;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class BlendGameTest extends GameTestBase {

    /** Lets the subject's opening clips end, then ends it as a game does. */
    private void completeSubject() {
        idleFor(500);
        BaseFragment subject = current();
        subject.completeGame();
        idle();
    }

    private void reachRewardScreen() {
        startGame(R.id.ivBlend);
        // Ten completions are what the assertions below treat as one full round.
        for (int subject = 0; subject < 10; subject++) {
            completeSubject();
        }
    }

    private boolean shown(int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The game screen's own frame_bg, which holds ivSure; the subjects have a frame_bg too. */
    private boolean overlayShown() {
        // The id check makes a layout change fail here instead of quietly reading one of the
        // subjects' frame_bg views.
        View frame = (View) game.findViewById(R.id.ivSure).getParent().getParent();
        assertEquals(R.id.frame_bg, frame.getId());
        return frame.getVisibility() == View.VISIBLE;
    }

    @Test
    public void tenSubjectsShowRewardAndSureGoesOn() {
        reachRewardScreen();
        // Prompt 7 plays exactly once when the reward screen appears.
        assertEquals(1, timesPlayed(RawResourcesUtil.getPromptResourcesRaw(7)));
        assertTrue(shown(R.id.layoutPlayAgain));
        assertFalse(shown(R.id.fragmentContainer));
        assertNotNull(game.findViewById(R.id.img_light).getAnimation());
        assertEquals(1, timesPlayed(R.raw.neobearinthedreamtown));
        // The background loop is stopped while the reward song plays.
        assertFalse(MediaPlay.isPlaying());

        // The song ends: the overlay asks to go on.
        idleFor(200);
        assertTrue(overlayShown());
        assertEquals(1, timesPlayed(RawResourcesUtil.getPromptResourcesRaw(8)));
        BaseFragment last = current();
        click(game.findViewById(R.id.ivSure));
        assertFalse(shown(R.id.layoutPlayAgain));
        assertTrue(shown(R.id.fragmentContainer));
        // Sure loads a fresh subject rather than showing the last one again.
        assertNotSame(last, current());
    }

    @Test
    public void cancelHidesOverlayAndPlaysOtherSong() {
        reachRewardScreen();
        idleFor(200);
        click(game.findViewById(R.id.ivCancle));
        assertFalse(overlayShown());
        assertTrue(shown(R.id.layoutPlayAgain));
        // Cancel plays a second song in place of the one that ended.
        assertEquals(1, timesPlayed(R.raw.youcanmakeit));
        // The finished song's player is let go.
        assertEquals(ShadowMediaPlayer.State.END, players(R.raw.neobearinthedreamtown).get(0).getState());
    }

    @Test
    public void tenthSubjectIsConnect() {
        startGame(R.id.ivBlend);
        Set<Class<?>> others = new HashSet<>();
        // Over 30 rounds the count of 9 must always give a connect game, while counts 0 to 8 must
        // between them give exactly three other kinds; the other kinds are drawn at random, so 30
        // draws are used to reach all three.
        for (int i = 0; i < 30; i++) {
            BabyGameApp.getInstance().answerCycCount = 9;
            assertTrue(FragmentFactory.createFragment(BabyGamePatternEnum.BLEND) instanceof ConnectGameFragment);
            BabyGameApp.getInstance().answerCycCount = i % 9;
            others.add(FragmentFactory.createFragment(BabyGamePatternEnum.BLEND).getClass());
        }
        assertEquals(3, others.size());
    }

    @Test
    public void volumeKeysAndPauseDriveBackgroundLoop() {
        startGame(R.id.ivBlend);
        ShadowMediaPlayer loop = players(R.raw.music_kids_play_loop_01).get(0);
        AudioManager audio = game.getSystemService(AudioManager.class);
        // The loop's volume follows the stream in reverse: a stream level of 11 gives 0.1, and 10
        // gives 0.2.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0.1f, loop.getLeftVolume(), 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0.2f, loop.getLeftVolume(), 0);

        // Pause stops the loop and gives up audio focus with the activity as the listener; resume
        // starts the loop again.
        gameController.pause();
        assertFalse(MediaPlay.isPlaying());
        assertSame(game, shadowOf(audio).getLastAbandonedAudioFocusListener());
        gameController.resume();
        assertTrue(MediaPlay.isPlaying());
    }

    @Test
    public void backFinishesAndResetsCounters() {
        startGame(R.id.ivBlend);
        completeSubject();
        // Set to a non-zero value so that the reset can be seen.
        BabyGameApp.getInstance().answerCorrectCount = 3;
        click(game.findViewById(R.id.ivBack));
        assertTrue(game.isFinishing());
        // The screen is destroyed inside the test so the counters are checked afterwards; the
        // @After pass then skips it.
        destroyActivities();
        assertEquals(0, BabyGameApp.getInstance().answerCycCount);
        assertEquals(0, BabyGameApp.getInstance().answerCorrectCount);
    }
}
