/*
 * Binds the four header and version views of AboutActivity to its fields by resource id, and
 * clears them again. bind looks up each id in source, failing with the quoted field description
 * when the view is absent, then casts the view to the field's type. unbind sets the same four
 * fields back to null so the activity no longer refers to those views.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class AboutActivity$$ViewBinder<T extends selvenix.cn.it.picliu.fanyu.selvenix.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string names the target field, so a missing or mistyped view can be traced to
    // it.
    view = (View) finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    target.head_image = (ImageView) finder.castView(view, R.id.head_image, "field 'head_image'");
    view = (View) finder.findRequiredView(source, R.id.lin_comment_head_scan, "field 'lin_comment_head_scan'");
    target.lin_comment_head_scan = (LinearLayout) finder.castView(view, R.id.lin_comment_head_scan, "field 'lin_comment_head_scan'");
    view = (View) finder.findRequiredView(source, R.id.tv_head_comment_finsh, "field 'tv_head_comment_finsh'");
    target.tv_head_comment_finsh = (TextView) finder.castView(view, R.id.tv_head_comment_finsh, "field 'tv_head_comment_finsh'");
    view = (View) finder.findRequiredView(source, R.id.tv_versioncode, "field 'tv_versioncode'");
    target.tv_versioncode = (TextView) finder.castView(view, R.id.tv_versioncode, "field 'tv_versioncode'");
  }

  @Override
  public void unbind(T target) {
    target.head_image = null;
    target.lin_comment_head_scan = null;
    target.tv_head_comment_finsh = null;
    target.tv_versioncode = null;
  }
}
