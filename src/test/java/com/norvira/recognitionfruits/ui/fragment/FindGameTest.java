/*
 * Covers the find game, whose fruits are laid out over pages of fruit_container. The test tells
 * right fruits from wrong ones by comparing each drawable's resource id with the icon for
 * find.index. It checks that taps wait for the question, that right taps send fruits to the plate
 * and finish the subject, that a third wrong tap replays the question, and that FindUtil's beans
 * always hold ten fruits with a single answer kind.
 */
package com.norvira.recognitionfruits.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.GameTestBase;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.bean.BabyGameBean;
import com.norvira.recognitionfruits.utils.CommonUtil;
import com.norvira.recognitionfruits.utils.FindUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FindGameTest extends GameTestBase {
    /** The English question is two 100 ms clips. */
    private static final int QUESTION_MS = 300;

    private FindGameFragment startFind() {
        startGame(R.id.ivFind);
        return current();
    }

    /** The shown fruits that are (or are not) the one asked for. */
    private List<ImageView> fruits(FindGameFragment find, boolean right) {
        // The icon array is indexed by the subject's answer index.
        int answerIcon = CommonUtil.getFruitsIconArray(game)[find.index];
        List<ImageView> found = new ArrayList<>();
        for (int page = 0; page < find.fruit_container.getChildCount(); page++) {
            ViewGroup group = (ViewGroup) find.fruit_container.getChildAt(page);
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView fruit = (ImageView) group.getChildAt(i);
                // Only visible fruits count, because a fruit that was tapped right turns
                // invisible.
                if (fruit.getVisibility() == View.VISIBLE
                        && (shadowOf(fruit.getDrawable()).getCreatedFromResId() == answerIcon) == right) {
                    found.add(fruit);
                }
            }
        }
        return found;
    }

    @Test
    public void rightFruitsLandOnPlateAndNextSubjectLoads() {
        FindGameFragment find = startFind();
        // Every shown fruit falls in exactly one of the two lists, and there are ten of them.
        assertEquals(10, fruits(find, true).size() + fruits(find, false).size());
        idleFor(QUESTION_MS);
        for (ImageView fruit : fruits(find, true)) {
            click(fruit);
            assertEquals(View.INVISIBLE, fruit.getVisibility());
            assertTrue(find.view_container.getChildCount() > 0);
            // 2000 ms lets each fruit's trip to the plate finish before the next tap.
            idleFor(2000);
        }
        // A further 1600 ms covers the completion clips and the loading of the next subject.
        idleFor(1600);
        // The asked fruit's name clip plays again beyond the question.
        assertTrue(timesPlayed(RawResourcesUtil.getObjectResourcesRaw(find.index)) > 1);
        assertNotSame(find, current());
        assertEquals(1, BabyGameApp.getInstance().answerCycCount);
    }

    @Test
    public void tapsStayClosedUntilQuestionEnds() {
        FindGameFragment find = startFind();
        ImageView right = fruits(find, true).get(0);
        // A tap made while the question is still playing is ignored.
        click(right);
        assertEquals(View.VISIBLE, right.getVisibility());
        idleFor(QUESTION_MS);
        click(right);
        assertEquals(View.INVISIBLE, right.getVisibility());
    }

    @Test
    public void thirdWrongTapRepeatsQuestion() {
        FindGameFragment find = startFind();
        idleFor(QUESTION_MS);
        int question = RawResourcesUtil.getPromptResourcesRaw(1);
        ImageView wrong = fruits(find, false).get(0);
        for (int i = 0; i < 2; i++) {
            click(wrong);
            // 1000 ms after each wrong tap lets its handling finish before the next one.
            idleFor(1000);
        }
        assertEquals(1, timesPlayed(question));
        click(wrong);
        idleFor(1000);
        assertEquals(2, timesPlayed(question));
        // Unlike connect, a third wrong tap here keeps the same subject.
        assertSame(find, current());
    }

    @Test
    public void answerBeansShareOneIndexAndNineKindsHoldItTwice() {
        Set<Integer> sizes = new HashSet<>();
        // 40 rounds make it all but certain that both layouts, nine kinds and ten kinds, turn up.
        for (int round = 0; round < 40; round++) {
            List<BabyGameBean> fruits = FindUtil.getFruitsArray(RuntimeEnvironment.getApplication());
            Set<Integer> kinds = new HashSet<>();
            Set<Integer> answerIndexes = new HashSet<>();
            int answers = 0;
            for (BabyGameBean bean : fruits) {
                kinds.add(bean.index);
                if (bean.isAnswer) {
                    answers++;
                    answerIndexes.add(bean.index);
                }
            }
            assertEquals(10, fruits.size());
            assertEquals(1, answerIndexes.size());
            // With nine kinds among ten fruits one kind appears twice, and it must be the answer;
            // with ten kinds the answer appears once.
            assertEquals(kinds.size() == 9 ? 2 : 1, answers);
            sizes.add(kinds.size());
        }
        // Exactly two different kind counts are expected across all rounds.
        assertEquals(2, sizes.size());
    }
}
