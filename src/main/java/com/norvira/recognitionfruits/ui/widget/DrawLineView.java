/*
 * Lets the player drag a line from a fruit to the other fruit of the same kind and reports the
 * outcome through DrawLineListener. A press picks the fruit under the finger and its partner. A
 * move stretches the line from the pressed fruit's center to the finger, and reaching the partner
 * locks the line between both centers, notifies the listener and, 500 ms later, asks it to check
 * the pair before clearing. Lifting the finger before reaching the partner reports an error and
 * clears. The flags isEffective and isCompleted carry this state between touch events, and the
 * listener supplies the fruit positions on each lookup.
 */
package com.norvira.recognitionfruits.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.norvira.recognitionfruits.R;
import com.norvira.recognitionfruits.bean.CoordinateBean;
import com.norvira.recognitionfruits.utils.AnimatorUtil;
import com.norvira.recognitionfruits.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 连线View
 * <p/>
 */
public class DrawLineView extends View {
    /**
     * 声明一个画笔
     */
    private final Paint gesturePaint = new Paint();

    /**
     * 声明一个路径
     */
    private final Path path = new Path();

    /**
     * Holds the last connected pair, pressed fruit first; this same list object is handed to
     * checkCoordinate.
     */
    private List<CoordinateBean> coordinates = new ArrayList<CoordinateBean>();

    /**
     * 上下文
     */
    private Context context;

    /**
     * Runs the delayed pair check 500 ms after a connection.
     */
    private Handler handler;
    /**
     * 按下的点与配对的点
     */
    private CoordinateBean downBean;
    /**
     * Partner of downBean found at press time; null when the pressed fruit has none.
     */
    private CoordinateBean upBean;
    /**
     * 是否有效
     */
    private boolean isEffective = false;
    /**
     * 是否连线完成
     */
    private boolean isCompleted = true;
    /**
     * Receives every outcome and also supplies the fruit list; it is dereferenced on every press,
     * so it must be set before touches arrive.
     */
    private DrawLineListener listener;

    /**
     * 构造方法
     *
     * @param context
     */
    public DrawLineView(final Context context, DrawLineListener listener, Handler handler) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        initPaint(gesturePaint);
    }


    /**
     * 初始化画笔
     *
     * @param gesturePaint 绘图的画笔
     */
    private void initPaint(final Paint gesturePaint) {
        // 抗锯齿
        gesturePaint.setAntiAlias(true);
        // 设置轨迹的风格
        gesturePaint.setStyle(Paint.Style.STROKE);
        // 设置轨迹的宽度
        gesturePaint.setStrokeWidth(12f);
        // 设置画笔颜色
        gesturePaint.setColor(context.getResources().getColor(R.color.line_color));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, gesturePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Called on every press, even while an earlier pair is still waiting for its
                // delayed check.
                listener.actionDown();
                // isCompleted is false only between a successful connection and the end of its 500
                // ms check, so presses in that window start nothing.
                if (isCompleted) {
                    downBean = getCoordinate(event.getX(), event.getY());
                    if (downBean != null) {
                        downBean.point.setVisibility(VISIBLE);
                        AnimatorUtil.bigAnimator(downBean.fruit);
                        upBean = getCoordinate(downBean);
                        // A press counts only when the fruit has a partner; otherwise moves draw
                        // nothing and the release reports no error.
                        isEffective = upBean != null;
                    } else {
                        isEffective = false;
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downBean != null && isEffective && isCompleted) {
                    touchMove(downBean.x1, downBean.y1, event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isEffective) {
                    isEffective = false;
                    // Reached only when the finger never got to the partner; the second argument
                    // is the fruit under the release point, or null over empty space.
                    listener.error(downBean, getCoordinate(event.getX(), event.getY()));
                    clearPath();
                }
                break;
        }
        // Redraw after every event and return true so this view keeps receiving the move and up
        // events of the gesture.
        invalidate();
        return true;
    }

    private void touchMove(float x1, float y1, float x2, float y2) {
        drawLine(x1, y1, x2, y2);
        // Checked on each move, so the connection completes mid-drag; isEffective is cleared first
        // so the later release is not reported as an error.
        if (isConnectSuccess(x2, y2)) {
            isEffective = false;
            isCompleted = false;
            touchUp(downBean, upBean);
        }
    }

    private void touchUp(CoordinateBean downBean, CoordinateBean upBean) {
        coordinates.clear();
        coordinates.add(downBean);
        coordinates.add(upBean);
        handlePoints(coordinates, downBean, upBean);
    }

    private void handlePoints(List<CoordinateBean> l, CoordinateBean downBean, CoordinateBean upBean) {
        drawLine(downBean.x1, downBean.y1, upBean.x1, upBean.y1);
        upBean.point.setVisibility(VISIBLE);
        AnimatorUtil.bigAnimator(downBean.fruit);
        AnimatorUtil.bigAnimator(upBean.fruit);
        listener.connectCorrect();
        // The check waits 500 ms so the finished line and animations stay visible; clearPath runs
        // whether or not the pair is accepted, which also re-enables presses.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = listener.checkCoordinate(l);
                if (isSuccess) {
                    coordinates.clear();
                    listener.disappear();
                }
                clearPath();
            }
        }, 500);
    }

    private void drawLine(float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        invalidate();
    }

    private void clearPath() {
        // Resetting isCompleted here is what lets the next press start a new line.
        isCompleted = true;
        path.reset();
        invalidate();
        if (downBean != null) {
            downBean.point.setVisibility(GONE);
            downBean = null;
        }
        if (upBean != null) {
            upBean.point.setVisibility(GONE);
            upBean = null;
        }
    }


    /**
     * 根据触摸坐标查找所在的点
     */
    private CoordinateBean getCoordinate(float x, float y) {
        // With range 0 the bounds test is strict, so a touch exactly on a fruit's edge misses; the
        // first matching fruit in list order wins.
        final int range = 0;
        List<CoordinateBean> list = listener.listCoordinateBean();
        if (null != list) {
            for (CoordinateBean bean : list) {
                if ((x > bean.l - range) && (x < bean.r + range) && (y > bean.t - range) && (y < bean.b + range)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 查找与该点配对的同种水果的点
     */
    private CoordinateBean getCoordinate(CoordinateBean bean) {
        // Returns null when no other bean shares the index, so a fruit without a twin in the list
        // cannot be connected.
        List<CoordinateBean> list = listener.listCoordinateBean();
        if (null != list) {
            for (CoordinateBean candidate : list) {
                // The partner is the bean with the same index whose center differs from the pressed
                // bean's center in x1 or y1, so twins in one row or column pair too.
                if ((bean.index == candidate.index) && (bean.x1 != candidate.x1 || bean.y1 != candidate.y1)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * True when the finger is inside the partner's circle, or when it is farther from the pressed
     * center than the tangent length b and the angle A (law of cosines) between finger direction
     * and partner direction is below Q, the half angle the partner's circle fills from there.
     * Example with centers (0, 0) and (100, 0) and r1 30: Q = asin(0.3) ≈ 0.305, b ≈ 95.4; a
     * finger at (130, 30) is outside the circle, a ≈ 133.4 > b, cosA ≈ 0.974, A ≈ 0.226 < Q, so it
     * succeeds.
     */
    private boolean isConnectSuccess(float x, float y) {
        boolean flag = false;
        //点在上面圆内.
        if ((x - upBean.x1) * (x - upBean.x1) + (y - upBean.y1) * (y - upBean.y1) <= upBean.r1 * upBean.r1) {
            flag = true;
        } else {//点在上面圆外.
            //条件1.点在线段外.
            double a = Math.sqrt((downBean.x1 - x) * (downBean.x1 - x) + (downBean.y1 - y) * (downBean.y1 - y));
            double b = Math.sqrt((downBean.x1 - upBean.x1) * (downBean.x1 - upBean.x1) + (downBean.y1 - upBean.y1)
                    * (downBean.y1 - upBean.y1) - upBean.r1 * upBean.r1);
            if (a > b) {
                double Q = Math.asin(upBean.r1 * 1.0 / Math.sqrt((downBean.x1 - upBean.x1) * (downBean.x1 - upBean.x1) + (downBean.y1 - upBean.y1)
                        * (downBean.y1 - upBean.y1)));
                double cosA = 1.0 * ((downBean.x1 - x) * (downBean.x1 - x) + (downBean.y1 - y) * (downBean.y1 - y) + ((downBean.x1 - upBean.x1)
                        * (downBean.x1 - upBean.x1) + (downBean.y1 - upBean.y1) * (downBean.y1 - upBean.y1)) - ((upBean.x1 - x) * (upBean.x1 - x)
                        + (upBean.y1 - y) * (upBean.y1 - y)))
                        / (2 * Math.sqrt((downBean.x1 - x) * (downBean.x1 - x) + (downBean.y1 - y) * (downBean.y1 - y)) * Math
                        .sqrt((downBean.x1 - upBean.x1) * (downBean.x1 - upBean.x1) + (downBean.y1 - upBean.y1) * (downBean.y1 - upBean.y1)));
                double A = Math.acos(cosA);
                LogUtil.i("isConnectSuccess-->", "Q=" + Q + "\ncosA=" + cosA + "\nA=" + A);
                if (A < Q)
                    flag = true;
            }
        }
        return flag;
    }

    /**
     * 绘图回调接口
     */
    public interface DrawLineListener {
        void error(CoordinateBean downBean, CoordinateBean upBean);

        void disappear();

        void actionDown();

        void connectCorrect();

        /**
         * Queried anew on every press for hit testing and partner lookup; a null list means no
         * fruit is hit.
         */
        List<CoordinateBean> listCoordinateBean();

        /**
         * Receives the shared pair list; returning true clears that list and triggers disappear.
         */
        boolean checkCoordinate(List<CoordinateBean> coordinates);
    }
}
