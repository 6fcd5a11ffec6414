package com.norvira.recognitionfruits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Robolectric host: media info for every clip, the app started from its launcher, and the
 * activities destroyed after each test so that none stays on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void registerMedia() {
        // Every clip is 100 ms long and ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    protected BabyGameMainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return start(BabyGameMainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Taps a mode on the main menu and starts the game screen it asks for.
     */
    protected PlayGameActivity startGame(int modeButton) {
        BabyGameMainActivity menu = launch();
        click(menu.findViewById(modeButton));
        return start(PlayGameActivity.class, shadowOf(menu).getNextStartedActivity());
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
