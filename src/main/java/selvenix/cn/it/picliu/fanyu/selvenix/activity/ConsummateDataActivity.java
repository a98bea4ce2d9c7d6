/*
 * Shows the activity_consummatedata layout; no views are found or wired here, so any further
 * behaviour comes from BaseActivity.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

public class ConsummateDataActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consummatedata);
    }
}
