/*
 * Runs a fruit puzzle in which four draggable pieces show fruit images and one outline shows the
 * answer's puzzle icon. initView plays a one-time prompt and records the screen size and the piece
 * list, and initData relies on that list to pair each fruit with the piece at the same index and
 * attach a TouchListener. Dropping the answer piece near the outline fills the outline in, plays
 * sounds and calls complete; any other moved drop snaps back and calls error. Both paths go
 * through handler messages 101, 102 and 103, which end in completeGame, and onDestroyView clears
 * any message still pending.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.base.BaseFragment;
import com.norvira.recognitionfruits.bean.BabyGameBean;
import com.norvira.recognitionfruits.media.MediaPlayCallBack;
import com.norvira.recognitionfruits.media.MediaPlayPromptSound;
import com.norvira.recognitionfruits.ui.activity.PlayGameActivity;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.CommonUtil;
import com.norvira.recognitionfruits.utils.LogUtil;
import com.norvira.recognitionfruits.utils.PuzzleUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;
import com.norvira.recognitionfruits.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class PuzzleGameFragment extends BaseFragment {
    @BindView(R.id.ivPuzzle)
    ImageView ivPuzzle;
    @BindView(R.id.ivPuzzleImage_1)
    ImageView ivPuzzleImage_1;
    @BindView(R.id.ivPuzzleImage_2)
    ImageView ivPuzzleImage_2;
    @BindView(R.id.ivPuzzleImage_3)
    ImageView ivPuzzleImage_3;
    @BindView(R.id.ivPuzzleImage_4)
    ImageView ivPuzzleImage_4;
    @BindView(R.id.frame_bg)
    FrameLayout frame_bg;
    @BindView(R.id.iv_encourage)
    ImageView iv_encourage;
    /**
     * Pieces in fixed order 1 to 4; initData pairs fruit i with entry i, so this order sets which
     * fruit each piece shows.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * The fruit marked isAnswer; its drawable fills the outline on a correct drop and its index
     * picks the object sound.
     */
    private BabyGameBean defaultBabyGameBean;
    /**
     * View id of the piece holding the answer fruit; only a piece with this id can be accepted.
     */
    private int defaultViewId;
    /**
     * Display size in pixels from initView, used as the lower-right bound when clamping a dragged
     * piece.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Drags one piece and judges the drop; each piece gets its own instance, so these fields hold
     * that piece's pointer position and its bounds at press time.
     */
    public class TouchListener implements View.OnTouchListener {
        /**
         * Last raw pointer position, refreshed after every move so each move applies only the
         * change since the previous event.
         */
        private int lastY;
        private int lastX;
        /**
         * Bounds at press time, used to snap the piece back and to detect a drop with no move.
         */
        private int lastR;
        private int lastB;
        private int lastT;
        private int lastL;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Records the start, then falls through into the move branch with a zero change,
                // so the piece is laid out at its current bounds, clamped on screen.
                case MotionEvent.ACTION_DOWN:
                    LogUtil.i("MotionEvent-->", "MotionEvent.ACTION_DOWN");
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    lastL = v.getLeft();
                    lastB = v.getBottom();
                    lastR = v.getRight();
                    lastT = v.getTop();
                case MotionEvent.ACTION_MOVE:
                    LogUtil.i("MotionEvent-->", "MotionEvent.ACTION_MOVE");
                    // Shifts all four edges by the pointer change; e.g. a pointer move from x 300
                    // to 340 with left 200 and right 350 gives l 240 and r 390.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    // Clamping keeps the size: an edge that crosses a bound is pinned there and
                    // the opposite edge is set from the width or height. Left and top are checked
                    // first, so a piece wider than the screen ends with its right edge at
                    // screenWidth.
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - v.getWidth();
                    }
                    if (b > screenHeight) {
                        b = screenHeight;
                        t = b - v.getHeight();
                    }
                    LogUtil.e("MotionEvent-->", "onTouch: " + l + "==" + t + "==" + r + "==" + b);
                    v.layout(l, t, r, b);
                    v.postInvalidate();
                    // Updated after the layout so the next move measures from this event.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.i("MotionEvent-->", "MotionEvent.ACTION_UP");
                    LogUtil.i("MotionEvent--s-->", v.getLeft() + "--" + (ivPuzzle.getLeft() - 50 ) + "--" + ivPuzzle.getLeft() + "50");
                    LogUtil.i("MotionEvent--s-->", v.getTop() + "--" + (ivPuzzle.getTop() - 50 ) + "--" + ivPuzzle.getTop() + "50");
                    // If the left and top edges equal the press position, the drop counts as no
                    // move. Neither the answer check nor the error sound runs.
                    if (v.getLeft() == lastL && v.getTop() == lastT) {
                        break;
                    }
                    // Only the answer piece can count as correct; any other piece always snaps
                    // back.
                    if (v.getId() == defaultViewId) {
                        // Accepts a drop whose top-left corner lies strictly within 100 pixels of
                        // the outline's on both axes; e.g. an outline left of 400 accepts a piece
                        // left from 301 to 499.
                        if (v.getLeft() > (ivPuzzle.getLeft() - 100) && v.getLeft() < (ivPuzzle.getLeft() + 100) && v.getTop() > (ivPuzzle.getTop() - 100) && v.getTop() < (ivPuzzle.getTop() + 100)) {
                            v.setVisibility(View.GONE);
                            ivPuzzle.setImageResource(defaultBabyGameBean.drawable);
                            AnimatorUtil.normalAnimator(ivPuzzle);
                            // Removing every piece's listener stops further drags and a second
                            // completion.
                            ivPuzzleImage_1.setOnTouchListener(null);
                            ivPuzzleImage_2.setOnTouchListener(null);
                            ivPuzzleImage_3.setOnTouchListener(null);
                            ivPuzzleImage_4.setOnTouchListener(null);
                            //播放对应水果声音
                            if (activity != null) {
                                MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(1), new MediaPlayCallBack() {
                                    @Override
                                    public void mediaPlayCompletionCallBack(int audioId) {
                                        MediaPlayPromptSound.getInstance().startObjectSoundMedia(getActivity(), RawResourcesUtil.getObjectResourcesRaw(defaultBabyGameBean.index), null);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                complete();
                                            }
                                        }, 700);
                                    }
                                });
                            } else {
                                complete();
                            }
                        } else {
                            // Restores the press-time bounds.
                            v.layout(lastL, lastT, lastR, lastB);
                            v.postInvalidate();
                            error();
                        }
                    } else {
                        v.layout(lastL, lastT, lastR, lastB);
                        v.postInvalidate();
                        error();
                    }
                    break;
            }
            // Consumes every event so the piece keeps receiving the rest of the gesture.
            return true;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_puzzle_game;
    }

    @Override
    protected void initView() {
        // Each first-time prompt plays once: the stored flag defaults to true and is cleared
        // before the sound starts. In BLEND with the flag already cleared, nothing plays, since
        // the PUZZLE branch cannot match.
        boolean firstBlend = (boolean) SpUtil.getParam(getActivity(), SpUtil.FIRST_BLEND, true);
        if (PlayGameActivity.pattern == BabyGamePatternEnum.BLEND && firstBlend) {
            SpUtil.setParam(getActivity(), SpUtil.FIRST_BLEND, false);
            MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(7), new MediaPlayCallBack() {
                @Override
                public void mediaPlayCompletionCallBack(int audioId) {
                }
            });
        } else if (PlayGameActivity.pattern == BabyGamePatternEnum.PUZZLE) {
            boolean firstPuzzle = (boolean) SpUtil.getParam(getActivity(), SpUtil.FIRST_PUZZLE, true);
            if (firstPuzzle) {
                SpUtil.setParam(getActivity(), SpUtil.FIRST_PUZZLE, false);
                MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(5), null);
            }
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // This order must match the fruit list order read by initData.
        imageViews.add(ivPuzzleImage_1);
        imageViews.add(ivPuzzleImage_2);
        imageViews.add(ivPuzzleImage_3);
        imageViews.add(ivPuzzleImage_4);
    }

    @Override
    protected void initData() {
        // The list must hold at most four fruits, since entry i is paired with imageViews entry i.
        // If several are marked isAnswer, the last one wins.
        List<BabyGameBean> fruits = PuzzleUtil.getFruitsArray(getContext());
        for (int i = 0; i < fruits.size(); i++) {
            BabyGameBean b = fruits.get(i);
            LogUtil.i("Puzzle-->", "Puzzle==" + b.toString());
            if (b.isAnswer) {
                defaultBabyGameBean = b;
                // The outline shows the puzzle-icon array entry at the answer's index, while the
                // pieces show each fruit's own drawable.
                ivPuzzle.setImageResource(CommonUtil.getFruitsIconPuzzleArray(getContext())[b.index]);
                defaultViewId = imageViews.get(i).getId();
            }
            imageViews.get(i).setImageResource(b.drawable);
            imageViews.get(i).setOnTouchListener(new TouchListener());
        }
    }

    /**
     * Resets the error streak and raises the app-wide correct count; every eighth correct answer,
     * e.g. count 8 or 16, shows encouragement through 102 unless the pattern is BLEND, and
     * otherwise 101 finishes after 500 ms.
     */
    private void complete() {
        answerErrorCount = 0;
        BabyGameApp.getInstance().answerCorrectCount++;
        LogUtil.i("answerCorrectCount-->", "answerCorrectCount=" + BabyGameApp.getInstance().answerCorrectCount);
        if ((BabyGameApp.getInstance().answerCorrectCount % 8) == 0) {
            if (PlayGameActivity.pattern != BabyGamePatternEnum.BLEND) {
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessageDelayed(101, 500);
            }
        } else {
            handler.sendEmptyMessageDelayed(101, 500);
        }
    }

    /**
     * Every third error since the last correct answer, counts 3, 6 and so on, finishes through 101
     * after 500 ms; the error sound plays on every call when an activity is present.
     */
    private void error() {
        answerErrorCount++;
        if ((answerErrorCount % 3) == 0) {
            handler.sendEmptyMessageDelayed(101, 500);
        }
        if (activity != null) {
            MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(2), new MediaPlayCallBack() {
                @Override
                public void mediaPlayCompletionCallBack(int audioId) {

                }
            });
        }
    }

    /**
     * Message 102 shows the encouragement overlay and sends 103 when its animation ends; 103 hides
     * the overlay and sends 101 after 500 ms; 101 calls completeGame. The frame_bg null checks
     * cover messages arriving after the bound views are cleared.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    if (frame_bg != null) {
                        frame_bg.setVisibility(View.GONE);
                    }
                    sendEmptyMessageDelayed(101, 500);
                    break;
                case 102:
                    if (frame_bg != null) {
                        frame_bg.setVisibility(View.VISIBLE);
                        AnimatorUtil.showEncourage(handler, iv_encourage, activity, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                sendEmptyMessage(103);
                            }
                        });
                    } else {
                        // With no overlay, the animation is skipped but the 103 then 101 path
                        // still runs.
                        sendEmptyMessage(103);
                    }
                    break;
                case 101:
                    completeGame();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending messages and posted runnables, including the 700 ms complete call, so none
        // runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }
}
