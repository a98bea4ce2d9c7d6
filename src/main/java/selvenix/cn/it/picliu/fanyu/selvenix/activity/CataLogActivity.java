/*
 * Lists the chapters of the work given by the "workid" extra and opens the reader for a tapped
 * chapter. onResume reloads the list every time, so returning from the reader rebuilds it with the
 * newest saved position. The last chosen chapter's sort and id live in a per-work
 * SharedPreferences file, named "soroll_proess" plus the work id, which initchapter reads and the
 * click handler writes. A load failure shows an error dialog whose retry reruns initdata.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CatalogAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class CataLogActivity extends BaseActivity {

    private List<CartoonChapterRes.InfoBean> chapterResinfo;
    private ListView lv_cartoon_catalog;
    private CatalogAdapter catalogAdapter;
    private int workid;
    private int chapterid;
    private ErrorDailog errordialog;
    private String worksName;
    /**
     * Sort value of the last opened chapter, read from and written to the per-work preferences;
     * defaults to 1 when nothing is stored.
     */
    private int sort_save;
    private SharedPreferences.Editor edit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiti_catalog);
        Intent intent  = getIntent();
        workid = intent.getIntExtra("workid",0);
        worksName = intent.getStringExtra("worksName");

        initHeader();
    }

    private void initHeader() {
        LinearLayout lin_catalog_back = (LinearLayout)this.findViewById(R.id.lin_catalog_back);
        lin_catalog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Closes any previous error dialog first. Only responses with status above 0 update the list;
     * other statuses leave the screen unchanged, and network errors show the retry dialog.
     */
    private void initdata() {
        closeerrorloading();
        DiscoverManager.getcartoonchapter(workid, new IHttpCallBack<CartoonChapterRes>() {
            @Override
            public void onSuccess(CartoonChapterRes cartoonChapterRes) {
                if (cartoonChapterRes.getStatus() > 0) {
                    chapterResinfo =  cartoonChapterRes.getInfo();
                    initchapter();
                }

            }

            @Override
            public void onError(Exception ex) {
                showerrorDialog();
            }
        });

    }

    private void initchapter() {
        // Each work has its own preferences file; for example, workid 42 reads "soroll_proess42".
        SharedPreferences soroll_proess_sort = getSharedPreferences("soroll_proess"+workid, MODE_PRIVATE);
        sort_save = soroll_proess_sort.getInt("sort_save", 1);
        lv_cartoon_catalog  = (ListView)this.findViewById(R.id.lv_cartoon_catalog);
        // A new adapter is built on every load, so the stored sort reaches the list on each
        // resume.
        catalogAdapter = new CatalogAdapter(CataLogActivity.this,chapterResinfo,sort_save);
        lv_cartoon_catalog.setAdapter(catalogAdapter);
        lv_cartoon_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CartoonChapterRes.InfoBean infoBean = chapterResinfo.get(i);
                chapterid = infoBean.getId();
                sort_save = infoBean.getSort();
                // Saved before starting the reader, so the list rebuilt in onResume on return
                // already sees the new values.
                setData();
                Intent intent = new Intent(CataLogActivity.this,ReadCartoonActivity.class);
                intent.putExtra("chapterid",chapterid);
                intent.putExtra("workid",workid);
                intent.putExtra("worksName",worksName);
                startActivity(intent);

            }
        });

    }

    private void setData() {
        SharedPreferences soroll_proess_sort = getSharedPreferences("soroll_proess"+workid, MODE_PRIVATE);
        edit = soroll_proess_sort.edit();
        edit.putInt("sort_save",sort_save);
        edit.putInt("chapterid",chapterid);
        // commit writes synchronously, so the values are stored before the reader starts.
        edit.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }

    private  void closeerrorloading() {

        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }

    }
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                initdata();
            }

            @Override
            public void send() {

            }
        };

        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the error dialog so it does not stay open on the destroyed activity.
        closeerrorloading();

    }
}
