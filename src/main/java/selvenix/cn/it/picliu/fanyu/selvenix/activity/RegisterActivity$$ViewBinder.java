/*
 * Generated ButterKnife binder for RegisterActivity's invite-code input: bind looks the view up by
 * id through the Finder (which fails if the view is absent), casts it to EditText and stores it in
 * the target field, and unbind sets that field back to null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class RegisterActivity$$ViewBinder<T extends selvenix.cn.it.picliu.fanyu.selvenix.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_register_input_invite_code, "field 'et_register_input_invite_code'");
    target.et_register_input_invite_code = (EditText) finder.castView(view, R.id.et_register_input_invite_code, "field 'et_register_input_invite_code'");
  }

  @Override public void unbind(T target) {
    target.et_register_input_invite_code = null;
  }
}
