/*
 * Runs a six-tile fruit matching game in which the player connects tiles showing the same fruit.
 * initView loads the fruit list and builds a DrawLineView that gets this fragment as its
 * DrawLineView.DrawLineListener together with the handler. Through the listener methods,
 * actionDown records the tile positions, checkCoordinate hides and removes a matched group, and
 * error, connectCorrect and disappear play feedback. initData sets the images and, from the game
 * pattern and first-run flags in SpUtil, adds the drawing view at once, after a prompt sound, or
 * at the end of a tutorial. One Handler runs the delayed steps (messages 101 to 106) for
 * completion, encouragement and the tutorial, and onDestroyView clears it.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.base.BaseFragment;
import com.norvira.recognitionfruits.bean.BabyGameBean;
import com.norvira.recognitionfruits.bean.CoordinateBean;
import com.norvira.recognitionfruits.media.MediaPlayCallBack;
import com.norvira.recognitionfruits.media.MediaPlayPromptSound;
import com.norvira.recognitionfruits.ui.activity.PlayGameActivity;
import com.norvira.recognitionfruits.ui.widget.DrawCycNoticeView;
import com.norvira.recognitionfruits.ui.widget.DrawLineView;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.ConnectUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;
import com.norvira.recognitionfruits.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ConnectGameFragment extends BaseFragment implements DrawLineView.DrawLineListener {
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutFruits1)
    RelativeLayout layoutFruits1;
    @BindView(R.id.layoutFruits2)
    RelativeLayout layoutFruits2;
    @BindView(R.id.layoutFruits3)
    RelativeLayout layoutFruits3;
    @BindView(R.id.layoutFruits4)
    RelativeLayout layoutFruits4;
    @BindView(R.id.layoutFruits5)
    RelativeLayout layoutFruits5;
    @BindView(R.id.layoutFruits6)
    RelativeLayout layoutFruits6;
    @BindView(R.id.ivPoint1)
    ImageView ivPoint1;
    @BindView(R.id.ivPoint2)
    ImageView ivPoint2;
    @BindView(R.id.ivPoint3)
    ImageView ivPoint3;
    @BindView(R.id.ivPoint4)
    ImageView ivPoint4;
    @BindView(R.id.ivPoint5)
    ImageView ivPoint5;
    @BindView(R.id.ivPoint6)
    ImageView ivPoint6;
    @BindView(R.id.ivFruits1)
    ImageView ivFruits1;
    @BindView(R.id.ivFruits2)
    ImageView ivFruits2;
    @BindView(R.id.ivFruits3)
    ImageView ivFruits3;
    @BindView(R.id.ivFruits4)
    ImageView ivFruits4;
    @BindView(R.id.ivFruits5)
    ImageView ivFruits5;
    @BindView(R.id.ivFruits6)
    ImageView ivFruits6;
    @BindView(R.id.frame_bg)
    FrameLayout frame_bg;
    @BindView(R.id.iv_encourage)
    ImageView iv_encourage;
    @BindView(R.id.layoutNotice)
    RelativeLayout layoutNotice;
    @BindView(R.id.layoutNoticeSample)
    LinearLayout layoutNoticeSample;
    @BindView(R.id.ivIndicate)
    ImageView ivIndicate;
    private DrawLineView drawLineView;
    private DrawCycNoticeView drawCycNoticeView;

    // 六个坐标
    private List<CoordinateBean> coordinates = new ArrayList<>();
    /**
     * Needs at least six entries, because initData and actionDown read indexes 0 to 5 and pair
     * entry i with tile i+1; a shorter list throws IndexOutOfBoundsException.
     */
    private List<BabyGameBean> fruits;

    @Override
    protected int getLayout() {
        return R.layout.fragment_connect_game;
    }

    @Override
    protected void initView() {
        fruits = ConnectUtil.getFruitsArray(getContext());
        // The handler is a field initializer, so it already exists when it is passed in here.
        drawLineView = new DrawLineView(getActivity(), this, handler);
    }

    @Override
    protected void initData() {
        ivFruits1.setImageResource(fruits.get(0).drawable);
        ivFruits2.setImageResource(fruits.get(1).drawable);
        ivFruits3.setImageResource(fruits.get(2).drawable);
        ivFruits4.setImageResource(fruits.get(3).drawable);
        ivFruits5.setImageResource(fruits.get(4).drawable);
        ivFruits6.setImageResource(fruits.get(5).drawable);

        // The default of true makes a missing key count as the first run. The flag is cleared
        // before the prompt plays, so the prompt is offered only once even if the player leaves
        // before it finishes.
        boolean firstBlend = (boolean) SpUtil.getParam(getActivity(), SpUtil.FIRST_BLEND, true);
        // A BLEND game that is not on its first run fails this test and the CONNECT test below, so
        // it reaches the final else and gets the drawing view at once.
        if (PlayGameActivity.pattern == BabyGamePatternEnum.BLEND && firstBlend) {
            SpUtil.setParam(getActivity(), SpUtil.FIRST_BLEND, false);
            MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(7), new MediaPlayCallBack() {
                @Override
                public void mediaPlayCompletionCallBack(int audioId) {
                    // In BLEND mode on the first run, drawing is enabled only when the prompt
                    // audio completes; layoutContent is null once the view is gone.
                    if (layoutContent != null) {
                        layoutContent.addView(drawLineView);
                    }
                }
            });
        } else if (PlayGameActivity.pattern == BabyGamePatternEnum.CONNECT) {
            boolean firstConnect = (boolean) SpUtil.getParam(getActivity(), SpUtil.FIRST_CONNECT, true);
            if (firstConnect) {
                // No completion callback is needed, because drawing is enabled by message 106 at
                // the end of the tutorial chain. That chain is 500 ms to message 104, plus 2200 ms
                // to 105, plus 2000 ms to 106, about 4.7 s in total.
                MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(6), null);
                SpUtil.setParam(getActivity(), SpUtil.FIRST_CONNECT, false);

                drawCycNoticeView = new DrawCycNoticeView(getActivity());
                layoutNoticeSample.addView(drawCycNoticeView);

                layoutNotice.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(104, 500);
            } else {
                layoutContent.addView(drawLineView);
            }
        } else {
            layoutContent.addView(drawLineView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending messages stops the tutorial, encouragement and completion chain from
        // running against views that are gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取六个水果的坐标
     */
    @Override
    public void actionDown() {
        // Positions are read on the first touch and not in initView, when the tiles have already
        // been laid out. Each entry stores its tile container, point image and fruit image, so a
        // match can hide them later.
        if (coordinates.size() <= 0) {
            // 返回六个坐标点
            coordinates.add(new CoordinateBean(fruits.get(0).index, fruits.get(0).name, layoutFruits1, ivPoint1, ivFruits1, layoutFruits1.getX(), layoutFruits1.getY(),
                    layoutFruits1.getLeft(), layoutFruits1.getTop(), layoutFruits1.getRight(), layoutFruits1.getBottom()));
            coordinates.add(new CoordinateBean(fruits.get(1).index, fruits.get(1).name, layoutFruits2, ivPoint2, ivFruits2, layoutFruits2.getX(), layoutFruits2.getY(),
                    layoutFruits2.getLeft(), layoutFruits2.getTop(), layoutFruits2.getRight(), layoutFruits2.getBottom()));
            coordinates.add(new CoordinateBean(fruits.get(2).index, fruits.get(2).name, layoutFruits3, ivPoint3, ivFruits3, layoutFruits3.getX(), layoutFruits3.getY(),
                    layoutFruits3.getLeft(), layoutFruits3.getTop(), layoutFruits3.getRight(), layoutFruits3.getBottom()));
            coordinates.add(new CoordinateBean(fruits.get(3).index, fruits.get(3).name, layoutFruits4, ivPoint4, ivFruits4, layoutFruits4.getX(), layoutFruits4.getY(),
                    layoutFruits4.getLeft(), layoutFruits4.getTop(), layoutFruits4.getRight(), layoutFruits4.getBottom()));
            coordinates.add(new CoordinateBean(fruits.get(4).index, fruits.get(4).name, layoutFruits5, ivPoint5, ivFruits5, layoutFruits5.getX(), layoutFruits5.getY(),
                    layoutFruits5.getLeft(), layoutFruits5.getTop(), layoutFruits5.getRight(), layoutFruits5.getBottom()));
            coordinates.add(new CoordinateBean(fruits.get(5).index, fruits.get(5).name, layoutFruits6, ivPoint6, ivFruits6, layoutFruits6.getX(), layoutFruits6.getY(),
                    layoutFruits6.getLeft(), layoutFruits6.getTop(), layoutFruits6.getRight(), layoutFruits6.getBottom()));
        }
    }

    @Override
    public List<CoordinateBean> listCoordinateBean() {
        return coordinates;
    }

    @Override
    public boolean checkCoordinate(List<CoordinateBean> coordinateBeans) {
        // A selection of a single tile is never judged, so the method returns false.
        if (coordinateBeans.size() > 1) {
            // Counts how many remaining tiles share the first selected tile's index, and accepts
            // only when that count equals the selection size. For example, with three index-2
            // tiles left, selecting two of them gives 3 against 2 and fails, while selecting all
            // three passes.
            int sameIndex = coordinateBeans.get(0).index;
            int count = 0;
            for (CoordinateBean bean : coordinates) {
                if (bean.index == sameIndex) {
                    count++;
                }
            }
            if (count == coordinateBeans.size()) {
                // 相同水果下标一样
                MediaPlayPromptSound.getInstance().startObjectSoundMedia(getActivity(), RawResourcesUtil.getObjectResourcesRaw(sameIndex), null);
                for (CoordinateBean coordinateBean : coordinateBeans) {
                    coordinateBean.layout.setVisibility(View.GONE);
                    coordinateBean.fruit.setVisibility(View.GONE);
                }
                // removeAll is true when at least one entry was removed; success() then checks
                // whether the list is empty.
                if (coordinates.removeAll(coordinateBeans)) {
                    success();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void error(CoordinateBean down, CoordinateBean up) {
        // Up和Down某一个控制点为0，或者连线Down然后空白
        if (down != null || up != null) {
            answerErrorCount++;
            // Without an activity the error sound is skipped, but the every-third-error check
            // still runs.
            if (activity != null) {
                MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(4), new MediaPlayCallBack() {
                    @Override
                    public void mediaPlayCompletionCallBack(int audioId) {
                        // When the error count is a multiple of 3 (3, 6, 9 and so on), message 101
                        // is sent after the sound finishes. connectCorrect and a finished round
                        // reset the count to 0.
                        if (answerErrorCount % 3 == 0 ) {
                            handler.sendEmptyMessage(101);
                        }
                    }
                });
            } else {
                if (answerErrorCount % 3 == 0) {
                    handler.sendEmptyMessage(101);
                }
            }

            // 放大缩小
            if (down != null) {
                // Both tiles involved get the bigAnimator animation on their fruit image as error
                // feedback.
                AnimatorUtil.bigAnimator(down.fruit);
            }
            if (up != null) {
                AnimatorUtil.bigAnimator(up.fruit);
            }
        }
    }

    @Override
    public void disappear() {
        // Plays sound 6 with an empty completion callback, so nothing follows it.
        MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(6),
                new MediaPlayCallBack() {
                    @Override
                    public void mediaPlayCompletionCallBack(int audioId) {

                    }
                });
    }

    @Override
    public void connectCorrect() {
        // 按下后是对的，或者滑到对的控制点
        answerErrorCount = 0;
        // A correct step resets the error count before sound 5 plays, so every-third-error
        // counting starts again from zero.
        MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(5),
                new MediaPlayCallBack() {
                    @Override
                    public void mediaPlayCompletionCallBack(int audioId) {

                    }
                });
    }

    private void success() {
        // Acts only once every tile is matched. answerCorrectCount lives on the application
        // object, so it carries over between rounds. Outside BLEND mode, every 8th round (8, 16
        // and so on) sends 102 after 300 ms, which runs 102, then 103, then 101. Every other
        // round, and every BLEND round, sends 101 after 1000 ms.
        if (coordinates.size() <= 0) {
            answerErrorCount = 0;
            BabyGameApp.getInstance().answerCorrectCount++;
            if (BabyGameApp.getInstance().answerCorrectCount % 8 == 0) {
                if (PlayGameActivity.pattern != BabyGamePatternEnum.BLEND) {
                    handler.sendEmptyMessageDelayed(102, 300L);
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000L);
                }
            } else {
                handler.sendEmptyMessageDelayed(101, 1000L);
            }
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. Message 101
     * calls completeGame, and 102 to 106 chain into each other through sendEmptyMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 游戏完成
                case 101:
                    completeGame();
                    break;
                // 显示鼓励
                case 102:
                    // If the views are already unbound, the overlay is skipped but the chain still
                    // reaches 101.
                    if (frame_bg != null) {
                        frame_bg.setVisibility(View.VISIBLE);
                        AnimatorUtil.showEncourage(handler, iv_encourage, activity, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                sendEmptyMessage(103);
                            }
                        });
                    } else {
                        sendEmptyMessage(103);
                    }
                    break;
                // 隐藏鼓励
                case 103:
                    if (frame_bg != null) {
                        frame_bg.setVisibility(View.GONE);
                    }
                    // 103 always moves on to 101, whether or not the overlay existed.
                    sendEmptyMessage(101);
                    break;
                // 教程提示动画
                case 104:
                    Animation cycAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cyc_translate);
                    ivIndicate.setAnimation(cycAnimation);
                    ivIndicate.startAnimation(cycAnimation);
                    sendEmptyMessageDelayed(105, 2200L);
                    break;
                // 教程连线演示
                case 105:
                    ivIndicate.setVisibility(View.GONE);
                    // drawCycNoticeView is set only in the first-run CONNECT branch, the only
                    // place that sends 104, so it is set whenever 105 arrives.
                    drawCycNoticeView.drawLine();
                    sendEmptyMessageDelayed(106, 2000L);
                    break;
                // 隐藏教程
                case 106:
                    if (layoutNotice != null) {
                        layoutNotice.setVisibility(View.GONE);
                    }
                    // Adding the drawing view here ends the tutorial and enables play.
                    layoutContent.addView(drawLineView);
                    break;
            }
        }
    };

}
