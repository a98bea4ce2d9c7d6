/*
 * Shows one chapter of a cartoon work as a vertical list of images and lets the reader move
 * between chapters. onCreate reads the chapter and work ids from the intent. It then loads the
 * chapter's images through initdata, and separately the work's chapter list through
 * initnextorback, which fills the drawer catalog. Pulling down, pulling up, the two chapter
 * buttons and catalog picks all end in initdata for a new chapterid. Two preference files share
 * state: one per work holds the 1-based list position sort_save and the chapter id, and one per
 * chapter holds the last scroll offset that restore reads back.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CartoonReadAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CatalogAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterinfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.CatalogFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.PullableScrollView;

/**
 * Implements the catalog fragment's listener through setData and the refresh layout's callbacks,
 * mapping load-more to the next chapter and refresh to the previous one.
 */
public class ReadCartoonActivity extends BaseActivity implements CatalogFragment.MyListener, OnLoadmoreListener, OnRefreshListener {

    private DrawerLayout cartoon_drawerlayout;
    private RelativeLayout left_mune;
    private ErrorDailog errordialog;
    private PullableScrollView pull_scoll_view_video_play;
    private Runnable runnable;
    /**
     * Values read back from the per-chapter preference file in restore; the runnable posted there
     * reads them when it runs.
     */
    private int shared_chapterid;
    private int shared_scrolledX;
    private int shared_scrolledY;
    /**
     * Chapter list of the work, null until the chapter request succeeds; noChapterList guards
     * navigation on this.
     */
    private List<CartoonChapterRes.InfoBean> chapterResinfo;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Size of chapterResinfo, set together with it; gonextchapter uses it as the upper bound.
     */
    private int chaptesize;
    private RelativeLayout bottom_mune;
    private RelativeLayout top_mune;
    private String authornickName;
    private List<String> info;
    private MyListView lv_cartoon_read;
    private SmartRefreshLayout pulltofresh_read_cartoon;
    /**
     * 1-based position of the current chapter in chapterResinfo, mirrored in the per-work
     * preference file under the same key.
     */
    private int sort_save;
    private ListView lv_left_mune_catalog;
    private CatalogAdapter catalogAdapter;
    /**
     * Editor for the per-work file, created in initnextorback before the chapter request, and used
     * by setData and both navigation methods.
     */
    private SharedPreferences.Editor edit;
    /**
     * Editor for the per-chapter file, recreated in each initlist for the chapter then shown.
     */
    private SharedPreferences.Editor edit_location;
    /**
     * True while the top and bottom bars are in place; it starts true, but onCreate calls muneout
     * at once.
     */
    private Boolean havemune=true;
    /**
     * 0-based index derived as sort_save - 1.
     */
    private int corunt_positon;
    private String chaptername;
    private int chapterid;
    private int ispassed;
    private String worksName;
    private int workid;
    private LinearLayout ll_cartoon_read_new;
    private LinearLayout ll_cartoon_read_new_rg;
    private TextView select_singo;
    private TextView elect_catalog;
    private int scrolledY;
    private ViewPager viewpager_cartoon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_cartoon);

        Intent intent = getIntent();
        chapterid = intent.getIntExtra("chapterid",0);
        workid = intent.getIntExtra("workid",0);
        worksName = intent.getStringExtra("worksName");
        // Defaults to 1, which allows sharing in initHeader.
        ispassed = intent.getIntExtra("ispassed",1);
        authornickName = intent.getStringExtra("authornickName");

        initHeader();

        // true asks restore to scroll back to the offset saved for this chapter; every later load
        // passes false.
        initdata(true);

        initmune();

        // Hides the bars at start; the reader toggles them by tapping an image.
        muneout();

        initshare();

        // Requests the chapter list asynchronously, so chapter navigation stays guarded until it
        // arrives.
        initnextorback();

        initfresh();

    }
    /**
     * Builds the drawer catalog from chapterResinfo, so it runs only after the chapter list has
     * arrived; the adapter is given the stored position.
     */
    private  void initchapter(){
        SharedPreferences soroll_proess = this.getSharedPreferences("soroll_proess" + workid, MODE_PRIVATE);
        // Reads the position just committed by initnextorback, or 1 if the chapter id was not
        // found and nothing was ever stored.
        sort_save = soroll_proess.getInt("sort_save",1);

        lv_left_mune_catalog = (ListView)findViewById(selvenix.cn.it.picliu.fanyu.selvenix.R.id.lv_left_mune_catalog);
        catalogAdapter = new CatalogAdapter(this,chapterResinfo,sort_save);
        lv_left_mune_catalog.setAdapter(catalogAdapter);
        lv_left_mune_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CartoonChapterRes.InfoBean infoBean = chapterResinfo.get(position);
              int id =   infoBean.getId();
                int sort =  infoBean.getSort();
                // Takes the bean's own sort value as the new position, and builds a new adapter so
                // that position reaches the list.
                sort_save = sort;
                catalogAdapter = new CatalogAdapter(ReadCartoonActivity.this,chapterResinfo,sort_save);
                lv_left_mune_catalog.setAdapter(catalogAdapter);
                setData(id,sort);
            }
        });

    }
    private void initfresh() {

        pulltofresh_read_cartoon = (SmartRefreshLayout)findViewById(R.id.pulltofresh_read_cartoon);
        pulltofresh_read_cartoon.setOnLoadmoreListener(this);
        pulltofresh_read_cartoon.setOnRefreshListener(this);
    }


    private void initnextorback() {

        // The same per-work file that initchapter and the navigation methods read.
        SharedPreferences soroll_proess_sort = this.getSharedPreferences("soroll_proess"+workid,MODE_PRIVATE);
       edit = soroll_proess_sort.edit();

       // 获取章节信息
        DiscoverManager.getcartoonchapter(workid, new IHttpCallBack<CartoonChapterRes>() {
            @Override
            public void onSuccess(CartoonChapterRes cartoonChapterRes) {
                if (cartoonChapterRes.getStatus() > 0) {
                    chapterResinfo = cartoonChapterRes.getInfo();
                    chaptesize = chapterResinfo.size();
                    for (int i = 0; i < chaptesize; i++) {
                        if (chapterResinfo.get(i).getId() == chapterid) {
                            // Stores the 1-based position: a chapter at index 2 is saved as 3.
                            // With no match nothing is written, and the earlier or default value
                            // stays.
                            edit.putInt("sort_save", i + 1);
                            edit.putInt("chapterid", chapterid);
                            edit.commit();
                            break;
                        }
                    }
                    initchapter();

                }
            }

            @Override
            public void onError(Exception ex) {
                // chapterResinfo stays null here, so noChapterList keeps blocking chapter turns.
                Toast.makeText(ReadCartoonActivity.this, "获取章节目录失败", Toast.LENGTH_SHORT).show();
            }
        });

        TextView tv_read_cartoon_backchapter = (TextView)findViewById(R.id.tv_read_cartoon_backchapter);
        TextView tv_read_cartoon_nextchapter = (TextView)findViewById(R.id.tv_read_cartoon_nextchapter);

        tv_read_cartoon_backchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gobackchapter();
            }
        });

        tv_read_cartoon_nextchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gonextchapter();
            }
        });
    }

    /** Without the chapter list there is no chapter to turn to: the pull ends with a notice. */
    private boolean noChapterList() {
        if (chapterResinfo != null) {
            return false;
        }
        Toast.makeText(this, "获取章节目录失败", Toast.LENGTH_SHORT).show();
        // Both pull indicators are closed so the pull that led here ends.
        pulltofresh_read_cartoon.finishLoadmore();
        pulltofresh_read_cartoon.finishRefresh(1380);
        return true;
    }

    /**
     * Reads the position from preferences rather than the field, so it sees what setData or the
     * chapter lookup last committed.
     */
    private void gonextchapter() {

        if (noChapterList()) {
            return;
        }

        SharedPreferences soroll_proess_sort = this.getSharedPreferences("soroll_proess"+workid,MODE_PRIVATE);
        sort_save =  soroll_proess_sort.getInt("sort_save",1);

        corunt_positon = sort_save-1;

        // The next index is corunt_positon+1, which must stay below chaptesize. With 5 chapters
        // and sort_save 5, 4+2 > 5 stops here; with sort_save 4, index 4 loads.
        if (corunt_positon + 2 > chaptesize) {
            Toast.makeText(this, "这是最后一章了", Toast.LENGTH_SHORT).show();
            pulltofresh_read_cartoon.finishLoadmore();
            pulltofresh_read_cartoon.finishRefresh(1380);
        } else {

            CartoonChapterRes.InfoBean infoBean = chapterResinfo.get(corunt_positon+1);
            int backchapterid = infoBean.getId();

            chapterid =backchapterid;

            // Position and id are committed before the load, so a later turn builds on this
            // chapter even if the image request fails.
            edit.putInt("sort_save",sort_save+1);
            edit.putInt("chapterid",chapterid);
            edit.commit();

            // false scrolls the new chapter to the top instead of to a saved offset.
            initdata(false);

            catalogAdapter = new CatalogAdapter(this,chapterResinfo,sort_save+1);
            lv_left_mune_catalog.setAdapter(catalogAdapter);
        }
    }

    private void gobackchapter() {
        if (noChapterList()) {
            return;
        }
        SharedPreferences soroll_proess_sort = this.getSharedPreferences("soroll_proess"+workid,MODE_PRIVATE);
        sort_save =  soroll_proess_sort.getInt("sort_save",1);
        corunt_positon = sort_save-1;
        // sort_save 1 gives index 0, the first chapter, so there is no previous one; sort_save 3
        // loads index 1.
        if(corunt_positon - 1<0){
            Toast.makeText(this,"没有上一章了",Toast.LENGTH_SHORT).show();
            pulltofresh_read_cartoon.finishLoadmore();
            pulltofresh_read_cartoon.finishRefresh(1380);
        }else {
            CartoonChapterRes.InfoBean infoBean = chapterResinfo.get(corunt_positon-1);
            int backchapterid = infoBean.getId();

           chapterid =backchapterid;

            edit.putInt("sort_save",sort_save-1);
            edit.putInt("chapterid",chapterid);
            edit.commit();

            initdata(false);
            catalogAdapter = new CatalogAdapter(this,chapterResinfo,sort_save-1);
            lv_left_mune_catalog.setAdapter(catalogAdapter);
        }
    }

    private void initshare() {
        ShareSDK.initSDK(this);
    }

    /**
     * Loads the image list of chapterid and rebuilds the reader list from it; restorePosition is
     * passed through initlist to restore.
     */
    private void initdata(final boolean restorePosition) {
        //获取章节绘画信息
        Utils.showloading(this, "正在加载中.....", R.drawable.frame);
        //关闭错误对话框
        closeerrorloading();

        DiscoverManager.getcartoonchapterinfo(chapterid, new IHttpCallBack<ChapterinfoRes>() {
            @Override
            public void onSuccess(ChapterinfoRes chapterinfoRes) {
                // Only a positive status replaces info and the title; the loading overlay closes
                // on either status.
                if (chapterinfoRes.getStatus() > 0) {
                    info = chapterinfoRes.getInfo();
                    chaptername = chapterinfoRes.getChaptername();
                    initlist(restorePosition);
                    pulltofresh_read_cartoon.finishLoadmore();
                    pulltofresh_read_cartoon.finishRefresh(1380);

                }
                Utils.closeloading();
            }

            @Override
            public void onError(Exception ex) {
                //显示错误对话框
                showerrorDialog();
                // The pulls are closed here too so a failed turn ends its indicator; the dialog's
                // retry reloads with false.
                pulltofresh_read_cartoon.finishLoadmore();
                pulltofresh_read_cartoon.finishRefresh(1380);
                Utils.closeloading();
            }
        });
    }

    /**
     * Called by the catalog fragment listener and by drawer catalog clicks. initdata reads the
     * chapterid field when called, so starting it before the commit does not change the request.
     */
    @Override
    public void setData(int id, int sort) {
        chapterid = id;
        sort_save = sort;

        initdata(false);

        edit.putInt("sort_save",sort_save);
        edit.putInt("chapterid",chapterid);
        edit.commit();

        // Closes the drawer that the catalog was picked from.
        cartoon_drawerlayout.closeDrawer(left_mune);
    }


    private void initmune() {
        bottom_mune = (RelativeLayout)findViewById(R.id.rel_read_back_mune_bottom);
        top_mune = (RelativeLayout)findViewById(R.id.rel_read_back_mune_top);

        cartoon_drawerlayout = (DrawerLayout)findViewById(R.id.cartoon_drawerlayout);
        ImageView drawer_mune = (ImageView)findViewById(R.id.iv_drawer_cartoon_mune);
        left_mune = (RelativeLayout)findViewById(R.id.rel_mainread_cartoon_left_mune);
        drawer_mune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartoon_drawerlayout.openDrawer(left_mune);
            }
        });

    }
    private void munein(){

        // Animating translationY from 0 to 0 puts both bars back at their layout position, undoing
        // the offsets set by muneout.
        ObjectAnimator.ofFloat(bottom_mune,"translationY",0,0).setDuration(2000).start();
        ObjectAnimator.ofFloat(top_mune,"translationY",0,0).setDuration(1500).start();
        havemune=true;
    }

    private void muneout() {

        havemune=false;
        // Moves the bottom bar 1000 pixels down and the top bar 1000 pixels up from their layout
        // positions.
        ObjectAnimator.ofFloat(bottom_mune,"translationY",0,1000).setDuration(1500).start();
        ObjectAnimator.ofFloat(top_mune,"translationY",0,-1000).setDuration(1500).start();

    }

    /**
     * Finds the views again on each call and gives the list a new adapter, so each chapter load
     * replaces the previous images.
     */
    private void initlist(boolean restorePosition) {

        TextView tv_cartoon_chapter_name =(TextView)findViewById(R.id.tv_cartoon_chapter_name);
        tv_cartoon_chapter_name.setText(chaptername);

        lv_cartoon_read = (MyListView) findViewById(R.id.my_list_cartoon_read);
        CartoonReadAdapter cartoonReadAdapter = new CartoonReadAdapter(this, info);
        lv_cartoon_read.setAdapter(cartoonReadAdapter);
        pull_scoll_view_video_play = (PullableScrollView) findViewById(R.id.pull_scoll_view_video_play);

        // A tap on any image toggles the bars through havemune.
        lv_cartoon_read.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!havemune) {

                    munein();
                } else {
                    muneout();
                }
            }
        });

        //恢复并记录读取的位置
        restore(restorePosition);
        // The scroll offset is kept per chapter, in a file keyed by chapterid rather than workid.
        SharedPreferences soroll_proess = this.getSharedPreferences("soroll_proess"+chapterid,MODE_PRIVATE);
        edit_location=soroll_proess.edit();
        // Every scroll event commits synchronously, so the file holds the latest offset and the
        // chapterid that restore compares against.
        pull_scoll_view_video_play.setScrollListener(new PullableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int x, int y, int oldx, int oldy){

                //记录滑动位置
                edit_location.putInt("scrolledY", y);
                edit_location.putInt("scrolledX", x);
                edit_location.putInt("chapterid", chapterid);
                edit_location.commit();

            }
        });
    }


    /**
     * Posts a scroll one second after it is called: to the saved offset when restorePosition is
     * true, otherwise to the top.
     */
    public void restore(final boolean restorePosition) {
        SharedPreferences soroll_proess = this.getSharedPreferences("soroll_proess"+chapterid,MODE_PRIVATE);
        //在这里我们将恢复上次保存的滑动位置
        shared_scrolledY = soroll_proess.getInt("scrolledY", 0);
        shared_scrolledX=soroll_proess.getInt("scrolledX", 0);
        shared_chapterid = soroll_proess.getInt("chapterid",0);
        // A chapter never scrolled has no stored chapterid and reads 0, so no runnable is built.
        // Because runnable is a field, the post below then uses the one left from an earlier call.
        if (shared_chapterid != 0&&shared_chapterid ==chapterid) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if(restorePosition) {
                        pull_scoll_view_video_play.smoothScrollTo(shared_scrolledX, shared_scrolledY);
                    }else {
                        pull_scoll_view_video_play.smoothScrollTo(0,0);
                    }
                }
            };
        }
        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000);
    }

    /**
     * The comment icon only closes the activity, like the back button; sharing happens only when
     * ispassed is 1.
     */
    private void initHeader() {

        LinearLayout back = (LinearLayout)findViewById(R.id.lin_read_cartoon_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView iv_read_cartoon_to_comment = (ImageView) findViewById(R.id.iv_read_cartoon_to_comment);

        iv_read_cartoon_to_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView iv_read_cartoon_to_share = (ImageView) findViewById(R.id.iv_read_cartoon_to_share);

        iv_read_cartoon_to_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ispassed == 1) {
                    Utils.showShare(ReadCartoonActivity.this, null, true, worksName, "cartoon", workid, authornickName);
                } else {
                    Toast.makeText(ReadCartoonActivity.this, "该作品尚未审核通过，不能分享", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pauses Glide requests at application scope and dismisses the loading and error dialogs along
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
        Utils.closeloading();
        closeerrorloading();
    }


    /**
     * Clearing the field makes showerrorDialog build a new dialog next time.
     */
    private void closeerrorloading() {
        if(errordialog!=null){
            errordialog.dismiss();
            errordialog=null;
        }
    }
    /**
     * Reuses one dialog while the field holds it; its save callback reloads the current chapter
     * from the top, and send does nothing.
     */
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                initdata(false);
            }

            @Override
            public void send() {
            }
        };
        if(errordialog==null){
            errordialog = ErrorDailog.createDialog(this,dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    /**
     * Pulling up at the end of the list loads the next chapter.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        gonextchapter();
    }

    /**
     * Pulling down at the top loads the previous chapter.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        gobackchapter();
    }
}
