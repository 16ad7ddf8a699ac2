/*
 * Connects MeiTuanActivity's bound fields and its onViewClicked handler to views under a root
 * view. The one-argument constructor uses the activity's window decor view as that root, so it
 * works only after setContentView. Each id is looked up as required, and clicks on tv_left, rad1
 * and rad2 go through debounced listeners to onViewClicked. unbind clears the fields and listeners
 * and may run only once.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.R;

public class MeiTuanActivity_ViewBinding implements Unbinder {
  private MeiTuanActivity target;

  /**
   * Views that got listeners, kept so unbind can remove them.
   */
  private View view7f090560;

  private View view7f0903f2;

  private View view7f0903f3;

  @UiThread
  public MeiTuanActivity_ViewBinding(MeiTuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeiTuanActivity_ViewBinding(final MeiTuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout lacking any of these ids fails at
    // bind time.
    target.bg_head = Utils.findRequiredView(source, R.id.bg_head, "field 'bg_head'");
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rad1, "method 'onViewClicked'");
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad2, "method 'onViewClicked'");
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuanActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_head = null;
    target.tvLeft = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity.
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
  }
}
