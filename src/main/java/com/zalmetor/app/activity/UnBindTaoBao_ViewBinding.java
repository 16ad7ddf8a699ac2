/*
 * Binds an UnBindTaoBao screen's title text view and two click targets, then undoes that binding.
 * The constructor looks each view up under the source root and routes both clicks to the one
 * onViewClicked handler, which tells them apart by the view passed in; unbind clears everything
 * and may run only once.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmetor.app.R;

public class UnBindTaoBao_ViewBinding implements Unbinder {
  private UnBindTaoBao target;

  private View view7f090083;

  private View view7f090084;

  @UiThread
  public UnBindTaoBao_ViewBinding(UnBindTaoBao target) {
    // Uses the window's decor view as the lookup root, so the screen's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindTaoBao_ViewBinding(final UnBindTaoBao target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup throw rather than return null.
    target.title = Utils.findRequiredViewAsType(source, R.id.arg_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arg_noOk, "method 'onViewClicked'");
    view7f090083 = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.arg_ok, "method 'onViewClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindTaoBao target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing the listeners stops the views from keeping the target reachable.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
