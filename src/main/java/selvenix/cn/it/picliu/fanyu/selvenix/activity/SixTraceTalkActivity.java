/*
 * Fetches the first page of forum topics through MainManager.getbbstopiclist and shows them in a
 * vertical RecyclerView; tapping a topic starts SixTraceDetailActivity. onCreate builds the list
 * and adapter first, because BaseActivity calls iniData later, from onPostCreate, and iniData
 * needs the adapter to attach the click callback and take the reply. The reply callback sorts the
 * result into a filled list or a toast.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.cache.CacheMode;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SixTraceTalkAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * The community: the latest forum topics; a tap opens the topic page (SixTraceDetailActivity).
 */
public class SixTraceTalkActivity extends BaseActivity {
    /**
     * Size of the single request, which always asks for page 1.
     */
    private static final int PAGE_SIZE = 20;
    private SixTraceTalkAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_six_trace_talk;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, not in iniData, so the adapter already exists when BaseActivity's
        // onPostCreate runs iniData.
        RecyclerView rv_six_trace_talk = (RecyclerView) findViewById(R.id.rv_six_trace_talk);
        rv_six_trace_talk.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SixTraceTalkAdapter(this);
        rv_six_trace_talk.setAdapter(adapter);
    }

    @Override
    public void iniData() throws Exception {
        adapter.setRecItemClick(new RecyclerItemCallback<TopicRes.ListinfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, TopicRes.ListinfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The detail screen reads the topic's id from extra "topicid".
                startActivity(new Intent(mContext, SixTraceDetailActivity.class).putExtra("topicid", model.getId()));
            }
        });
        // Asks for page 1 with PAGE_SIZE items; the false flag and CacheMode.NO_CACHE go straight
        // to MainManager.
        MainManager.getbbstopiclist(false, CacheMode.NO_CACHE, 1, PAGE_SIZE, new IHttpCallBack<TopicRes>() {
            @Override
            public void onSuccess(TopicRes res) {
                // A null reply is shown as a connection failure with code -1. A positive status
                // with a non-null list fills the adapter. Anything else, such as status 0 or below
                // or a missing list, shows the server's status_msg.
                if (res == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                } else if (res.getStatus() > 0 && res.getListinfo() != null) {
                    adapter.setData(res.getListinfo());
                } else {
                    ToastUtils.showSingleToast(res.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }
}
