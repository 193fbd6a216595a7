/*
 * Binds UserDataActivity's views and clicks. The constructor looks up each required view under the
 * given root and stores it in the activity's field. It routes clicks on seven rows to the
 * activity's single onViewClicked method. It keeps its own references to the clickable views so
 * unbind can detach their listeners, and unbind nulls the activity fields so the activity no
 * longer holds views. A binding can be cleared only once.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  private View headreView;

  private View nicknamereView;

  private View descreView;

  private View babysexreView;

  private View babybirthreView;

  private View waitbirthreView;

  private View rlStatusView;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text appears in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.userdata_head_img, "field 'headImg'", CircleImageView.class);
    // A row that is both a field and a click target is fetched once and cast to RelativeLayout for
    // the field. It is also kept in a private field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.userdata_head_re, "field 'headre' and method 'onViewClicked'");
    target.headre = Utils.castView(view, R.id.userdata_head_re, "field 'headre'", RelativeLayout.class);
    headreView = view;
    // Every click listener forwards to the same target.onViewClicked, which must tell rows apart
    // by the view's id. DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.userdata_nickname, "field 'nicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userdata_nickname_re, "field 'nicknamere' and method 'onViewClicked'");
    target.nicknamere = Utils.castView(view, R.id.userdata_nickname_re, "field 'nicknamere'", RelativeLayout.class);
    nicknamereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.userdata_desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userdata_desc_re, "field 'descre' and method 'onViewClicked'");
    target.descre = Utils.castView(view, R.id.userdata_desc_re, "field 'descre'", RelativeLayout.class);
    descreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_status is only a field; clicks on the status row come from rl_status below.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.babysex = Utils.findRequiredViewAsType(source, R.id.userdata_babysex, "field 'babysex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userdata_babysex_re, "field 'babysexre' and method 'onViewClicked'");
    target.babysexre = Utils.castView(view, R.id.userdata_babysex_re, "field 'babysexre'", RelativeLayout.class);
    babysexreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userdataBabybirth = Utils.findRequiredViewAsType(source, R.id.userdata_babybirth, "field 'userdataBabybirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userdata_babybirth_re, "field 'babybirthre' and method 'onViewClicked'");
    target.babybirthre = Utils.castView(view, R.id.userdata_babybirth_re, "field 'babybirthre'", RelativeLayout.class);
    babybirthreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userdataWaitbirth = Utils.findRequiredViewAsType(source, R.id.userdata_waitbirth, "field 'userdataWaitbirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userdata_waitbirth_re, "field 'waitbirthre' and method 'onViewClicked'");
    target.waitbirthre = Utils.castView(view, R.id.userdata_waitbirth_re, "field 'waitbirthre'", RelativeLayout.class);
    waitbirthreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaby = Utils.findRequiredViewAsType(source, R.id.tv_baby, "field 'tvBaby'", TextView.class);
    // rl_status has no matching field in the activity. It is found only to attach the click
    // handler, and it is held in rlStatusView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onViewClicked'");
    rlStatusView = view;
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
    UserDataActivity target = this.target;
    // A second call to unbind throws, because the first call clears the target reference just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.headre = null;
    target.nicknameTv = null;
    target.nicknamere = null;
    target.desc = null;
    target.descre = null;
    target.tv_status = null;
    target.babysex = null;
    target.babysexre = null;
    target.userdataBabybirth = null;
    target.babybirthre = null;
    target.userdataWaitbirth = null;
    target.waitbirthre = null;
    target.tvBaby = null;

    // The listeners are anonymous classes that hold the activity, so removing them stops the views
    // from referencing it.
    headreView.setOnClickListener(null);
    headreView = null;
    nicknamereView.setOnClickListener(null);
    nicknamereView = null;
    descreView.setOnClickListener(null);
    descreView = null;
    babysexreView.setOnClickListener(null);
    babysexreView = null;
    babybirthreView.setOnClickListener(null);
    babybirthreView = null;
    waitbirthreView.setOnClickListener(null);
    waitbirthreView = null;
    rlStatusView.setOnClickListener(null);
    rlStatusView = null;
  }
}
