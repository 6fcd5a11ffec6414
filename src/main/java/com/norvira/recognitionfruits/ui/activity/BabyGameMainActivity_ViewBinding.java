/*
 * Connects BabyGameMainActivity to its layout. The constructor looks up the logo and the language
 * toggle into the activity's fields. It routes taps on the toggle, on back and on the four mode
 * buttons to the activity's single click method, which tells them apart by the view it receives.
 * unbind undoes all of it, and only once.
 */
package com.norvira.recognitionfruits.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvira.recognitionfruits.R;

public class BabyGameMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where it also serves as the flag that the bindings are gone.
   */
  private BabyGameMainActivity target;

  /**
   * The clickable views are kept only so that unbind can take their listeners off again.
   */
  private View ivBackView;
  private View ivFindView;
  private View ivChooseView;
  private View ivBlendView;
  private View ivPuzzleView;
  private View iv_en_chView;

  @UiThread
  public BabyGameMainActivity_ViewBinding(BabyGameMainActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyGameMainActivity_ViewBinding(final BabyGameMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the view is missing
    // or has another type.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // iv_en_ch is both a field and a click target, so it is looked up once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_en_ch, "field 'iv_en_ch' and method 'click'");
    target.iv_en_ch = Utils.castView(view, R.id.iv_en_ch, "field 'iv_en_ch'", ImageView.class);
    iv_en_chView = view;
    // A debouncing listener keeps a fast double tap from reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and the mode buttons only route taps, so they get no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFind, "method 'click'");
    ivFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChoose, "method 'click'");
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlend, "method 'click'");
    ivBlendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPuzzle, "method 'click'");
    ivPuzzleView = view;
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
    BabyGameMainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call hits the check above.
    this.target = null;

    target.iv_en_ch = null;
    target.iv_logo = null;

    // Taking the listeners off stops the views from holding the activity through the anonymous
    // listeners.
    iv_en_chView.setOnClickListener(null);
    iv_en_chView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFindView.setOnClickListener(null);
    ivFindView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    ivBlendView.setOnClickListener(null);
    ivBlendView = null;
    ivPuzzleView.setOnClickListener(null);
    ivPuzzleView = null;
  }
}
