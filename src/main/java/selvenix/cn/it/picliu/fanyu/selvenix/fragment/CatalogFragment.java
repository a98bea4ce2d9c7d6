/*
 * Shows the chapter list of one work and reports chapter picks to the host activity. createView
 * reads workid from the arguments and the saved chapter sort from SharedPreferences named
 * "soroll_proess" plus workid (key "sort_save", default 1), then fetches the chapters through
 * DiscoverManager, and onResume fetches them again each time. A successful reply fills info and
 * builds the list with a CatalogAdapter given the saved sort. Clicking a chapter stores its sort,
 * rebuilds the adapter with it and calls the host's MyListener.setData, while failures show a
 * toast and a retry dialog.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CatalogAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class CatalogFragment extends BaseFragment {

    private boolean isPrepared;
    private View v;
    private ListView lv_catalog;
    private CatalogAdapter catalogAdapter;
    private List<CartoonChapterRes.InfoBean> info;
    private int workid;
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement MyListener
     * fails there with ClassCastException.
     */
    public MyListener mylistener;
    private ErrorDailog errordialog;
    private int id;
    private String chapterName;
    /**
     * Sort value of the current chapter, seeded from the saved reading progress and replaced on
     * each click; every adapter rebuild receives it.
     */
    private int sort_save;


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {//如果没有准备好或者没有显示到用户眼前
            return;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        initdata();
    }

    /**
     * Needs info already filled by initdata, since each click indexes info by list position.
     */
    private void initlistview() {

        lv_catalog = (ListView) v.findViewById(R.id.lv_left_mune_catalog);
        catalogAdapter = new CatalogAdapter(getActivity(), info,sort_save);
        lv_catalog.setAdapter(catalogAdapter);

        lv_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CartoonChapterRes.InfoBean infoBean = info.get(i);
                id = infoBean.getId();
                int sort = infoBean.getSort();
                sort_save=sort;
                // A new adapter built with the new sort replaces the old one instead of updating
                // it, so the rows are rebuilt around the picked chapter.
                catalogAdapter = new CatalogAdapter(getActivity(), info,sort_save);
                lv_catalog.setAdapter(catalogAdapter);

                //传递数据
                mylistener.setData(id, sort);
            }
        });

    }

    @Override
    public void initdata() {
        closeerrorloading();
        // Each call closes a previous error dialog and requests the chapters of workid anew; a
        // reply whose status is 0 or below leaves the list as it was.
        DiscoverManager.getcartoonchapter(workid, new IHttpCallBack<CartoonChapterRes>() {
            @Override
            public void onSuccess(CartoonChapterRes cartoonChapterRes) {
                // The reply may arrive after the fragment has left its activity, in which case no
                // view work is done.
                if (getActivity() == null) {
                    return;
                }
                if (cartoonChapterRes.getStatus() > 0) {
                    info = cartoonChapterRes.getInfo();
                    initlistview();
                }
            }

            @Override
            public void onError(Exception ex) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                showerrorDialog();

            }
        });


    }

    /**
     * setData's second argument receives the clicked chapter's sort value, not its list position.
     */
    public interface MyListener {
        public void setData(int id, int position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mylistener = (MyListener) activity;

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first creation reads the arguments and progress and starts the fetch; later
        // calls reuse the kept view, while onResume still refetches.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_left_mune_catalog, null);
            workid = getArguments().getInt("workid", 0);
            //获取历史阅读进度
            SharedPreferences preferences = getActivity().getSharedPreferences("soroll_proess" + workid, Context.MODE_PRIVATE);
            sort_save = preferences.getInt("sort_save", 1);
            initdata();
        }
        isPrepared = true;
        lazyLoad();
        return v;
    }

    private void closeerrorloading() {
        if (errordialog != null) {

            errordialog.dismiss();
            errordialog = null;
        }
    }

    private void showerrorDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                isPrepared = true;
                initdata();
            }

            @Override
            public void send() {

            }

        };
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }
}
