/*
 * Shows a paged list of video works that loads more on pull-up, choosing one of three server
 * queries by the "fromActivity" extra of the host activity's intent. createView inflates the
 * layout once and reads that extra. onResume marks the fragment prepared, and lazyLoad runs the
 * first-page load only while worklist is still null. LoadData wires the views and picks the
 * favorites query or the works query with status "3" or "2"; onLoadmore raises index and calls the
 * matching load-more method. All paths share worklist, index and pagecount, and each successful
 * page installs an adapter over worklist whose row clicks open VideoPlayActivity with the item's
 * id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VideoPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFavoriteVideoAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class VideoFragment extends BaseFragment implements OnLoadmoreListener {

    /**
     * Retry dialog shown when a first-page works request fails; closeerrorloading clears it before
     * each first-page load.
     */
    private ErrorDailog errordialog;
    private SmartRefreshLayout pulltorefresh;
    /**
     * Set in onResume and by the retry action; lazyLoad starts nothing until it is true.
     */
    private boolean isPrepared;
    private ListView listvideo;
    /**
     * Root view, inflated once in createView and reused, so LoadData always looks up children of
     * the same layout.
     */
    private View v;
    /**
     * Number of the last requested page. It starts at 1 because first-page calls always ask for
     * page 1, and onLoadmore increments it before each request, so after two pulls it is 3.
     */
    private int index = 1;
    private int pagesize = 10;
    /**
     * onLoadmore sets this true before every call, and the load-more methods append a page to
     * worklist only when it is true.
     */
    private boolean ispullup =false;
    /**
     * Page count from the last load-more response; a requested index above it means no further
     * pages exist.
     */
    public int pagecount;
    /**
     * Accumulated items behind the list. It is null until a first page succeeds, which is how
     * lazyLoad and onLoadmore tell whether page 1 has arrived.
     */
    private List<DiscoverRes.InfoBean> worklist;
    /**
     * Items of the latest response only; each page is copied from here into worklist.
     */
    private List<DiscoverRes.InfoBean> _worklist;
    /**
     * "myFavorite" selects the favorites query, "myRelease" the works query with status "3", and
     * any other value, null included, the works query with status "2".
     */
    private String fromActivity;
    private RelativeLayout rel_activity_null;

    public VideoFragment() {
        // Required empty public constructor
    }
    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class and isPrepared from onResume. The null check keeps a
        // later resume from refetching page 1 and resetting the list once it has loaded.
        if (isVisible && isPrepared) {
            if(worklist==null){
                initdata();
            }
        }
    }
    /**
     * Shows the loading indicator, then finds views inside v, so createView must have run first.
     * Pull-down refresh is disabled and this fragment becomes the load-more listener.
     */
    private void LoadData() {
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);
        closeerrorloading();
        listvideo=(ListView) v.findViewById(R.id.lv_favorites_fragment_video
        );
        pulltorefresh=(SmartRefreshLayout) v.findViewById(R.id.pullrefresh_vodeo_fragment);
        pulltorefresh.setEnableRefresh(false);
        pulltorefresh.setOnLoadmoreListener(VideoFragment.this);
        rel_activity_null=(RelativeLayout) v.findViewById(R.id.rel_activity_null) ;
        // The same three-way choice is repeated in onLoadmore, so later pages come from the same
        // query as page 1.
        if (fromActivity!=null && fromActivity.equals("myFavorite")){
            LoadDataMyFavoriteList(pagesize,"video",listvideo,rel_activity_null,fromActivity);
        }else if(fromActivity!=null && fromActivity.equals("myRelease")){
            LoadDataMyWorksList(pagesize,"video",listvideo,"3",rel_activity_null,fromActivity);
        }else{
            LoadDataMyWorksList(pagesize,"video",listvideo,"2",rel_activity_null,fromActivity);
        }
    }

    /**
     * Requests page 1 of favorites. On a positive status worklist is replaced by a fresh list
     * holding the response items; an empty page hides the list and shows the empty placeholder. A
     * non-positive status leaves the views untouched and only closes the indicator.
     */
    public void LoadDataMyFavoriteList(int pagesize,String wtype,final ListView myList,final RelativeLayout rel_activity_null,final String fromActivity){

        CreatWorksManager.getMyFavoriteList(1, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if(res.getStatus()>0){
                    worklist=new ArrayList<DiscoverRes.InfoBean>();
                    _worklist =res.getListinfo();
                    worklist.addAll(_worklist);
                    int size= worklist.size();
                    if (size==0){
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        Utils.closeloading();
                        return;
                    }
                    final MyFavoriteVideoAdapter myVideoAdapter=new MyFavoriteVideoAdapter(getContext(),worklist,fromActivity);
                    myList.setAdapter(myVideoAdapter);
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // The click position indexes worklist directly, which matches the rows
                            // because the adapter is built over that same list.
                            int id= worklist.get(position).getId();
                            Intent intent =new Intent(getContext(),VideoPlayActivity.class);
                            // Only the first-page favorites handler sets these flags; the
                            // load-more handlers start the player without them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("workid",id);
                            intent.putExtra("fromActivity",fromActivity);
                            getContext().startActivity(intent);
                        }
                    });
                    Utils.closeloading();
                }
                Utils.closeloading();
            }
            @Override
            public void onError(Exception ex) {
                // A favorites failure shows only a toast with the exception text; the retry dialog
                // is used only for the works list.
                Toast.makeText(getContext(),ex.toString(),Toast.LENGTH_SHORT).show();
                Utils.closeloading();
            }
        });
    }
    /**
     * Fetches page index of favorites. The index parameter is captured by value, so the field may
     * move on while this request is still running.
     */
    public void LoadMoreDataMyFavoriteList(int pagesize,final int index,String wtype,final ListView myList,final SmartRefreshLayout pulltorefresh,final boolean ispullup,final String fromActivity){
        CreatWorksManager.getMyFavoriteList(index, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if(res.getStatus()>0){
                        pagecount=res.getPagecount();
                        // Example: with pagecount 3, a pull for page 4 gets only a toast and
                        // appends nothing, while the index field stays at 4.
                        if (index>pagecount){
                            Toast.makeText(getContext(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                        }else {
                            _worklist = res.getListinfo();
                            if (ispullup==true){
                                worklist.addAll(_worklist);}
                            // The first visible row and its pixel offset are read before the
                            // adapter is swapped and restored after, so the list stays where the
                            // user was instead of jumping back to the top.
                            int firstPosition=myList.getFirstVisiblePosition();
                            View topChild=myList.getChildAt(0);
                            int topOffset=topChild==null?0:topChild.getTop();
                            MyFavoriteVideoAdapter myVideoAdapter=new MyFavoriteVideoAdapter(getContext(),worklist,fromActivity);
                            myList.setAdapter(myVideoAdapter);
                            myList.setSelectionFromTop(firstPosition,topOffset);
                            myVideoAdapter.notifyDataSetChanged();
                            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    int id = worklist.get(position).getId();
                                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                                    intent.putExtra("workid", id);
                                    intent.putExtra("fromActivity",fromActivity);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                // The load-more spinner is closed whatever the answer.
                pulltorefresh.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                // On failure the spinner stops and index goes back, so the next pull asks for the
                // same page. No message is shown.
                VideoFragment.this.index = index - 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }
    /**
     * Same flow as the favorites first page but filtered by status. The indicator is closed at
     * once, and on error the retry dialog appears, whose retry reruns LoadData with the same
     * source.
     */
    public void LoadDataMyWorksList(int pagesize,String wtype,final ListView myList,final String status,final RelativeLayout rel_activity_null,final String fromActivity){
        CreatWorksManager.getMyWorksList(1, pagesize, wtype,status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                Utils.closeloading();
                if (res.getStatus()>0){
                    worklist=new ArrayList<>();
                    _worklist =res.getListinfo();
                    worklist.addAll(_worklist);
                    int size= worklist.size();
                    if (size==0){
                        Utils.closeloading();
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        return;}
                    final MyFavoriteVideoAdapter myVideoAdapter=new MyFavoriteVideoAdapter(getContext(),worklist,fromActivity);
                    myList.setAdapter(myVideoAdapter);
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            int id= worklist.get(position).getId();
                            Intent intent =new Intent(getContext(),VideoPlayActivity.class);
                            intent.putExtra("workid",id);
                            // ispassed is 1 for the status "3" query and 0 for any other status,
                            // and is sent with the work id.
                            if (status=="3"){
                                intent.putExtra("ispassed",1);
                            }else{
                                intent.putExtra("ispassed",0);
                            }
                            intent.putExtra("fromActivity",fromActivity);
                            getContext().startActivity(intent);
                        }
                    });
                    Utils.closeloading();
                }
                Utils.closeloading();
            }
            @Override
            public void onError(Exception ex) {
                showerrorDialog();
                Utils.closeloading();
            }
        });
    }
    /**
     * Load-more counterpart of the works list. It performs the same end-of-pages check, append and
     * scroll restore as the favorites version, and passes status on so every page comes from the
     * same filtered query.
     */
    public void LoadMoreDataMyWorksList(int pagesize, final int index, String wtype, final ListView myList, final String status, final SmartRefreshLayout pulltorefresh, final boolean ispullup, final String fromActivity){
        CreatWorksManager.getMyWorksList(index, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if(res.getStatus()>0){
                        pagecount=res.getPagecount();
                        if (index>pagecount){
                            Toast.makeText(getContext(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                        }else {
                            _worklist = res.getListinfo();
                            if (ispullup==true) {
                                worklist.addAll(_worklist);
                            }
                            int firstPosition=myList.getFirstVisiblePosition();
                            View topChild=myList.getChildAt(0);
                            int topOffset=topChild==null?0:topChild.getTop();
                            MyFavoriteVideoAdapter myVideoAdapter=new MyFavoriteVideoAdapter(getContext(),worklist,fromActivity);
                            myList.setAdapter(myVideoAdapter);
                            myList.setSelectionFromTop(firstPosition,topOffset);
                            myVideoAdapter.notifyDataSetChanged();
                            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    int id = worklist.get(position).getId();
                                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                                    intent.putExtra("workid", id);
                                    // Same ispassed rule as the first-page handler: 1 for status
                                    // "3", else 0.
                                    if ("3".equals(status)){
                                        intent.putExtra("ispassed",1);
                                    }else{
                                        intent.putExtra("ispassed",0);
                                    }
                                    intent.putExtra("fromActivity",fromActivity);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                pulltorefresh.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                VideoFragment.this.index = index - 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void initdata() {
        // Also reached from the retry dialog, so a retry repeats the whole first-page setup.
        LoadData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first load waits for the first resume. Later resumes reload only while worklist is
        // still null, as after a failed first page.
        isPrepared = true;
        lazyLoad();
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v is reused across calls, so inflation happens only the first time. fromActivity is
        // reread on every call from the host intent, which needs the fragment attached because
        // getActivity() is dereferenced.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_video, null);
        }
        fromActivity=getActivity().getIntent().getStringExtra("fromActivity");
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /*关闭加载失败对话框*/
    private void closeerrorloading() {
        // Nulling the field makes the next failure build a new dialog instead of reusing the
        // dismissed one.
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }
    /*设置加载失败对话框*/
    private  void showerrorDialog(){
        // Returns when detached, because the dialog needs an activity; a failure arriving then
        // only closes the indicator.
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister =new DialogLister(){
            @Override
            public void save() {
                // Retry sets isPrepared and calls initdata directly, skipping the visibility check
                // in lazyLoad; send does nothing.
                isPrepared=true;
                initdata();
            }

            @Override
            public void send() {

            }
        };
        // Built once and shown again on later failures until closeerrorloading clears it.
        if (errordialog==null){
            errordialog= ErrorDailog.createDialog(getActivity(),dialogLister);
            errordialog.setOnRetryClickListner();//点击重试-实现重新加载！
        }
        errordialog.show();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Without page 1 there is nothing to append to; a later resume loads page 1 first.
        if (worklist==null){
            refreshlayout.finishLoadmore();
            return;
        }
        // Example: after page 1, index is 1, so the first pull requests page 2; on error the
        // callback puts it back to 1.
        index=index+1;
        ispullup=true;
        // Same branch order as LoadData: favorites, then status "3" for "myRelease", else status
        // "2".
        if (fromActivity!=null && fromActivity.equals("myFavorite")){
            LoadMoreDataMyFavoriteList(pagesize,index,"video", listvideo,pulltorefresh,ispullup,fromActivity);
        }else if(fromActivity!=null && fromActivity.equals("myRelease")){
            LoadMoreDataMyWorksList(pagesize,index,"video", listvideo,"3",pulltorefresh,ispullup,fromActivity);
        }else {
            LoadMoreDataMyWorksList(pagesize,index,"video", listvideo,"2",pulltorefresh,ispullup,fromActivity);
        }
    }
}
