/*
 * Binds the chapter list activity's header text views and RecyclerView to its fields, and nulls
 * those fields on unbind so the activity no longer holds these views.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

/**
 * 课堂-章节列表
 */
public class ClassRoomNodeListActivity_ViewBinding implements Unbinder {
  private ClassRoomNodeListActivity target;

  @UiThread
  public ClassRoomNodeListActivity_ViewBinding(ClassRoomNodeListActivity target) {
    // Uses the window decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRoomNodeListActivity_ViewBinding(ClassRoomNodeListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes
    // findRequiredViewAsType throw, and the message names the field.
    target.classroomPayClassTitle = Utils.findRequiredViewAsType(source, R.id.classroom_pay_class_title, "field 'classroomPayClassTitle'", TextView.class);
    target.classroomDetailPrice = Utils.findRequiredViewAsType(source, R.id.classroom_detail_price, "field 'classroomDetailPrice'", TextView.class);
    target.classroomDetailName = Utils.findRequiredViewAsType(source, R.id.classroom_detail_name, "field 'classroomDetailName'", TextView.class);
    target.classroomDetailPublishDate = Utils.findRequiredViewAsType(source, R.id.classroom_detail_publish_date, "field 'classroomDetailPublishDate'", TextView.class);
    target.classroomNodelistRv = Utils.findRequiredViewAsType(source, R.id.classroom_nodelist_rv, "field 'classroomNodelistRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomNodeListActivity target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classroomPayClassTitle = null;
    target.classroomDetailPrice = null;
    target.classroomDetailName = null;
    target.classroomDetailPublishDate = null;
    target.classroomNodelistRv = null;
  }
}
