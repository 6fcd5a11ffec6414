/*
 * Binds FindGameFragment's views from a root view and sends clicks on the right, left and repeat
 * views to the fragment's onClick. The constructor looks up each required view by id, assigns the
 * fragment's fields and keeps the three clickable views in private fields. unbind may run only
 * once: it nulls the fragment's fields, removes the three click listeners and drops the target.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvira.recognitionfruits.R;

public class FindGameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value marks the bindings as already cleared.
   */
  private FindGameFragment target;

  /**
   * Keeps iv_right's view so unbind can remove its listener after the fragment's field has been
   * nulled.
   */
  private View view7f07004c;

  private View view7f07004a;

  private View view7f07004b;

  @UiThread
  public FindGameFragment_ViewBinding(final FindGameFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from
    // source.
    target.fruit_container = Utils.findRequiredViewAsType(source, R.id.fruit_container, "field 'fruit_container'", LinearLayout.class);
    target.iv_pan_zi = Utils.findRequiredViewAsType(source, R.id.iv_panzi, "field 'iv_pan_zi'", ImageView.class);
    target.view_container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'view_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view7f07004c = view;
    // The debouncing listener filters rapid repeated clicks and forwards to onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view7f07004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
    target.iv_encourage = Utils.findRequiredViewAsType(source, R.id.iv_encourage, "field 'iv_encourage'", ImageView.class);
    target.frame_bg = Utils.findRequiredViewAsType(source, R.id.frame_bg, "field 'frame_bg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'iv_repeat' and method 'onClick'");
    target.iv_repeat = Utils.castView(view, R.id.iv_repeat, "field 'iv_repeat'", ImageView.class);
    view7f07004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGameFragment target = this.target;
    // A second call throws instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fruit_container = null;
    target.iv_pan_zi = null;
    target.view_container = null;
    target.iv_right = null;
    target.iv_left = null;
    target.scroll_view = null;
    target.iv_encourage = null;
    target.frame_bg = null;
    target.iv_repeat = null;

    // Removing the listeners drops the references to the fragment that they hold.
    view7f07004c.setOnClickListener(null);
    view7f07004c = null;
    view7f07004a.setOnClickListener(null);
    view7f07004a = null;
    view7f07004b.setOnClickListener(null);
    view7f07004b = null;
  }
}
