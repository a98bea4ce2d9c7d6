/*
 * Drives the startup of ButterKnife-based screens in one fixed order inside onCreate.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of ButterKnife screens with the InitBase hooks: content view from getLayoutId(), @Bind
 * fields bound, then initComp / initData / initListener.
 */
public abstract class KZBaseActivity extends AppCompatActivity implements InitBase {
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views are found in the
        // inflated layout; the init hooks run after it so they can use those fields.
        ButterKnife.bind(this);
        initComp();
        initData();
        initListener();
    }

    public abstract int getLayoutId();
}
