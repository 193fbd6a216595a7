// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.MySeekbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the view fields of a ClassRoomNodeActivity from its layout and sends clicks on its three
 * play buttons to onViewClicked; unbind clears the fields and listeners again.
 */
public class ClassRoomNodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is how unbind detects a second call.
   */
  private ClassRoomNodeActivity target;

  /**
   * One field per clickable view, so unbind can reach each listener after the constructor's local
   * variable is gone.
   */
  private View view2131230941;

  private View view2131230946;

  private View view2131230951;

  @UiThread
  public ClassRoomNodeActivity_ViewBinding(ClassRoomNodeActivity target) {
    // Looks views up in the window's decor view, which only holds the layout once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRoomNodeActivity_ViewBinding(final ClassRoomNodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails right away if the id is absent from the layout or the view is not
    // of the named class.
    target.nodeTitle = Utils.findRequiredViewAsType(source, R.id.node_title, "field 'nodeTitle'", TextView.class);
    // The field webView is bound to the id node_content, so renaming either one does not rename
    // the other.
    target.webView = Utils.findRequiredViewAsType(source, R.id.node_content, "field 'webView'", WebView.class);
    // img_play is both a field and a click source; the same view object goes into imgPlay and
    // view2131230941.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    view2131230941 = view;
    // The debouncing listener drops a click that comes too soon after the last, so one tap cannot
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play1, "field 'imgPlay1' and method 'onViewClicked'");
    target.imgPlay1 = Utils.castView(view, R.id.img_play1, "field 'imgPlay1'", ImageView.class);
    view2131230946 = view;
    // All three buttons share onViewClicked, which has to branch on the id of the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvDuration1 = Utils.findRequiredViewAsType(source, R.id.tv_duration1, "field 'tvDuration1'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play2, "field 'imgPlay2' and method 'onViewClicked'");
    target.imgPlay2 = Utils.castView(view, R.id.img_play2, "field 'imgPlay2'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvDuration2 = Utils.findRequiredViewAsType(source, R.id.tv_duration2, "field 'tvDuration2'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    // The three seek bars are cast to MySeekbar, so the layout must declare that class for these
    // ids.
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'playSeekBar'", MySeekbar.class);
    target.playSeekBar1 = Utils.findRequiredViewAsType(source, R.id.playSeekBar1, "field 'playSeekBar1'", MySeekbar.class);
    target.playSeekBar2 = Utils.findRequiredViewAsType(source, R.id.playSeekBar2, "field 'playSeekBar2'", MySeekbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomNodeActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodeTitle = null;
    target.webView = null;
    target.imgPlay = null;
    target.tvName = null;
    target.tvDuration = null;
    target.layout = null;
    target.imgPlay1 = null;
    target.tvName1 = null;
    target.tvDuration1 = null;
    target.layout1 = null;
    target.imgPlay2 = null;
    target.tvName2 = null;
    target.tvDuration2 = null;
    target.layout2 = null;
    target.playSeekBar = null;
    target.playSeekBar1 = null;
    target.playSeekBar2 = null;

    // The anonymous listeners hold target; removing them breaks the link from the views back to
    // the activity.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
