/*
 * Connects SettingActivity's eleven view fields to the views of its layout: bind looks up each id
 * in source and writes the cast view into the matching field, and unbind sets the same eleven
 * fields back to null. The fields are package-visible, so this binder has to share the activity's
 * package to assign them.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; findRequiredView fails with the quoted field description when
        // the id is missing, so every one of these ids must be present in the layout.
        View view;
        view = finder.findRequiredView(source, R.id.rl_setting_changepassword, "field 'rl_setting_changepassword'");
        // castView converts the found view to the field's declared type and uses the id and
        // description for its error message if the types do not match.
        target.rl_setting_changepassword = finder.castView(view, R.id.rl_setting_changepassword, "field 'rl_setting_changepassword'");
        view = finder.findRequiredView(source, R.id.rl_setting_specification, "field 'rl_setting_specification'");
        target.rl_setting_specification = finder.castView(view, R.id.rl_setting_specification, "field 'rl_setting_specification'");
        view = finder.findRequiredView(source, R.id.fl_feedback_upload, "field 'fl_feedback_upload'");
        target.fl_feedback_upload = finder.castView(view, R.id.fl_feedback_upload, "field 'fl_feedback_upload'");
        view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
        target.tv_cache_size = finder.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'");
        view = finder.findRequiredView(source, R.id.rl_setting_adress, "field 'rl_setting_adress'");
        target.rl_setting_adress = finder.castView(view, R.id.rl_setting_adress, "field 'rl_setting_adress'");
        view = finder.findRequiredView(source, R.id.rl_setting_faceback, "field 'rl_setting_faceback'");
        target.rl_setting_faceback = finder.castView(view, R.id.rl_setting_faceback, "field 'rl_setting_faceback'");
        view = finder.findRequiredView(source, R.id.rl_setting_cleancache, "field 'rl_setting_cleancache'");
        target.rl_setting_cleancache = finder.castView(view, R.id.rl_setting_cleancache, "field 'rl_setting_cleancache'");
        view = finder.findRequiredView(source, R.id.rl_setting_about, "field 'rl_setting_about'");
        target.rl_setting_about = finder.castView(view, R.id.rl_setting_about, "field 'rl_setting_about'");
        view = finder.findRequiredView(source, R.id.iv_selfpay_switch, "field 'iv_selfpay_switch'");
        target.iv_selfpay_switch = finder.castView(view, R.id.iv_selfpay_switch, "field 'iv_selfpay_switch'");
        view = finder.findRequiredView(source, R.id.rl_setting_musiccleancache, "field 'rl_setting_musiccleancache'");
        target.rl_setting_musiccleancache = finder.castView(view, R.id.rl_setting_musiccleancache, "field 'rl_setting_musiccleancache'");
        view = finder.findRequiredView(source, R.id.tv_cache_musicsize, "field 'tv_cache_musicsize'");
        target.tv_cache_musicsize = finder.castView(view, R.id.tv_cache_musicsize, "field 'tv_cache_musicsize'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the references to the old views; any of these fields read after
        // unbind is null.
        target.rl_setting_changepassword = null;
        target.rl_setting_specification = null;
        target.fl_feedback_upload = null;
        target.tv_cache_size = null;
        target.rl_setting_adress = null;
        target.rl_setting_faceback = null;
        target.rl_setting_cleancache = null;
        target.rl_setting_about = null;
        target.iv_selfpay_switch = null;
        target.rl_setting_musiccleancache = null;
        target.tv_cache_musicsize = null;
    }
}
