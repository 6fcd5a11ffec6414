/*
 * Connects PlayGameActivity's annotated view fields to views found under a root view and wires
 * four buttons to its click method. The one-argument constructor uses the window's decor view as
 * that root. The four button views are kept in fields so that unbind can remove their listeners.
 * unbind sets every bound field to null and can run only once.
 */
package com.norvira.recognitionfruits.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvira.recognitionfruits.R;

public class PlayGameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlayGameActivity target;

  private View ivBackView;
  private View ivPlayAgainView;
  private View ivCancleView;
  private View ivSureView;

  @UiThread
  public PlayGameActivity_ViewBinding(PlayGameActivity target) {
    // Binding must happen after the content view is set, since the decor view is searched for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayGameActivity_ViewBinding(final PlayGameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and names the field in its message.
    target.layoutPlayAgain = Utils.findRequiredViewAsType(source, R.id.layoutPlayAgain, "field 'layoutPlayAgain'", RelativeLayout.class);
    target.frame_bg = Utils.findRequiredViewAsType(source, R.id.frame_bg, "field 'frame_bg'", FrameLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", ProgressBar.class);
    target.rl_stars = Utils.findRequiredViewAsType(source, R.id.rl_stars, "field 'rl_stars'", RelativeLayout.class);
    target.ivCyc2 = Utils.findRequiredViewAsType(source, R.id.ivCyc2, "field 'ivCyc2'", ImageView.class);
    target.img_light = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'img_light'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    // A debouncing listener ignores further clicks made in quick succession, so a rapid double tap
    // on back or play-again reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayAgain, "method 'click'");
    ivPlayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancle, "method 'click'");
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSure, "method 'click'");
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGameActivity target = this.target;
    // A second unbind call fails here instead of detaching listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected, and later code in the activity sees null,
    // which the frame_bg and seekBar checks there allow for.
    target.layoutPlayAgain = null;
    target.frame_bg = null;
    target.fragmentContainer = null;
    target.seekBar = null;
    target.rl_stars = null;
    target.ivCyc2 = null;
    target.img_light = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayAgainView.setOnClickListener(null);
    ivPlayAgainView = null;
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    ivSureView.setOnClickListener(null);
    ivSureView = null;
  }
}
