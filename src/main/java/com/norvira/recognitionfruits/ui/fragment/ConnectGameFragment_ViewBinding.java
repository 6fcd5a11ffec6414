/*
 * Attaches each view field of ConnectGameFragment to the view with the matching id in a given root
 * view, and detaches them again. The constructor looks up all 24 views with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type. unbind
 * sets every field and the stored target back to null.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvira.recognitionfruits.R;

public class ConnectGameFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which fragment's fields to clear; it is null once unbinding is done.
   */
  private ConnectGameFragment target;

  @UiThread
  public ConnectGameFragment_ViewBinding(ConnectGameFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when a lookup fails.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.layoutFruits1 = Utils.findRequiredViewAsType(source, R.id.layoutFruits1, "field 'layoutFruits1'", RelativeLayout.class);
    target.layoutFruits2 = Utils.findRequiredViewAsType(source, R.id.layoutFruits2, "field 'layoutFruits2'", RelativeLayout.class);
    target.layoutFruits3 = Utils.findRequiredViewAsType(source, R.id.layoutFruits3, "field 'layoutFruits3'", RelativeLayout.class);
    target.layoutFruits4 = Utils.findRequiredViewAsType(source, R.id.layoutFruits4, "field 'layoutFruits4'", RelativeLayout.class);
    target.layoutFruits5 = Utils.findRequiredViewAsType(source, R.id.layoutFruits5, "field 'layoutFruits5'", RelativeLayout.class);
    target.layoutFruits6 = Utils.findRequiredViewAsType(source, R.id.layoutFruits6, "field 'layoutFruits6'", RelativeLayout.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.ivPoint1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.ivPoint2, "field 'ivPoint2'", ImageView.class);
    target.ivPoint3 = Utils.findRequiredViewAsType(source, R.id.ivPoint3, "field 'ivPoint3'", ImageView.class);
    target.ivPoint4 = Utils.findRequiredViewAsType(source, R.id.ivPoint4, "field 'ivPoint4'", ImageView.class);
    target.ivPoint5 = Utils.findRequiredViewAsType(source, R.id.ivPoint5, "field 'ivPoint5'", ImageView.class);
    target.ivPoint6 = Utils.findRequiredViewAsType(source, R.id.ivPoint6, "field 'ivPoint6'", ImageView.class);
    target.ivFruits1 = Utils.findRequiredViewAsType(source, R.id.ivFruits1, "field 'ivFruits1'", ImageView.class);
    target.ivFruits2 = Utils.findRequiredViewAsType(source, R.id.ivFruits2, "field 'ivFruits2'", ImageView.class);
    target.ivFruits3 = Utils.findRequiredViewAsType(source, R.id.ivFruits3, "field 'ivFruits3'", ImageView.class);
    target.ivFruits4 = Utils.findRequiredViewAsType(source, R.id.ivFruits4, "field 'ivFruits4'", ImageView.class);
    target.ivFruits5 = Utils.findRequiredViewAsType(source, R.id.ivFruits5, "field 'ivFruits5'", ImageView.class);
    target.ivFruits6 = Utils.findRequiredViewAsType(source, R.id.ivFruits6, "field 'ivFruits6'", ImageView.class);
    target.frame_bg = Utils.findRequiredViewAsType(source, R.id.frame_bg, "field 'frame_bg'", FrameLayout.class);
    target.iv_encourage = Utils.findRequiredViewAsType(source, R.id.iv_encourage, "field 'iv_encourage'", ImageView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", RelativeLayout.class);
    target.layoutNoticeSample = Utils.findRequiredViewAsType(source, R.id.layoutNoticeSample, "field 'layoutNoticeSample'", LinearLayout.class);
    target.ivIndicate = Utils.findRequiredViewAsType(source, R.id.ivIndicate, "field 'ivIndicate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectGameFragment target = this.target;
    // A second call to unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    // After this, ConnectGameFragment's null checks on layoutContent, frame_bg and layoutNotice
    // detect that its view is gone; code that uses other fields without a check would throw
    // NullPointerException.
    target.layoutContent = null;
    target.layoutFruits1 = null;
    target.layoutFruits2 = null;
    target.layoutFruits3 = null;
    target.layoutFruits4 = null;
    target.layoutFruits5 = null;
    target.layoutFruits6 = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.ivPoint3 = null;
    target.ivPoint4 = null;
    target.ivPoint5 = null;
    target.ivPoint6 = null;
    target.ivFruits1 = null;
    target.ivFruits2 = null;
    target.ivFruits3 = null;
    target.ivFruits4 = null;
    target.ivFruits5 = null;
    target.ivFruits6 = null;
    target.frame_bg = null;
    target.iv_encourage = null;
    target.layoutNotice = null;
    target.layoutNoticeSample = null;
    target.ivIndicate = null;
  }
}
