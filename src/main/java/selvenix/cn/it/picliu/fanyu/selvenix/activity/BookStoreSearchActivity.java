/*
 * Drives a book-store search screen that switches between three panes in one layout: a starting
 * pane with saved history tags and hot searches, a live suggestion list, and a container holding
 * the search-result fragment. Typing fetches suggestions for the trimmed text. Pressing Enter,
 * tapping a history tag, tapping a suggestion or tapping a hot item all go through
 * showSearchResultView. That method shows the container and hands the keyword to
 * SearchResultFragment. History lives both in the in-memory historyList shown by historyAdapter
 * and in the LitePal table for SearchHistoryBean, and the two are kept in step by hand on load,
 * add and clear. Back and Cancel pop the fragment back stack and reset the screen to the starting
 * pane.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.view.flowlayout.FlowLayout;
import com.crm.rhutils.view.flowlayout.TagAdapter;
import com.crm.rhutils.view.flowlayout.TagFlowLayout;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SearchBlurAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SearchHotAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ZBindingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchHistoryBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchHotBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityBookStoreSearchBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.SearchResultFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class BookStoreSearchActivity extends ZBindingActivity implements
        SearchResultFragment.BackHandledInterface{
    private static final String TAG = "BookStoreSearchActivity";
    /**
     * Cast from the base class's binder in initComp; every later method reads views through it, so
     * initComp must run before any of them.
     */
    private ActivityBookStoreSearchBinding searchBinding;
    private List<SearchHistoryBean> historyList = new ArrayList<>();
    /**
     * Starts as an empty list handed to the suggestion adapter; later results reach the adapter
     * through setData rather than through this list.
     */
    private List<SearchKeyBean.InfoBean> searchKeyList;
    private SearchBlurAdapter searchBlurAdapter;
    private  XRecyclerView recyclerView;
    private List<SearchHotBean.InfoBean> hotSearchList;
    private SearchHotAdapter searchHotAdapter;
    private XRecyclerView hotRecyclerView;
    private SearchResultFragment searchResultFragment;
    /**
     * Set by addFragmentContent, or lazily by removeFragment if that runs first.
     */
    public FragmentManager mFragmentManager;
    /**
     * Overwritten by each addFragmentContent call; it only refers to the most recently committed
     * transaction.
     */
    private FragmentTransaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_store_search;
    }

    @Override
    public void initComp() {
         searchBinding= (ActivityBookStoreSearchBinding) binder;
    }

      /**
       * Built over historyList, so a tag's position equals its index in that list; the code
       * mutates historyList and then calls notifyDataChanged to redraw the tags.
       */
      TagAdapter  historyAdapter=new TagAdapter<SearchHistoryBean>(historyList) {
          @Override
          public View getView(FlowLayout parent, int position, SearchHistoryBean searchHistoryBean) {
              TextView  tv = (TextView) LayoutInflater.from(BookStoreSearchActivity.this).inflate(R.layout.item_flow_search,parent ,false);
              tv.setText(searchHistoryBean.getKeyWord());
              return tv;
          }
      };



    @Override
    public void initData() {
        // Puts a fresh result fragment in fl_container at once, which pushes one back-stack entry
        // before any search is made.
        searchResultFragment = SearchResultFragment.newInstance();
        addFragmentContent(searchResultFragment);
        // The list is cleared and the tag view redrawn before binding, so no stale tags show while
        // the database read is pending.
        historyList.clear();
        historyAdapter.notifyDataChanged();
        searchBinding.layoutHistory.historyFlowlayout.setAdapter(historyAdapter);

        searchKeyList=new ArrayList<>();
        if(searchBlurAdapter==null){
            searchBlurAdapter=new SearchBlurAdapter(this,searchKeyList);
        }
        // Pull-to-refresh is turned off on the suggestion list; it only changes when the text
        // changes.
        searchBinding.searchBlurContentLayout.getRecyclerView().setRefreshEnabled(false);
        recyclerView=searchBinding.searchBlurContentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        recyclerView.setAdapter(searchBlurAdapter);

        hotSearchList =new ArrayList<>();
        searchHotAdapter=new SearchHotAdapter(this, hotSearchList);
        hotRecyclerView=searchBinding.layoutHot.hotSearchContent.getRecyclerView();
        // Hot searches are laid out in a two-column grid.
        hotRecyclerView.gridLayoutManager(mContext,2);
        hotRecyclerView.setAdapter(searchHotAdapter);
        historyList.clear();


        // Loads saved history off the main thread; when the table is empty the whole history
        // section is hidden, and the Enter handler makes it visible again.
        DataSupport.findAllAsync(SearchHistoryBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // Unchecked cast; the callback is generic over T but the query was for
                // SearchHistoryBean rows.
                List<SearchHistoryBean> historyBeanList= (List<SearchHistoryBean>) t;
                if(EmptyUtils.isNotEmpty(historyBeanList)){
                    historyList.addAll(historyBeanList);
                    historyAdapter.notifyDataChanged();
                }else {
                    searchBinding.layoutHistory.rlSearchHistory.setVisibility(View.GONE);
                }
            }
        });
        requestHotSearch();
    }

    /**
     * Replaces fl_container's content with slide animations and records the change on the back
     * stack, so each call pushes one entry and removeFragment pops one. commitAllowingStateLoss
     * commits even after the activity has saved its state, rather than throwing.
     */
    private void addFragmentContent(Fragment paramFragment) {
        mFragmentManager = getSupportFragmentManager() ;
        transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.replace(R.id.fl_container, paramFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void initListener() {
        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke issues a request for the trimmed text; an all-blank text such as
                // "  " trims to empty and returns the screen to the starting pane instead.
                String queryKey=s.toString().trim();
                if(EmptyUtils.isNotEmpty(queryKey)){
                    showSearchBlurView();
                    requestSearchBlur(queryKey);
                }else {
                    HideSearchBlurView();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchBinding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               showKeyboard(hasFocus);
            }
        });

        searchBinding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN runs the search once per Enter press rather than again
                // on key release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    showKeyboard(false);
                    String result=searchBinding.etSearch.getText().toString().trim();
                    if(EmptyUtils.isEmpty(result)){
                        ToastUtils.showSingleToast("搜索不能为空!");
                    }else {
                        // A new bean is built for every press; contains uses SearchHistoryBean's
                        // equals to decide whether the keyword is already in the list, and only a
                        // new entry is added and saved.
                        SearchHistoryBean historyBean=new SearchHistoryBean();
                        historyBean.setKeyWord(result);
                        // Re-shows the history section, which initData or the clean button may
                        // have hidden.
                        searchBinding.layoutHistory.rlSearchHistory.setVisibility(View.VISIBLE);
                        if(!historyList.contains(historyBean)){
                            historyList.add(historyBean);
                            historyAdapter.notifyDataChanged();
                            // The save result is ignored; the tag already shows from the in-memory
                            // list either way.
                            historyBean.saveAsync().listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {

                                }
                            });
                        }
                        showSearchResultView(result);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText's own Enter
                // handling still runs.
                return false;
            }
        });

        searchBinding.layoutHistory.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showSingleToast("删除历史记录");
                // The in-memory list and tags are cleared only after the database delete finishes,
                // inside the callback.
                DataSupport.deleteAllAsync(SearchHistoryBean.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        LogUtils.d(TAG, "onFinish() called with: rowsAffected = [" + rowsAffected + "]");
                        historyList.clear();
                        historyAdapter.notifyDataChanged();
                        searchBinding.layoutHistory.rlSearchHistory.setVisibility(View.GONE);
                    }
                });
            }
        });

        searchBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the starting pane Cancel leaves the screen; on the suggestion or result pane
                // it resets to the starting pane instead.
                if(searchBinding.llySearchBefore.getVisibility() == View.VISIBLE){
                    finish();
                }else {
                    hideFragmentAndResult();
                }
            }
        });
        searchBinding.layoutHistory.historyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtils.d(TAG, "onTagClick() called with: view = [" + view + "], position = [" + position + "], parent = [" + parent + "]");
                // Position indexes historyList directly, which holds because historyAdapter was
                // built over that list.
                SearchHistoryBean historyBean= historyList.get(position);
                showSearchResultView(historyBean.getKeyWord());
                return false;
            }
        });
        // These null checks mean the click callbacks are attached only if initData has already
        // created the adapters.
        if(searchBlurAdapter!=null){
            searchBlurAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    LogUtils.d(TAG, "searchBlurAdapter--onItemClick() called with: view = [" + view + "], pos = [" + pos + "]");
                    List<SearchKeyBean.InfoBean> searchKeyBeans=searchBlurAdapter.getDataSource();
                    if(EmptyUtils.isNotEmpty(searchKeyBeans)){
                        // Reads from the adapter's current data rather than searchKeyList, because
                        // suggestion results are delivered through setData.
                        showSearchResultView(searchKeyBeans.get(pos).getName());
                    }
                }
            });
        }

        if(searchHotAdapter!=null){
            searchHotAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    LogUtils.d(TAG, "searchHotAdapter---onItemClick() called with: view = [" + view + "], pos = [" + pos + "]");
                    List<SearchHotBean.InfoBean> searchHotBeans=searchHotAdapter.getDataSource();
                    if(EmptyUtils.isNotEmpty(searchHotBeans)){
                        showSearchResultView(searchHotBeans.get(pos).getName());
                    }
                }
            });
        }
    }

    /**
     * Fetches suggestions for one keyword. The keyword is appended to the query string as typed.
     * With FIRST_CACHE_THEN_REQUEST the callback may run for a cached answer and again for the
     * network answer.
     */
    public void requestSearchBlur(final String keyWord) {
        LogUtils.d(TAG, "requestSearchBlur() called with: keyWord = [" + keyWord + "]");
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, "action=searchBookList&key="+keyWord, SearchKeyBean.class, new IHttpCallBack<SearchKeyBean>() {
            @Override
            public void onSuccess(SearchKeyBean searchKeyBean) throws Exception {
                // Drops answers for text the user has since changed: after typing "ab" then "abc",
                // a late reply for "ab" no longer matches the field and is ignored.
                if(!keyWord.equals(searchBinding.etSearch.getText().toString().trim())){
                    return;
                }
                List<SearchKeyBean.InfoBean> searchKeyBeanList;
                // Only a non-null response with status above zero counts as success; every other
                // case, and a null or empty info list, shows an empty suggestion list.
                if(searchKeyBean!=null&&searchKeyBean.getStatus()>0){
                    searchKeyBeanList=searchKeyBean.getInfo();
                    LogUtils.d(TAG, "requestSearchBlur--onSuccess: ");
                    if(EmptyUtils.isNotEmpty(searchKeyBeanList)){
                        LogUtils.d(TAG, "onSuccess() called with: searchKeyBean = [" + searchKeyBean + "]");
                    }else {
                        searchKeyBeanList=new ArrayList<>();
                    }
                }else {
                    searchKeyBeanList=new ArrayList<>();
                }
                searchBlurAdapter.setData(searchKeyBeanList);
                searchBlurAdapter.notifyDataSetChanged();
                searchBinding.searchBlurContentLayout.showContent();
            }

            @Override
            public void onError(Throwable ex) {
                // The same staleness check applies on failure, so an old error cannot blank
                // suggestions for newer text.
                if(!keyWord.equals(searchBinding.etSearch.getText().toString().trim())){
                    return;
                }
                List<SearchKeyBean.InfoBean> searchKeyBeanList=new ArrayList<>();
                searchBlurAdapter.setData(searchKeyBeanList);
                searchBlurAdapter.notifyDataSetChanged();
                searchBinding.searchBlurContentLayout.showContent();
            }
        });
    }
   /**
    * Loads the hot-search grid once from initData. A status of zero or below, or a network error,
    * is only logged and leaves the grid as it was; an empty success shows the empty state.
    */
   public void requestHotSearch() {
        HttpUtils.init().get(true, CacheMode.FIRST_CACHE_THEN_REQUEST, "action=getHotBookList", SearchHotBean.class, new IHttpCallBack<SearchHotBean>() {
            @Override
            public void onSuccess(SearchHotBean searchHotBean) throws Exception {
                LogUtils.d(TAG, "requestHotSearch---onSuccess() called with: searchHotBean = [" + searchHotBean + "]");
                if(searchHotBean!=null&&searchHotBean.getStatus()>0){
                 List<SearchHotBean.InfoBean> searchHotItems=searchHotBean.getInfo();
                  if(EmptyUtils.isNotEmpty(searchHotItems)){
                      searchHotAdapter.setData(searchHotItems);
                      searchBinding.layoutHot.hotSearchContent.showContent();
                  }else {
                      searchBinding.layoutHot.hotSearchContent.showEmpty();
                  }
                }else {
                    LogUtils.d(TAG, "requestHotSearch---onSuccess--erro: ");
                }
            }

            @Override
            public void onError(Throwable ex) {
                LogUtils.d(TAG, "requestHotSearch---onError: ");
            }
        });
    }
//显示模糊搜索列表
    public void showSearchBlurView(){
         // Each of the three pane methods leaves exactly one of the starting pane, suggestion list
         // and result container visible.
         searchBinding.llySearchBefore.setVisibility(View.GONE);
         searchBinding.searchBlurContentLayout.setVisibility(View.VISIBLE);
         searchBinding.flContainer.setVisibility(View.GONE);
    }
    /**
     * Returns to the starting pane; called when the text becomes empty and after a reset.
     */
    public void HideSearchBlurView(){
        searchBinding.llySearchBefore.setVisibility(View.VISIBLE);
        searchBinding.searchBlurContentLayout.setVisibility(View.GONE);
        searchBinding.flContainer.setVisibility(View.GONE);
    }
    /**
     * Common end point for every way of starting a search: it switches to the result container,
     * hides the keyboard and passes the keyword to the fragment. It also calls addFragmentContent,
     * so each search pushes one more back-stack entry.
     */
    public void showSearchResultView(String result){
        LogUtils.d(TAG, "showSearchResultView() called with: result = [" + result + "]");
        searchBinding.llySearchBefore.setVisibility(View.GONE);
        searchBinding.searchBlurContentLayout.setVisibility(View.GONE);
        searchBinding.flContainer.setVisibility(View.VISIBLE);
        showKeyboard(false);
        // Creates a fragment only if none is held, for example when none was reported through
        // setSelectedFragment.
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultFragment.newInstance();
        }
        addFragmentContent(searchResultFragment);
        searchResultFragment.requestSearchResult(result);
    }
    @Override
    public void onBackPressed() {
        // If the fragment's onBackPressed returns true, default back handling runs. Otherwise the
        // starting pane finishes the activity, or one entry is popped, and the screen is reset
        // to the starting pane.
        if(searchResultFragment != null && searchResultFragment.onBackPressed()) {
            super.onBackPressed();
        }else{
            if(searchBinding.llySearchBefore.getVisibility() == View.VISIBLE){
                finish();
            }else {
                removeFragment();
            }
            // Both branches end by clearing the text and showing the starting pane, so the screen
            // never stays on suggestions or results after Back.
            showKeyboard(false);
            searchBinding.etSearch.setText("");
            HideSearchBlurView();
        }
    }

    /**
     * 隐藏搜索结果,重置状态
     */
    private void hideFragmentAndResult(){
        // Pops one back-stack entry; this assumes a result fragment transaction is on the stack.
        removeFragment();
        showKeyboard(false);
        // When the field held text, clearing it fires the TextWatcher with an empty string, which
        // hides the suggestion list; HideSearchBlurView then sets the same three panes.
        searchBinding.etSearch.setText("");
        HideSearchBlurView();
    }

    private void removeFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // popBackStack is asynchronous; the pop runs on a later pass of the main thread.
        mFragmentManager.popBackStack();
    }

    @Override
    public void setSelectedFragment(SearchResultFragment selectedFragment) {
        this.searchResultFragment = selectedFragment;
    }
}
