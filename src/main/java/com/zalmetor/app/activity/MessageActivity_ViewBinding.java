/*
 * Connects MessageActivity's bound fields and its onViewCliecked handler to views under a root
 * view, by default the activity's window decor view. The constructor looks up a refresh layout, a
 * title text and five rows of title, time and count texts, each as a required id. tv_left and
 * tv_right are both stored in fields and given click listeners, while guangfang, xitong, haowu,
 * chudan and fensi only get listeners. Every listener is debounced and forwards to onViewCliecked.
 * unbind nulls all fields, detaches the seven listeners and may run only once.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private MessageActivity target;

  /**
   * The seven views that received click listeners, held only so unbind can detach them.
   */
  private View view7f090560;

  private View view7f090206;

  private View view7f090699;

  private View view7f090582;

  private View view7f09020a;

  private View view7f0900f7;

  private View view7f0901c3;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a refresher id on a view of another
    // type fails here.
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", SmartRefreshLayout.class);
    // tv_left fills a field and gets a listener from the same lookup; the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewCliecked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    // Fifteen numbered texts in five rows of title, time and count, plus tvTitle; all are plain
    // field bindings with no listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.tvCount4 = Utils.findRequiredViewAsType(source, R.id.tv_count4, "field 'tvCount4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'tvTime5'", TextView.class);
    target.tvCount5 = Utils.findRequiredViewAsType(source, R.id.tv_count5, "field 'tvCount5'", TextView.class);
    // Like tv_left, tv_right is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewCliecked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    // These five ids have no field in the activity; the looked-up view is kept only in its
    // listener field for unbind.
    view = Utils.findRequiredView(source, R.id.guangfang, "method 'onViewCliecked'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xitong, "method 'onViewCliecked'");
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu, "method 'onViewCliecked'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chudan, "method 'onViewCliecked'");
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fensi, "method 'onViewCliecked'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliecked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a repeated call stops at the check
    // instead of touching fields that are already null.
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresher = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvTime1 = null;
    target.tvCount1 = null;
    target.tvTitle2 = null;
    target.tvTime2 = null;
    target.tvCount2 = null;
    target.tvTitle3 = null;
    target.tvTime3 = null;
    target.tvCount3 = null;
    target.tvTitle4 = null;
    target.tvTime4 = null;
    target.tvCount4 = null;
    target.tvTitle5 = null;
    target.tvTime5 = null;
    target.tvCount5 = null;
    target.tvRight = null;

    // Listener removal covers the same seven views that got listeners in the constructor.
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
  }
}
