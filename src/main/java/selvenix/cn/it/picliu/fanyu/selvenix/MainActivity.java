/*
 * Hosts the app's four main pages in a pager with an alpha tab bar, and does start-up chores.
 * onCreate first uploads any drafts saved in the local database. It then asks for storage and
 * camera permissions on Android M and later and reads the "gomymessage" and "webview" extras.
 * Last, it builds the pager and picks the starting page from those extras. Each onResume asks the
 * server for the unread system-message count and shows or clears a dot on the message tab, and
 * onDestroy closes the shared loading dialog and pauses Glide.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UnReadMsg;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Write;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.DiscoveryFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.FullNameCreationFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.MyMessageFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.SixtraceFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DBManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.AndroidBug54971Workaround;
import selvenix.cn.it.picliu.fanyu.selvenix.view.NoScrollViewPager;

public class MainActivity extends BaseActivity {
    private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 1;
    private NoScrollViewPager viewpager;
    /**
     * Unread system-message count from the last checkmsg response; zero clears the message-tab
     * dot.
     */
    private int recordcound;
    /**
     * Pager pages filled by initfragment; setCurrentItem and the colour switch in initwidth depend
     * on their index order.
     */
    private ArrayList<Fragment> fragmentsList;
    private MyMessageFragment myMessageFragment;
    /**
     * Both are set from launch extras in onCreate and together choose the first page shown at the
     * end of initwidth.
     */
    private boolean gomymessage;
    private int webview;
    private DBManager manager;
    private Write write;
    private ArrayList<BaseFragment> mFragments;
    private AlphaTabsIndicator mAlphaTabsIndicator;
    /**
     * Serves pages straight from fragmentsList, so the list must exist before the pager gets this
     * adapter; initwidth calls initfragment first for that reason.
     */
    private FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentsList.get(i);
        }

    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //解决软键盘的显示影响了主布局从而使“切换界面”的View也被顶起来这个问题
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        //设置顶部透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Drafts are uploaded and permissions requested before the extras are read and the pager
        // is built.
        checkdrafts();
        initPermission();
        Intent intent = getIntent();
        gomymessage = intent.getBooleanExtra("gomymessage", false);
        webview = intent.getIntExtra("webview", 0);
        initwidth();

    }

    /**
     * Runs on every onResume, so the dot follows the latest server count: a nonzero count shows it
     * and zero removes it. An error leaves the dot as it was.
     */
    private void checkmsg() {
        LoginManager.getnoreadsysmsgcount("", new IHttpCallBack<UnReadMsg>() {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                recordcound = unReadMsg.getRecordcount();
                AlphaTabView altab_mymessage = (AlphaTabView) findViewById(R.id.altab_mymessage);
                if (recordcound != 0) {
                    altab_mymessage.showPoint();
                } else {
                    altab_mymessage.removeShow();
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Builds the pages, connects the adapter and the tab indicator to the pager, then picks the
     * start page.
     */
    private void initwidth() {
        initfragment();
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        mAlphaTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        mAlphaTabsIndicator.setViewPager(viewpager);

        // Uses onPageScrolled rather than onPageSelected so the bar colour updates during any page
        // scroll, including tab taps. Page 0 gets a mostly transparent bar (alpha 0x55) and every
        // other page a near-opaque one (alpha 0xf5) of the same colour.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 根据当前页切换底部导航栏的背景色
                for (int i = 0; i < fragmentsList.size(); i++) {
                    if (position == 0) {
                        mAlphaTabsIndicator.setBackgroundColor(Color.parseColor("#55202a36"));
                    } else if (position == 1) {
                        mAlphaTabsIndicator.setBackgroundColor(Color.parseColor("#f5202a36"));
                    } else if (position == 2) {
                        mAlphaTabsIndicator.setBackgroundColor(Color.parseColor("#f5202a36"));
                    } else {
                        mAlphaTabsIndicator.setBackgroundColor(Color.parseColor("#f5202a36"));
                    }
                }


            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Start page: gomymessage with webview 0 opens page 3 (MyMessageFragment), and gomymessage
        // with any other webview opens page 1. Without gomymessage, webview 1 opens page 1 and
        // anything else stays on page 0; for example, gomymessage=false with webview=2 stays on
        // page 0.
        if (gomymessage) {
            if (webview == 0) {
                viewpager.setCurrentItem(3);
            } else {
                viewpager.setCurrentItem(1);
            }

        }
        if (!gomymessage && webview == 1) {
            viewpager.setCurrentItem(1);
        }


    }

    /**
     * Fixed order: 0 SixtraceFragment, 1 FullNameCreationFragment, 2 DiscoveryFragment, 3
     * MyMessageFragment, which myMessageFragment also references.
     */
    private void initfragment() {
        fragmentsList = new ArrayList<>();
        if (fragmentsList.size() == 0) {
            SixtraceFragment sixtraceFragment = new SixtraceFragment();
            FullNameCreationFragment fullNameCreationFragment = new FullNameCreationFragment();
            DiscoveryFragment discoveryFragment = new DiscoveryFragment();
            myMessageFragment = new MyMessageFragment();

            fragmentsList.add(sixtraceFragment);
            fragmentsList.add(fullNameCreationFragment);
            fragmentsList.add(discoveryFragment);
            fragmentsList.add(myMessageFragment);

        }

    }

    /**
     * Uploads every draft stored in the local database. A draft is deleted locally only when the
     * server answers status 1; any other status toasts the server's message and keeps the draft
     * for the next checkdrafts run. A network error keeps it silently.
     */
    private void checkdrafts() {
        manager = new DBManager(this);
        List<Write> writes = manager.query();
        if (writes.size() != 0) {
            for (int i = 0; i < writes.size(); i++) {
                write = writes.get(i);
                // The callback captures this per-iteration local because the write field may be
                // overwritten by later iterations before the response arrives, which would make it
                // delete a different draft.
                final Write draft = write;
                CreatWorksManager.createWork(write.getWorksName(), write.getWorksDesc(), write.getWorksType_ID(), 1, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes.getStatus() == 1) {
                            manager.delete(draft);
                        } else {
                            Toast.makeText(MainActivity.this, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }
                });
            }

        }
    }

    /**
     * Runs only on Android M and later, where runtime permissions exist. Each permission already
     * granted is recorded as "true" under "storage" or "camera" through SPUtils, and the missing
     * ones are requested together with request code 1. Example: storage granted but camera not
     * stores storage=true and requests only CAMERA.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int camera = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<String>();
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SPUtils.put(getApplicationContext(), "storage", "true");
            }
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                SPUtils.put(getApplicationContext(), "storage", "true");
            }
            if (camera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                SPUtils.put(getApplicationContext(), "camera", "true");
            }

            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_SOME_FEATURES_PERMISSIONS);

            }
        }
    }

    /**
     * For request code 1, shows the same toast once for each denied entry; other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SOME_FEATURES_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(MainActivity.this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.closeloading();
        // Glide's pauseRequests must run on the main thread, so the call is skipped on any other
        // thread.
        if(Utils.isOnMainThread()){
            Glide.with(getApplication()).pauseRequests();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkmsg();
    }
}
