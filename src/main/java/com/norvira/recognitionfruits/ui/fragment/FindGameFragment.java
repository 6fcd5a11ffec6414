/*
 * Runs one round of a tap-to-find game. initView loads the round's fruit list, counts the answer
 * entries into num, keeps the prompt index, starts the spoken prompt and lays the fruits out in
 * the horizontal scroller in pages of up to five. Every fruit tap is gated by isComplete. A
 * correct tap hides the fruit and flies a copy into the plate, while a wrong tap shakes it and
 * counts errors in the inherited answerErrorCount. When the number of landed fruits in mFruitGroup
 * reaches num, the round ends through completeGame, either after a delay or after an encouragement
 * animation. All delayed work goes through mHandler, and EventBus delivers the event that reopens
 * input after a prompt.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.base.BaseFragment;
import com.norvira.recognitionfruits.bean.BabyGameBean;
import com.norvira.recognitionfruits.eventbus.EventbusType;
import com.norvira.recognitionfruits.eventbus.MessageEvent;
import com.norvira.recognitionfruits.media.MediaPlayCallBack;
import com.norvira.recognitionfruits.media.MediaPlayPromptSound;
import com.norvira.recognitionfruits.ui.activity.PlayGameActivity;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.BabyGamePatternEnum;
import com.norvira.recognitionfruits.utils.FindUtil;
import com.norvira.recognitionfruits.utils.LogUtil;
import com.norvira.recognitionfruits.utils.RawResourcesUtil;
import com.norvira.recognitionfruits.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * API 23 is required because View.setOnScrollChangeListener, used on scroll_view, exists only from
 * that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FindGameFragment extends BaseFragment implements View.OnScrollChangeListener {

    /**
     * Receives one inflated find_layout page for each group of up to five fruits.
     */
    @BindView(R.id.fruit_container)
    LinearLayout fruit_container;
    /**
     * The plate's window position and size set the landing point computed in flyToPlate.
     */
    @BindView(R.id.iv_panzi)
    ImageView iv_pan_zi;
    @BindView(R.id.iv_repeat)
    ImageView iv_repeat;

    /**
     * Hosts the flying copies created by getNewFruitAnimator, placed through margins.
     */
    @BindView(R.id.view_container)
    RelativeLayout view_container;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;
    @BindView(R.id.iv_encourage)
    ImageView iv_encourage;
    /**
     * Made visible behind the encouragement image on every eighth correct round outside blend
     * mode, and hidden on other correct rounds.
     */
    @BindView(R.id.frame_bg)
    FrameLayout frame_bg;
    /**
     * Every delayed callback goes through this one handler, so onDestroyView can cancel them all
     * together.
     */
    Handler mHandler = new Handler();
    /**
     * Milliseconds to wait before completeGame after an ordinary correct round.
     */
    private static final int DELAYED_TIME = 1500;
    /**
     * Set in initView to the number of answer entries, so one round may need several fruits;
     * landings are compared against it.
     */
    private int num = 0; // 答案正确数
    /**
     * Only its size is read: one placeholder is added per fruit that has landed on the plate.
     */
    List<String> mFruitGroup = new ArrayList<>();
    /**
     * Stays -1 until an answer entry is found; with several answers it holds the last one's index,
     * which selects the find prompt voice.
     */
    int index = -1;
    private String answer ="";
    /**
     * True from a correct tap until its copy lands, so a second correct tap is ignored in the
     * meantime.
     */
    private boolean isFlying = false;
    /**
     * True while the wrong-tap shake runs; further wrong taps are dropped, but correct taps are
     * still accepted.
     */
    private boolean isShaking = false;
    /**
     * Gates all fruit taps and the repeat button. It is false while a prompt voice plays, and only
     * TYPE_FIND_COMPLETE or the repeat timer set it back to true.
     */
    private boolean isComplete = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_find_game;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        // Registration happens before the early returns, so the unregister in onDestroyView always
        // has a matching registration.
        EventBus.getDefault().register(this);
        if (getActivity() == null)
            return;
        List<BabyGameBean> fruitsArray = FindUtil.getFruitsArray(getActivity());
        // With no fruits, nothing is laid out, no prompt plays and isComplete stays true.
        if (fruitsArray == null || fruitsArray.size() == 0)
            return;
        scroll_view.setOnScrollChangeListener(this);
        num = 0;
        mFruitGroup.clear();
        for (BabyGameBean babyGameBean : fruitsArray) {
            LogUtil.i("BabyGameBean-->", "BabyGameBean=" + babyGameBean.toString());
            // Example: three answer entries give num 3, and index and answer come from the third
            // one.
            if (babyGameBean.isAnswer) {
                answer = babyGameBean.name;
                index = babyGameBean.index;
                num++;
            }
        }
        // FIRST_BLEND defaults to true and is stored as false before the intro plays, so the blend
        // intro plays only while the stored flag is unset.
        boolean isFirstBlend = (boolean) SpUtil.getParam(getActivity(), SpUtil.FIRST_BLEND, true);
        if (PlayGameActivity.pattern == BabyGamePatternEnum.BLEND&& isFirstBlend){
            SpUtil.setParam(getActivity(), SpUtil.FIRST_BLEND,false);
            // Input is closed only when the intro finishes, just as the find prompt starts;
            // TYPE_FIND_COMPLETE reopens it.
            MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(7), new MediaPlayCallBack() {
                @Override
                public void mediaPlayCompletionCallBack(int audioId) {
                    isComplete = false;
                    RawResourcesUtil.playFindPromptVoice(getActivity(), index);
                }
            });
        }else if (PlayGameActivity.pattern == BabyGamePatternEnum.FIND){
            boolean isFirst = false;
            if (isFirst) {
                SpUtil.setParam(getActivity(), SpUtil.FIRST_FIND,false);
                MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(0), new MediaPlayCallBack() {
                    @Override
                    public void mediaPlayCompletionCallBack(int audioId) {
                        isComplete = false;
                        RawResourcesUtil.playFindPromptVoice(getActivity(), index);
                    }
                });
            } else {
                isComplete = false;
                RawResourcesUtil.playFindPromptVoice(getActivity(), index);
            }
        }else {
            // Any pattern other than blend or find goes straight to the find prompt with input
            // closed.
            isComplete = false;
            RawResourcesUtil.playFindPromptVoice(getActivity(), index);
        }
        // The pages are built after the prompt has been started, whichever branch ran.
        setListView(fruitsArray);
    }

    @OnClick({R.id.iv_right, R.id.iv_left, R.id.iv_repeat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The value 800 matches the one onScrollChange checks in order to show only the
                // left arrow.
                scroll_view.scrollTo(800, 0);
                break;
            case R.id.iv_left:
                scroll_view.scrollTo(0, 0);
                break;
            case R.id.iv_repeat:
                // A repeat is ignored while a prompt is playing or while the previous repeat's
                // timer is still pending.
                if (!isComplete)
                    return;
                RawResourcesUtil.playFindPromptVoice(getActivity(), index);
                isComplete = false;
                // Input reopens after 1000 ms by the clock, not when the prompt ends;
                // onDestroyView cancels this timer if it is still pending.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isComplete = true;
                    }
                },1000);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * 将随机List等分
     *
     * @param fruitsArray
     */
    private void setListView(List<BabyGameBean> fruitsArray) {
        // Splits the list into pages of five in order. Example: 7 fruits give pages [0..4] and [5,
        // 6].
        ArrayList<BabyGameBean> fruitGroup = new ArrayList<>();
        for (int i = 0; i < fruitsArray.size(); i++) {
            if (i % 5 != 0) {
                fruitGroup.add(fruitsArray.get(i));
            } else {
                // At i = 0 the group is still empty and addViewGroup returns at once; at i = 5, 10
                // and so on a full group of five is flushed.
                addViewGroup(fruitGroup);
                // The list can be reused because addViewGroup binds every bean before it returns,
                // and the click listeners capture the bean, not the list.
                fruitGroup.clear();
                fruitGroup.add(fruitsArray.get(i));
            }
        }
        // Flushes the last group, which may hold fewer than five fruits.
        addViewGroup(fruitGroup);
    }


    /**
     * 添加ViewGroup
     *
     * @param fruitGroup
     */
    private void addViewGroup(ArrayList<BabyGameBean> fruitGroup) {
        // Skips the empty group that setListView passes at i = 0.
        if (fruitGroup.isEmpty()) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewGroup = layoutInflater.inflate(R.layout.find_layout, null);
        for (int i = 0; i < fruitGroup.size(); i++) {
            BabyGameBean bean = fruitGroup.get(i);
            // The position in the group picks slot iv_find1 to iv_find5; setListView never passes
            // more than five, so the default case is not reached from there.
            switch (i) {
                case 0:
                    setImageView(viewGroup.findViewById(R.id.iv_find1), bean);
                    break;
                case 1:
                    setImageView(viewGroup.findViewById(R.id.iv_find2), bean);
                    break;
                case 2:
                    setImageView(viewGroup.findViewById(R.id.iv_find3), bean);
                    break;
                case 3:
                    setImageView(viewGroup.findViewById(R.id.iv_find4), bean);
                    break;
                case 4:
                    setImageView(viewGroup.findViewById(R.id.iv_find5), bean);
                    break;
                default:
                    break;
            }
        }
        fruit_container.addView(viewGroup);
    }

    private void setImageView(final ImageView iv_fruit, final BabyGameBean babyGameBean) {
        // Only the slots filled here are made visible by this method.
        iv_fruit.setVisibility(View.VISIBLE);
        iv_fruit.setImageResource(babyGameBean.drawable);
        iv_fruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap is dropped while a prompt is playing.
                if (!isComplete){
                    return;
                }
                // 点对游戏结束
                if (babyGameBean.isAnswer) {
                    if (isFlying) {
                        return;
                    }
                    // INVISIBLE keeps the slot's space, so the page layout does not shift while
                    // the copy flies.
                    iv_fruit.setVisibility(View.INVISIBLE);
                    getNewFruitAnimator(iv_fruit, babyGameBean);
                    if (getActivity() != null)
                        MediaPlayPromptSound.getInstance().startPromptSoundMedia(getActivity(), RawResourcesUtil.getSoundRaw(3), new MediaPlayCallBack() {
                            @Override
                            public void mediaPlayCompletionCallBack(int audioId) {
                                answerErrorCount = 0;
                                MediaPlayPromptSound.getInstance().startObjectSoundMedia(getActivity(), RawResourcesUtil.getObjectResourcesRaw(babyGameBean.index),null);
                            }
                        });
                    // Set on the same thread right after the flight starts, so no other tap can be
                    // handled between the two steps.
                    isFlying = true;
                } else {
                    // 点错游戏没有结束
                    if (getActivity() == null || isShaking) {
                        return;
                    }
                    // Cleared only when the shake animation ends.
                    isShaking = true;
                    AnimatorUtil.normalAnimate(iv_fruit, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isShaking = false;
                        }
                    });
                    MediaPlayPromptSound.getInstance().startPromptSoundMedia(getActivity(), RawResourcesUtil.getSoundRaw(4), new MediaPlayCallBack() {
                        @Override
                        public void mediaPlayCompletionCallBack(int audioId) {
                            // The count rises only after the error sound finishes. Example: the
                            // first and second wrong taps say the fruit's name; the third gives 3
                            // % 3 == 0 and replays the find prompt. A correct tap in between
                            // resets the count to 0.
                            answerErrorCount++;
                            if (answerErrorCount % 3 == 0) {
                                if (PlayGameActivity.pattern != BabyGamePatternEnum.BLEND){
                                    // Input stays closed until TYPE_FIND_COMPLETE arrives.
                                    isComplete = false;
                                    RawResourcesUtil.playFindPromptVoice(getActivity(),index);
                                }else {
                                    // In blend mode, every third wrong tap ends the round instead
                                    // of replaying the prompt.
                                    completeGame();
                                }
                            } else {
                                MediaPlayPromptSound.getInstance().startObjectSoundMedia(getActivity(), RawResourcesUtil.getObjectResourcesRaw(babyGameBean.index), null);
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Places a copy of the tapped fruit at the tapped fruit's screen position inside
     * view_container and starts its flight; a null bean does nothing.
     */
    public void getNewFruitAnimator(final View view, final BabyGameBean babyGameBean) {
        if (babyGameBean == null)
            return;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Example: a screen x of 900 becomes 600, while 650 is kept as it is.
        if (x > 680) {
            x = 600;// 处理以下快速点击时,第二个组的view的x坐标不对
        }
        final ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(babyGameBean.drawable);

        // The copy takes the tapped view's width and height from its layout params; the margins
        // then set its start point.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, 0, 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        imageView.setLayoutParams(layoutParams);
        flyToPlate(imageView, x, y);
        view_container.addView(imageView);
    }

    /**
     * Scales the copy up, then moves it to a point near the plate while it shrinks; when it lands,
     * the fruit is counted and the round may end.
     */
    public void flyToPlate(final View view, final int startX, final int startY) {
        int[] location = new int[2];
        iv_pan_zi.getLocationInWindow(location);
        int endPositionX = location[0];
        int endPositionY = location[1];
        // Example with a 200 by 120 plate: a single-answer round lands at +40, -55. In a
        // multi-answer round the first fruit lands at +25, -60 and later ones at +66, -40.
        // mFruitGroup is read before this fruit lands, and isFlying keeps flights one at a time.
        if (num == 1) {
            endPositionX += iv_pan_zi.getWidth() / 4 - 10;
            endPositionY -= iv_pan_zi.getHeight() / 3 + 15;
        } else if (mFruitGroup.size() == 0) {
            endPositionX += iv_pan_zi.getWidth() / 8;
            endPositionY -= iv_pan_zi.getHeight() / 2;
        } else {
            endPositionX += iv_pan_zi.getWidth() / 3;
            endPositionY -= iv_pan_zi.getHeight() / 3;
        }

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f);
        scaleUpX.setDuration(500);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f);
        scaleUpY.setDuration(500);

        // The deltas are relative because the copy already sits at its start point. Example: start
        // (300, 400) and end (500, 250) give translations of 200 and -150.
        ObjectAnimator translateAnimationX = ObjectAnimator.ofFloat(view, "translationX", 0f, endPositionX - startX);
        translateAnimationX.setDuration(800);
        translateAnimationX.setInterpolator(new LinearInterpolator());// 线性均匀
        ObjectAnimator translateAnimationY = ObjectAnimator.ofFloat(view, "translationY", 0f, endPositionY - startY);
        translateAnimationY.setDuration(800);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());// 从慢到快
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 0.7f);
        scaleDownX.setDuration(500);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 0.7f);
        scaleDownY.setDuration(500);

        // Chained to the end of scaleUpY, so the move starts only after the 500 ms scale-up.
        scaleUpY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet set = new AnimatorSet();
                set.play(translateAnimationX).with(translateAnimationY);
                // Both play calls anchor on translateAnimationX, so all four start together; the
                // scale-down finishes at 500 ms and the move at 800 ms.
                set.play(scaleDownX).with(scaleDownY).with(translateAnimationX);
                set.start();
            }
        });
        // Landing is handled when the Y move ends, which finishes together with the X move.
        translateAnimationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mFruitGroup.add("fruit");
                // num - 1 > 0 means more than one answer; prompt 3 plays only after the first
                // landing.
                if ((num - 1) > 0 && mFruitGroup.size() == 1) { // 需找多个水果时，找对第一个
                    if (getActivity() != null)
                        MediaPlayPromptSound.getInstance().startNoticeSoundMedia(getActivity(), RawResourcesUtil.getPromptResourcesRaw(3), null);
                }
                if (mFruitGroup.size() == num) { // 找对所有水果
                    // The counter lives on the application object, so it carries across rounds;
                    // rounds 8, 16 and so on count as milestones.
                    BabyGameApp.getInstance().answerCorrectCount++;
                    if (BabyGameApp.getInstance().answerCorrectCount % 8 == 0) {
                        // Outside blend mode the round ends when the encouragement animation
                        // finishes; in blend mode it ends after 500 ms.
                        if (PlayGameActivity.pattern != BabyGamePatternEnum.BLEND){
                            frame_bg.setVisibility(View.VISIBLE);
                            AnimatorUtil.showEncourage(mHandler, iv_encourage, getActivity(), new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    completeGame();
                                }
                            });
                        }else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    completeGame();
                                }
                            }, 500);
                        }
                    } else {
                        // Guards against frame_bg having been cleared by the binding's unbind.
                        if (null != frame_bg) {
                            frame_bg.setVisibility(View.GONE);
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                completeGame();
                            }
                        }, DELAYED_TIME);
                    }
                }
                // Cleared on every landing, so the next correct fruit can be tapped.
                isFlying = false;
            }
        });
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleUpX).with(scaleUpY);
        mAnimatorSet.start();
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The left-only state appears only when scrollX is exactly 800. Any other non-zero position
        // shows both arrows.
        if (scrollX == 0) {
            iv_right.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.GONE);
        } else if (scrollX == 800) {
            iv_right.setVisibility(View.GONE);
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending completeGame call and any pending repeat timer, so none of them runs
        // after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Pairs with the registration at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, the same thread as the taps, so
     * changing isComplete here needs no locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventbusType.TYPE_FIND_COMPLETE:
                isComplete = true;
                break;
            default:
                break;
        }
    }
}
