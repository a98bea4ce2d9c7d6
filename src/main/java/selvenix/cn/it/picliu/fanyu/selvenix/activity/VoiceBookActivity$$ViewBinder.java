/*
 * Generated view binder that fills and clears the view fields of VoiceBookActivity through
 * ButterKnife. bind looks up each view by its resource id in the source and casts it to the
 * field's declared type. unbind sets the same twelve fields back to null, so the activity holds no
 * views once it is unbound.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;

import butterknife.ButterKnife;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class VoiceBookActivity$$ViewBinder<T extends VoiceBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_voicebook_title, "field 'tv_voicebook_title'");
    target.tv_voicebook_title = finder.castView(view, R.id.tv_voicebook_title, "field 'tv_voicebook_title'");
    view = finder.findRequiredView(source, R.id.iv_voicebook_imgbg, "field 'iv_voicebook_imgbg'");
    target.iv_voicebook_imgbg = finder.castView(view, R.id.iv_voicebook_imgbg, "field 'iv_voicebook_imgbg'");
    view = finder.findRequiredView(source, R.id.tv_voicebook_isend, "field 'tv_voicebook_isend'");
    target.tv_voicebook_isend = finder.castView(view, R.id.tv_voicebook_isend, "field 'tv_voicebook_isend'");
    // The message names the field mSeekbar, not the resource id, because the error text follows
    // the field name.
    view = finder.findRequiredView(source, R.id.seekbar_voicebook_progross, "field 'mSeekbar'");
    target.mSeekbar = finder.castView(view, R.id.seekbar_voicebook_progross, "field 'mSeekbar'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_playlist, "field 'tv_playlist'");
    target.tv_playlist = finder.castView(view, R.id.tv_playlist, "field 'tv_playlist'");
    view = finder.findRequiredView(source, R.id.iv_music_play, "field 'iv_music_play'");
    target.iv_music_play = finder.castView(view, R.id.iv_music_play, "field 'iv_music_play'");
    view = finder.findRequiredView(source, R.id.iv_music_prev, "field 'iv_music_prev'");
    target.iv_music_prev = finder.castView(view, R.id.iv_music_prev, "field 'iv_music_prev'");
    view = finder.findRequiredView(source, R.id.iv_music_next, "field 'iv_music_next'");
    target.iv_music_next = finder.castView(view, R.id.iv_music_next, "field 'iv_music_next'");
    view = finder.findRequiredView(source, R.id.rel_voicerootlayout, "field 'rel_voicerootlayout'");
    target.rel_voicerootlayout = finder.castView(view, R.id.rel_voicerootlayout, "field 'rel_voicerootlayout'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set and order in which bind assigned them.
    target.tv_voicebook_title = null;
    target.iv_voicebook_imgbg = null;
    target.tv_voicebook_isend = null;
    target.mSeekbar = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_playlist = null;
    target.iv_music_play = null;
    target.iv_music_prev = null;
    target.iv_music_next = null;
    target.rel_voicerootlayout = null;
    target.tv_timer = null;
  }
}
