/*
 * Robolectric tests for the puzzle fragment. Each test starts the game through startGame, finds
 * pieces by the drawable resource they were created from, and drags them with raw touch events. It
 * then idles the looper and checks sound play counts, the BabyGameApp counters, and whether
 * current() has moved to a new fragment. rightPiece relies on the outline array and the icon array
 * being index-aligned per fruit.
 */
package com.norvira.recognitionfruits.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.GameTestBase;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.utils.CommonUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;

import java.util.Arrays;

import org.junit.Test;

public class PuzzleGameTest extends GameTestBase {

    private PuzzleGameFragment startPuzzle() {
        startGame(R.id.ivPuzzle);
        return current();
    }

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The piece whose fruit has the outline that ivPuzzle shows. */
    private ImageView rightPiece(PuzzleGameFragment puzzle) {
        // The outline's resource id is looked up in the outline array, and the index found picks
        // the matching icon; the piece showing that icon is the answer.
        int fruit = Arrays.asList(box(CommonUtil.getFruitsIconPuzzleArray(game))).indexOf(drawableOf(puzzle.ivPuzzle));
        int icon = CommonUtil.getFruitsIconArray(game)[fruit];
        for (ImageView piece : pieces(puzzle)) {
            if (drawableOf(piece) == icon) {
                return piece;
            }
        }
        throw new AssertionError("no piece shows the answer");
    }

    private static ImageView[] pieces(PuzzleGameFragment puzzle) {
        return new ImageView[]{puzzle.ivPuzzleImage_1, puzzle.ivPuzzleImage_2, puzzle.ivPuzzleImage_3, puzzle.ivPuzzleImage_4};
    }

    /**
     * Boxing is needed because Arrays.asList on an int[] gives a one-element list holding the
     * array, so indexOf would never match a resource id.
     */
    private static Integer[] box(int[] values) {
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = values[i];
        }
        return boxed;
    }

    /** Drags a piece by (dx, dy) with DOWN, MOVE and UP. */
    private static void drag(View piece, int dx, int dy) {
        // The touch starts 5 px inside the piece's top-left corner, in the parent's coordinates
        // given by getLeft and getTop.
        float x = piece.getLeft() + 5;
        float y = piece.getTop() + 5;
        touch(piece, MotionEvent.ACTION_DOWN, x, y);
        touch(piece, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(piece, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    /** Drags the piece to 20 px right of and below ivPuzzle's top-left corner. */
    private static void dropOnOutline(PuzzleGameFragment puzzle, View piece) {
        // The offsets put the piece's top-left 20 px inside the outline; for example, outline left
        // 100 and piece left 300 give dx = 100 + 20 - 300 = -180.
        drag(piece, puzzle.ivPuzzle.getLeft() + 20 - piece.getLeft(), puzzle.ivPuzzle.getTop() + 20 - piece.getTop());
    }

    @Test
    public void rightPieceOnOutlineFillsItAndNextSubjectLoads() {
        PuzzleGameFragment puzzle = startPuzzle();
        ImageView right = rightPiece(puzzle);
        ImageView outline = puzzle.ivPuzzle;
        dropOnOutline(puzzle, right);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(drawableOf(right), drawableOf(outline));
        // Advancing the clock lets the delayed switch to the next subject run before current() is
        // compared.
        idleFor(1500);
        assertNotSame(puzzle, current());
        assertEquals(1, BabyGameApp.getInstance().answerCorrectCount);
        assertEquals(1, BabyGameApp.getInstance().answerCycCount);
    }

    @Test
    public void wrongDropSnapsBackAndThirdMovesOn() {
        PuzzleGameFragment puzzle = startPuzzle();
        ImageView right = rightPiece(puzzle);
        int left = right.getLeft();
        int top = right.getTop();
        // The right piece dropped far from the outline counts as wrong.
        drag(right, -30, -30);
        assertEquals(left, right.getLeft());
        assertEquals(top, right.getTop());
        // Each wrong drop plays sound 2 once, so this count tracks the wrong attempts so far.
        assertEquals(1, timesPlayed(RawResourcesUtil.getSoundRaw(2)));
        for (ImageView piece : pieces(puzzle)) {
            // The play-count check stops after the third wrong sound, so of the three other pieces
            // only two are dropped.
            if (piece != right && timesPlayed(RawResourcesUtil.getSoundRaw(2)) < 3) {
                dropOnOutline(puzzle, piece);
            }
        }
        assertEquals(3, timesPlayed(RawResourcesUtil.getSoundRaw(2)));
        // After the third miss the fragment stays until 600 ms pass, then the next subject loads
        // with no correct answer counted.
        assertSame(puzzle, current());
        idleFor(600);
        assertNotSame(puzzle, current());
        assertEquals(0, BabyGameApp.getInstance().answerCorrectCount);
    }

    @Test
    public void firstRunTutorialPlaysOnce() {
        PuzzleGameFragment puzzle = startPuzzle();
        // The tutorial prompt is counted right after start and again after the next subject loads,
        // so a replay would show as 2.
        int tutorial = RawResourcesUtil.getPromptResourcesRaw(5);
        assertEquals(1, timesPlayed(tutorial));
        dropOnOutline(puzzle, rightPiece(puzzle));
        idleFor(1500);
        assertNotSame(puzzle, current());
        assertEquals(1, timesPlayed(tutorial));
    }
}
