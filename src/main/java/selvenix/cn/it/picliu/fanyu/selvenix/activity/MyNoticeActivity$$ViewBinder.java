/*
 * Connects a MyNoticeActivity instance to its layout. bind looks up the back-button container and
 * the content layout by id and stores them in the target's fields, and unbind clears both fields
 * again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class MyNoticeActivity$$ViewBinder<T extends MyNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when a required view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.lin_comment_head_back, "field 'linCommentHeadBack'");
    target.linCommentHeadBack = finder.castView(view, R.id.lin_comment_head_back, "field 'linCommentHeadBack'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.linCommentHeadBack = null;
    target.contentLayout = null;
  }
}
