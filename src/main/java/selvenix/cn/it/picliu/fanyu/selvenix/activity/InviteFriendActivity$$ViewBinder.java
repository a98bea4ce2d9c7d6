/*
 * Fills the view fields of an InviteFriendActivity from its layout and clears them again. bind
 * looks up each of twelve views by resource ID through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same twelve fields back to
 * null, so the activity stops holding its views. bind must run before any code reads these fields.
 * The description string passed with each lookup names the field in the failure message when a
 * required view is absent or has the wrong type.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds a view and then casts it
    // before assigning it.
    View view;
    view = finder.findRequiredView(source, R.id.edit_input_invitcode, "field 'edit_input_invitcode'");
    target.edit_input_invitcode = finder.castView(view, R.id.edit_input_invitcode, "field 'edit_input_invitcode'");
    view = finder.findRequiredView(source, R.id.iv_update_send_invit, "field 'iv_update_send_invit'");
    target.iv_update_send_invit = finder.castView(view, R.id.iv_update_send_invit, "field 'iv_update_send_invit'");
    view = finder.findRequiredView(source, R.id.iv_invitation, "field 'iv_invitation'");
    target.iv_invitation = finder.castView(view, R.id.iv_invitation, "field 'iv_invitation'");
    view = finder.findRequiredView(source, R.id.tv_myinvita_code, "field 'tv_myinvita_code'");
    target.tv_myinvita_code = finder.castView(view, R.id.tv_myinvita_code, "field 'tv_myinvita_code'");
    view = finder.findRequiredView(source, R.id.iv_invite_back, "field 'iv_invite_back'");
    target.iv_invite_back = finder.castView(view, R.id.iv_invite_back, "field 'iv_invite_back'");
    view = finder.findRequiredView(source, R.id.iv_invite_info, "field 'iv_invite_info'");
    target.iv_invite_info = finder.castView(view, R.id.iv_invite_info, "field 'iv_invite_info'");
    view = finder.findRequiredView(source, R.id.rel_invita_rootlayout, "field 'rel_invita_rootlayout'");
    target.rel_invita_rootlayout = finder.castView(view, R.id.rel_invita_rootlayout, "field 'rel_invita_rootlayout'");
    view = finder.findRequiredView(source, R.id.lin_input_bg, "field 'lin_input_bg'");
    target.lin_input_bg = finder.castView(view, R.id.lin_input_bg, "field 'lin_input_bg'");
    view = finder.findRequiredView(source, R.id.iv_icon_over, "field 'iv_icon_over'");
    target.iv_icon_over = finder.castView(view, R.id.iv_icon_over, "field 'iv_icon_over'");
    view = finder.findRequiredView(source, R.id.lin_friend_bottem, "field 'lin_friend_bottem'");
    target.lin_friend_bottem = finder.castView(view, R.id.lin_friend_bottem, "field 'lin_friend_bottem'");
    view = finder.findRequiredView(source, R.id.rel_invitation, "field 'rel_invitation'");
    target.rel_invitation = finder.castView(view, R.id.rel_invitation, "field 'rel_invitation'");
    // The view with ID iv_bg is stored in the field ivBg, and the description names the field
    // rather than the ID, so an error message points at ivBg.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
  }

  /**
   * Every field set in bind is nulled here, in no required order, so a field added to bind needs a
   * matching line in this method.
   */
  @Override public void unbind(T target) {
    target.edit_input_invitcode = null;
    target.iv_update_send_invit = null;
    target.iv_invitation = null;
    target.tv_myinvita_code = null;
    target.iv_invite_back = null;
    target.iv_invite_info = null;
    target.rel_invita_rootlayout = null;
    target.lin_input_bg = null;
    target.iv_icon_over = null;
    target.lin_friend_bottem = null;
    target.rel_invitation = null;
    target.ivBg = null;
  }
}
