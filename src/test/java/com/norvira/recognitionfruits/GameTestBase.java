/*
 * Base for the Robolectric game tests. Before each test it gives every MediaPlayer source fixed
 * media info and records each shadow player as it is created. Tests enter the app through the
 * launcher's intent chain with launch or startGame, then drive it with click, touch and the looper
 * helpers, and read which clips played through players and timesPlayed. Every activity built goes
 * into controllers, and after each test those not yet destroyed are paused, stopped and destroyed
 * before the looper is drained.
 */
package com.norvira.recognitionfruits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.norvira.recognitionfruits.ui.activity.BabyGameMainActivity;
import com.norvira.recognitionfruits.ui.activity.PlayGameActivity;
import com.norvira.recognitionfruits.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The Robolectric host: media info for every clip, the app started from its launcher, and the
 * activities destroyed after each test so that none stays on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Every activity built through start, in build order, so the teardown reaches them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Filled by the create listener in creation order; it belongs to this test instance, so counts
     * never carry over from one test to the next.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Set only by startGame; it stays null in tests that only open the menu.
     */
    protected ActivityController<PlayGameActivity> gameController;
    protected PlayGameActivity game;

    @Before
    public void registerMedia() {
        // Every clip is 100 ms long and ready at once; the background loop lasts ten minutes, since
        // the shadow of a looping player posts its next lap twice each lap.
        DataSource loop = DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.music_kids_play_loop_01);
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(loop.equals(dataSource) ? 600_000 : 100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            // A test may already have destroyed its screen, as backFinishesAndResetsCounters does,
            // so those are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs whatever the destroy calls posted before the next test starts.
        idle();
    }

    protected BabyGameMainActivity launch() {
        // setup runs create, start and resume; the splash asks for the menu during create, and
        // that intent is read back here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return start(BabyGameMainActivity.class, shadowOf(splash).getNextStartedActivity()).get();
    }

    /**
     * Taps a mode on the main menu and starts the game screen it asks for.
     */
    protected PlayGameActivity startGame(int modeButton) {
        BabyGameMainActivity menu = launch();
        // click drains the looper, so the menu's startActivity has already been recorded when it
        // is read on the next line.
        click(menu.findViewById(modeButton));
        gameController = start(PlayGameActivity.class, shadowOf(menu).getNextStartedActivity());
        game = gameController.get();
        return game;
    }

    /**
     * The subject the game screen shows now.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T current() {
        // Unchecked cast: if T is the wrong type, the ClassCastException shows up at the caller's
        // assignment.
        return (T) game.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // Fails the test at once if the recorded intent targets another activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /**
     * The players made so far for a clip, oldest first.
     */
    protected List<ShadowMediaPlayer> players(int raw) {
        List<ShadowMediaPlayer> found = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // Players are matched on the shadow's source resource id.
            if (player.getSourceResId() == raw) {
                found.add(player);
            }
        }
        return found;
    }

    protected int timesPlayed(int raw) {
        return players(raw).size();
    }

    protected static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, and metaState is 0; the event is recycled after
        // it is dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static void click(View view) {
        // performClick runs the click listener directly, and the idle that follows runs whatever
        // it posted.
        view.performClick();
        idle();
    }

    protected static void idle() {
        // Runs every task that is due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the clock forward and runs each task as its time comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Moves the clock on one 16 ms frame at a time, so that animations on a paused Choreographer
     * advance as on a screen.
     */
    protected static void animateFor(long millis) {
        // The total rounds up to a whole number of frames: 1100 ms takes 69 steps, which is 1104
        // ms.
        for (long time = 0; time < millis; time += 16) {
            idleFor(16);
        }
    }
}
