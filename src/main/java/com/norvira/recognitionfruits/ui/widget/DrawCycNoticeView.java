/*
 * Draws a fixed connect-the-fruits hint: two copies of one fruit image at fixed pixel spots, plus
 * a stroke path that starts empty. Calling drawLine puts a straight line between the two images,
 * switches the view into its success state and requests a redraw, so onDraw then also paints a
 * chosen-point marker on each image.
 */
package com.norvira.recognitionfruits.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.norvira.recognitionfruits.R;

/**
 * 连线提示View
 * <p/>
 */
public class DrawCycNoticeView extends View {
    /**
     * 声明一个画笔
     */
    private final Paint gesturePaint = new Paint();

    /**
     * 声明一个路径
     */
    private final Path path = new Path();

    /**
     * 上下文
     */
    private Context context;

    /**
     * 水果默认的图片
     */
    private Bitmap defaultBitmap;

    /**
     * 选中点的图片
     */
    private Bitmap gsChosePoint;
    /**
     * Set by drawLine and cleared nowhere in this class, so once the line is drawn the markers
     * keep showing on every redraw.
     */
    private boolean isSuccess;

    /**
     * 构造方法
     *
     * @param context
     */
    public DrawCycNoticeView(final Context context) {
        super(context);
        this.context = context;
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_caomei_image);
        gsChosePoint = BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_chose_point);
        // initPaint reads the line color through context, so the field must be assigned above
        // before this call.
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
        gesturePaint.setStrokeWidth(20f);
        // 设置画笔颜色
        gesturePaint.setColor(context.getResources().getColor(R.color.line_color));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(defaultBitmap, 150, 450, null);
        canvas.drawBitmap(defaultBitmap, 500, 150, null);
        canvas.drawPath(path, gesturePaint);
        if (isSuccess) {
            // Each marker is offset by (30, 50) from its fruit's drawing origin, e.g. (150, 450)
            // becomes (180, 500).
            canvas.drawBitmap(gsChosePoint, 180, 500, null);
            canvas.drawBitmap(gsChosePoint, 530, 200, null);
        }
    }

    public void drawLine() {
        isSuccess=true;
        path.reset();
        // Both endpoints are the image origins shifted by 100 on each axis: (150, 450) gives (250,
        // 550) and (500, 150) gives (600, 250).
        path.moveTo(250, 550);
        path.lineTo(600, 250);
        invalidate();
    }

}
