/*
 * Demonstrates three mutually exclusive states of the audio layout: loading, error and content.
 * Each show method makes exactly one of the three views VISIBLE and sets the other two to GONE.
 * initData shows loading right away, then switches to error and later to content on timers.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.os.Handler;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ZBindingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityAudioBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewErrorBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewLoadingBinding;

public class Test2Activity extends ZBindingActivity {

    private static final String TAG = "Test2Activity";
    private ViewLoadingBinding layoutLoading;
    private ViewErrorBinding layoutError;
    private ActivityAudioBinding audioBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void initComp() {
        // Caches the two included state layouts and the root binding so the show methods can
        // toggle them without lookups.
        audioBinding = (ActivityAudioBinding) binder;
        layoutLoading = audioBinding.layoutLoading;
        layoutError = audioBinding.layoutError;

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        showLoading();

        // Both delays count from the same moment in initData. Error appears 2000 ms after loading,
        // and content appears 3000 ms after that, at 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showError();
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }, 5000);
    }

    public void showLoading() {
        layoutLoading.flLoading.setVisibility(View.VISIBLE);
        audioBinding.rlContent.setVisibility(View.GONE);
        layoutError.rlError.setVisibility(View.GONE);
    }

    public void showContent() {
        layoutLoading.flLoading.setVisibility(View.GONE);
        audioBinding.rlContent.setVisibility(View.VISIBLE);
        layoutError.rlError.setVisibility(View.GONE);
    }

    public void showError() {
        layoutLoading.flLoading.setVisibility(View.GONE);
        audioBinding.rlContent.setVisibility(View.GONE);
        layoutError.rlError.setVisibility(View.VISIBLE);
    }
}
