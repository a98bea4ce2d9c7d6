/*
 * Shows book search results in a data-bound content layout that switches between loading, empty,
 * error and content states. The host Activity must implement BackHandledInterface; onCreate checks
 * this, and every onStart reports this fragment as selected. initData builds the adapter and state
 * views and requests results for the stored keyword, and the host can call requestSearchResult
 * with a new keyword at any time after the binding exists. Tapping a result opens the audio screen
 * or the book detail screen depending on the item's voice flag, passing the item id as "book_id".
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SearchResultAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseBindingFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchResultBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentSearchResultBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class SearchResultFragment extends BaseBindingFragment {
    private static final String TAG = "SearchResultFragment";
    protected BackHandledInterface mBackHandledInterface;
    /**
     * Last non-empty keyword, starting empty. The request at the end of initData therefore does
     * nothing until a keyword has been stored.
     */
    private String mResult = "";
    private FragmentSearchResultBinding searchResultBinding;
    private SearchResultAdapter searchResultAdapter;

    public static SearchResultFragment newInstance() {
        SearchResultFragment fragment = new SearchResultFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host without the interface makes creation fail with ClassCastException.
        if (getActivity() instanceof BackHandledInterface) {
            mBackHandledInterface = (BackHandledInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
    }

    /**
     * 返回是否执行了Back 事件； 如果执行了则在宿主Activity中不执行onBackPressed(),否则执行
     */
    public boolean onBackPressed() {
        // Always false, so the host always runs its own back handling.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // The binding is needed by initData and requestSearchResult, so both require this method
        // to have run first.
        searchResultBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void initComp() {

    }

    @Override
    public void initListener() {
        // Does nothing if initData has not created the adapter yet, so the click callback depends
        // on initData running before this method.
        if (searchResultAdapter != null) {
            searchResultAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the adapter's data source directly. Example: a tap on the third
                    // row reads item 2.
                    List<SearchResultBean.InfoBean.ItemsBean> dataSource = searchResultAdapter.getDataSource();
                    SearchResultBean.InfoBean.ItemsBean itemsBean = dataSource.get(pos);
                    Router router = Router.newIntent().from(mContext);
                    // Any positive voice flag opens the audio screen, and zero or negative opens
                    // book details.
                    if (itemsBean.getIsVoice() > 0) {
                        router.to(AudioActivity.class);
                    } else {
                        router.to(BookDetailActivity.class);
                    }

                    router.putInt("book_id", itemsBean.getId()).launch();
                }
            });
        }

    }

    @Override
    public void initData() {
        searchResultAdapter = new SearchResultAdapter(mContext);
        XRecyclerView recyclerView = searchResultBinding.resultContentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        recyclerView.setAdapter(searchResultAdapter);
        searchResultBinding.resultContentLayout.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        searchResultBinding.resultContentLayout.showLoading();
        View inflate = View.inflate(mContext, R.layout.empty_search, null);
        inflate.findViewById(R.id.sbtn_book_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button opens the main screen with the key "mian_select_item" set
                // to 1.
                Router.newIntent().from(mContext).to(MainActivity.class).putInt("mian_select_item", 1).launch();
            }
        });
        searchResultBinding.resultContentLayout.emptyView(inflate);
        View errorView = View.inflate(mContext, R.layout.view_error, null);
        errorView.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the search with the stored keyword.
                requestSearchResult(mResult);
            }
        });
        searchResultBinding.resultContentLayout.errorView(errorView);
        requestSearchResult(mResult);
    }

    public void requestSearchResult(String resultWord) {
        LogUtils.d(TAG, "requestSearchResult() called with: resultWord = [" + resultWord + "]");
        // A null or empty keyword returns before the loading state is shown, and the stored
        // keyword is left unchanged.
        if (TextUtils.isEmpty(resultWord)) {
            return;
        }
        // The keyword is stored before the request, so the error view's retry repeats this search
        // even if the request fails.
        mResult = resultWord;
        searchResultBinding.resultContentLayout.showLoading();

        // The request query is the fixed action plus the raw keyword as the key parameter. It uses
        // FIRST_CACHE_THEN_REQUEST and maps the response to SearchResultBean.
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, "action=getbookstorelist&key=" + resultWord, SearchResultBean.class, new IHttpCallBack<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean searchResultBean) throws Exception {
                LogUtils.d(TAG, "onSuccess() called with: searchResultBean = [" + searchResultBean + "]");
                // A null bean or a non-positive status shows the error state. A missing info block
                // also shows the error state, an empty item list shows the empty state, and
                // otherwise the items replace the adapter data.
                if (searchResultBean != null && searchResultBean.getStatus() > 0) {
                    SearchResultBean.InfoBean searchResultBeanInfo = searchResultBean.getInfo();
                    if (searchResultBeanInfo != null) {
                        List<SearchResultBean.InfoBean.ItemsBean> searchResultList = searchResultBeanInfo.getItems();
                        if (EmptyUtils.isNotEmpty(searchResultList)) {
                            searchResultAdapter.setData(searchResultList);
                            searchResultBinding.resultContentLayout.showContent();
                        } else {
                            searchResultBinding.resultContentLayout.showEmpty();
                        }
                    } else {
                        searchResultBinding.resultContentLayout.showError();
                    }
                } else {
                    LogUtils.d(TAG, "requestSearchResult---onSuccess--erro: ");
                    searchResultBinding.resultContentLayout.showError();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LogUtils.d(TAG, "requestSearchResult---onError: ");
                searchResultBinding.resultContentLayout.showError();
            }
        });
    }

    /**
     * Lets the host keep a reference to the fragment currently on top, which is set from onStart.
     */
    public interface BackHandledInterface {
        void setSelectedFragment(SearchResultFragment backHandledFragment);
    }
}
