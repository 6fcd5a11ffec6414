/*
 * Bundles an item's index and name, three views, a touch point and the rectangle of a black
 * region, and at construction derives a centre point and a radius from that rectangle.
 */
package com.norvira.recognitionfruits.bean;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvira.recognitionfruits.base.BaseBean;
import com.norvira.recognitionfruits.utils.LogUtil;

public class CoordinateBean extends BaseBean {
    private static final long serialVersionUID = -7117632904028980536L;
    public int index;
    public String name;
    public RelativeLayout layout;
    public ImageView point;
    public ImageView fruit;
    //触摸点的x , y
    public float x;
    public float y;
    //黑色区域的左 上 右 下
    public int l;
    public int t;
    public int r;
    public int b;
    //中心x , y
    public float x1;
    public float y1;
    //半径
    public float r1;

    public CoordinateBean() {

    }

    public CoordinateBean(int index, String name, RelativeLayout layout, ImageView point, ImageView fruit, float x, float y, int l, int t, int r, int b) {
        this.index = index;
        this.name = name;
        this.layout = layout;
        this.point = point;
        this.fruit = fruit;
        this.x = x;
        this.y = y;
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
        // The centre is the midpoint of the rectangle; for example, l=0 and r=300 give x1=150.
        x1 = (l+r)*1.0f/2;
        y1 = (t+b)*1.0f/2;
        // The first squared term is zero because x1 is that same midpoint, so r1 is two thirds of
        // |t - y1|, a third of the height, and the width plays no part. With t=0 and b=120: y1=60,
        // sqrt(3600)=60, r1=40.
        r1 = (float) Math.sqrt((((this.l+this.r)*1.0/2-x1) * ((this.l+this.r)*1.0/2-x1) + (this.t-y1) * (this.t-y1)))*2/3;

        LogUtil.i("CoordinateBean-->","r1="+r1);
    }

    @Override
    public String toString() {
        return "CoordinateBean{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", layout=" + layout +
                ", point=" + point +
                ", fruit=" + fruit +
                ", x=" + x +
                ", y=" + y +
                ", l=" + l +
                ", t=" + t +
                ", r=" + r +
                ", b=" + b +
                ", x1=" + x1 +
                ", y1=" + y1 +
                ", r1=" + r1 +
                "} " + super.toString();
    }
}
