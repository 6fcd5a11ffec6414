/*
 * Binds the seven view fields of PuzzleGameFragment to views found by id under a root view, and
 * clears them again on unbind. The constructor must run before the fragment reads any of these
 * fields, and unbind may run only once per binding.
 */
package com.norvira.recognitionfruits.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvira.recognitionfruits.R;

public class PuzzleGameFragment_ViewBinding implements Unbinder {
  private PuzzleGameFragment target;

  @UiThread
  public PuzzleGameFragment_ViewBinding(PuzzleGameFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the stated type, so a layout
    // lacking any of these views cannot bind.
    target.ivPuzzle = Utils.findRequiredViewAsType(source, R.id.ivPuzzle, "field 'ivPuzzle'", ImageView.class);
    target.ivPuzzleImage_1 = Utils.findRequiredViewAsType(source, R.id.ivPuzzleImage_1, "field 'ivPuzzleImage_1'", ImageView.class);
    target.ivPuzzleImage_2 = Utils.findRequiredViewAsType(source, R.id.ivPuzzleImage_2, "field 'ivPuzzleImage_2'", ImageView.class);
    target.ivPuzzleImage_3 = Utils.findRequiredViewAsType(source, R.id.ivPuzzleImage_3, "field 'ivPuzzleImage_3'", ImageView.class);
    target.ivPuzzleImage_4 = Utils.findRequiredViewAsType(source, R.id.ivPuzzleImage_4, "field 'ivPuzzleImage_4'", ImageView.class);
    target.frame_bg = Utils.findRequiredViewAsType(source, R.id.frame_bg, "field 'frame_bg'", FrameLayout.class);
    target.iv_encourage = Utils.findRequiredViewAsType(source, R.id.iv_encourage, "field 'iv_encourage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleGameFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that reads them later must check, as
    // the handler does for frame_bg.
    target.ivPuzzle = null;
    target.ivPuzzleImage_1 = null;
    target.ivPuzzleImage_2 = null;
    target.ivPuzzleImage_3 = null;
    target.ivPuzzleImage_4 = null;
    target.frame_bg = null;
    target.iv_encourage = null;
  }
}
