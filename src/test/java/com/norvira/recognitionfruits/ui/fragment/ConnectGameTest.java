/*
 * Drives the connect game through its drawing view. After the first-run tutorial, the test finds
 * each fruit's twin by comparing drawable resource ids across the six slots, and draws lines with
 * synthetic touches at the slot centres. It checks that joined pairs vanish and that three pairs
 * load the next subject, that a third wrong release moves on, that a pressed fruit grows and
 * settles, and that CoordinateBean's circle math works and twins in one column still join.
 */
package com.norvira.recognitionfruits.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.GameTestBase;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.bean.CoordinateBean;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

public class ConnectGameTest extends GameTestBase {
    /** The first-run tutorial opens drawing after 500 + 2200 + 2000 ms. */
    private static final int TUTORIAL_MS = 4800;

    /**
     * ivChoose opens connect mode, and its first subject is a connect game.
     */
    private ConnectGameFragment startConnect() {
        startGame(R.id.ivChoose);
        return current();
    }

    /**
     * The order is fixed, so slot index n always means layoutFruits n+1.
     */
    private static RelativeLayout[] slots(ConnectGameFragment connect) {
        return new RelativeLayout[]{connect.layoutFruits1, connect.layoutFruits2, connect.layoutFruits3,
                connect.layoutFruits4, connect.layoutFruits5, connect.layoutFruits6};
    }

    private static int fruitOf(ConnectGameFragment connect, int slot) {
        ImageView fruit = (ImageView) slots(connect)[slot].getChildAt(0);
        // The drawable's source resource id identifies the fruit, so two slots match when they
        // show the same one.
        return shadowOf(fruit.getDrawable()).getCreatedFromResId();
    }

    private static int twinOf(ConnectGameFragment connect, int slot) {
        // Returns the first other slot with the same fruit, and fails loudly if there is none.
        for (int other = 0; other < 6; other++) {
            if (other != slot && fruitOf(connect, other) == fruitOf(connect, slot)) {
                return other;
            }
        }
        throw new AssertionError("slot " + slot + " has no twin");
    }

    /** Touches the drawing view at a slot's centre. */
    private static void touch(View view, int action, View at) {
        // The centre is taken from the slot's layout bounds within its parent.
        touch(view, action, (at.getLeft() + at.getRight()) / 2f, (at.getTop() + at.getBottom()) / 2f);
    }

    /** Presses one slot and lifts the finger on another, moving there first when asked. */
    private static void line(ConnectGameFragment connect, int from, int to, boolean move) {
        // Once drawing starts, the drawing view is the only child of layoutContent.
        View drawLine = connect.layoutContent.getChildAt(0);
        touch(drawLine, MotionEvent.ACTION_DOWN, slots(connect)[from]);
        if (move) {
            touch(drawLine, MotionEvent.ACTION_MOVE, slots(connect)[to]);
        }
        touch(drawLine, MotionEvent.ACTION_UP, slots(connect)[to]);
        // 600 ms lets the join or error handling and its clips run before the next line is drawn.
        idleFor(600);
    }

    @Test
    public void tutorialThenThreePairsJoinedLoadNextSubject() {
        ConnectGameFragment connect = startConnect();
        // On the first run the tutorial shows, and no drawing view exists yet.
        assertEquals(View.VISIBLE, connect.layoutNotice.getVisibility());
        assertEquals(0, connect.layoutContent.getChildCount());
        idleFor(TUTORIAL_MS);
        assertEquals(View.GONE, connect.layoutNotice.getVisibility());
        for (int slot = 0; slot < 6; slot++) {
            // Twins hidden by an earlier join are skipped.
            if (slots(connect)[slot].getVisibility() == View.VISIBLE) {
                int twin = twinOf(connect, slot);
                line(connect, slot, twin, true);
                assertEquals(View.GONE, slots(connect)[slot].getVisibility());
                assertEquals(View.GONE, slots(connect)[twin].getVisibility());
            }
        }
        // Sound 5 plays once for each of the three joined pairs.
        assertEquals(3, timesPlayed(RawResourcesUtil.getSoundRaw(5)));
        // 1100 ms is enough for the finished subject to be replaced.
        idleFor(1100);
        ConnectGameFragment next = current();
        assertNotSame(connect, next);
        assertEquals(1, BabyGameApp.getInstance().answerCycCount);
        // Later runs draw at once.
        assertEquals(View.GONE, next.layoutNotice.getVisibility());
        assertEquals(1, next.layoutContent.getChildCount());
    }

    @Test
    public void releaseOnWrongFruitIsAnErrorAndThirdMovesOn() {
        ConnectGameFragment connect = startConnect();
        idleFor(TUTORIAL_MS);
        // Slot 1 is used unless it is slot 0's twin, in which case slot 2 is used, so the release
        // always lands on a different fruit.
        int wrong = twinOf(connect, 0) == 1 ? 2 : 1;
        line(connect, 0, wrong, false);
        assertEquals(1, timesPlayed(RawResourcesUtil.getSoundRaw(4)));
        // A wrong release hides ivPoint1 and leaves the target fruit in place.
        assertEquals(View.GONE, connect.ivPoint1.getVisibility());
        assertEquals(View.VISIBLE, slots(connect)[wrong].getVisibility());
        line(connect, 0, wrong, false);
        // Two errors keep the same subject; the third replaces it.
        assertSame(connect, current());
        line(connect, 0, wrong, false);
        assertEquals(3, timesPlayed(RawResourcesUtil.getSoundRaw(4)));
        assertNotSame(connect, current());
        // Errors never count as correct answers.
        assertEquals(0, BabyGameApp.getInstance().answerCorrectCount);
    }

    @Test
    public void pressedFruitGrowsThenSettles() {
        ConnectGameFragment connect = startConnect();
        idleFor(TUTORIAL_MS);
        // Paused only after the tutorial, so just the press animation is stepped.
        ShadowChoreographer.setPaused(true);
        touch(connect.layoutContent.getChildAt(0), MotionEvent.ACTION_DOWN, connect.layoutFruits1);
        // 0.6 to 1.2 in 700 ms, then back to 1.0 in the next 700 ms.
        animateFor(1000);
        assertTrue(connect.ivFruits1.getScaleX() > 1.0f);
        // 1520 ms in all is past 1400 ms, so the scale has settled at 1.0.
        animateFor(500);
        assertEquals(1.0f, connect.ivFruits1.getScaleX(), 0.001f);
    }

    @Test
    public void slotCirclesAndTwinsInOneColumnPair() {
        // The circle is centred on the slot, with a third of its height as radius.
        CoordinateBean bean = new CoordinateBean(0, "", null, null, null, 0, 0, 0, 100, 5, 400);
        // Centre x is half of 5, centre y is the mean of 100 and 400, and the radius is (400 -
        // 100) / 3 = 100.
        assertEquals(2.5f, bean.x1, 0);
        assertEquals(250f, bean.y1, 0);
        assertEquals(100f, bean.r1, 0.001f);

        ConnectGameFragment connect = startConnect();
        idleFor(TUTORIAL_MS);
        // Moves slot 0's twin into slot 0's column before the first touch reads the slots.
        int twin = twinOf(connect, 0);
        View first = slots(connect)[0], other = slots(connect)[twin];
        // layout sets the bounds directly, giving the twin the same left and right as slot 0.
        other.layout(first.getLeft(), other.getTop(), first.getRight(), other.getBottom());
        // The join must still succeed when both circles share one x.
        line(connect, 0, twin, true);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
    }
}
