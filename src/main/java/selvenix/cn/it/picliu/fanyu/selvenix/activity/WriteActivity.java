/*
 * Hosts the chapter editor where an author writes or edits one novel chapter, then publishes it or
 * saves it as a draft through CreatManager. iniData runs the setup steps in a fixed order: read
 * the intent extras, bind views and apply the day or night theme, wire undo, redo and text
 * tracking, optionally load an existing chapter through BookManager, then wire the back and finish
 * buttons and fill the title and body. The integer "from" extra selects the mode: 10 creates a
 * chapter under bookid, 100 and 500 load and edit chapterID, and 500 also drops the draft option.
 * The fields "length" and "authorDesc" are shared between the text listeners, the popups and the
 * upload calls.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

import ren.qinc.edit.PerformEdit;

public class WriteActivity extends BaseActivity {
    /**
     * Popup reused by the finish and back flows; each flow replaces it with a new instance, and
     * onDestroy dismisses whichever one is still showing.
     */
    private BasePopupWindow popw;
    private ToastAdd toastConfig;
    private LinearLayout lin_write_back;

    /**
     * Holds the last value read from the CREAT_ISNIGHT preference in setNight; the night toggle
     * flips this copy and writes the result back.
     */
    private Boolean isnight;
    private LinearLayout lin_head_bg;
    private RelativeLayout rel_tort_bg;
    private TextView tv_tort_text;
    private EditText et_write_title;
    private ImageView iv_write_night_img;
    private TextView tv_write_night_text;
    private EditText et_write_content;
    private View view_comment_line;
    private View view_comment_line1;
    private View view_comment_line2;
    private TextView tv_write_finish;
    private RelativeLayout rel_write_rootlayout;
    private View view;
    /**
     * Wraps et_write_content so the undo and redo buttons can step through its edit history.
     */
    private PerformEdit performEdit;
    private TextView tv_write_content_count;
    /**
     * Current character count of the body, refreshed on every text change. The publish rule (at
     * least 400) and the choice of back-button behaviour both read it.
     */
    private int length;
    /**
     * Running total of inserted characters, taken from the count argument of onTextChanged.
     * Deletions never lower it, so it can exceed length.
     */
    private int all_count;


    private int bookid;
    private int chapterID;

    /**
     * Entry mode from the intent: 10 creates a chapter, 100 or 500 loads chapterID for editing,
     * and 500 also hides the draft button and makes back simply close. Any other value edits
     * chapterID without loading it first.
     */
    private int from;
    /**
     * Upload status passed to CreatManager: savetodraft sets 1 and toupData sets 2 just before
     * each call.
     */
    private int status;
    private String write_title;
    private String write_content;
    private ChapterInfoRes.InfoBean infoBean;
    private String chapterName;
    private String chapterContent;
    /**
     * When this extra is 200, a successful create only closes this screen; any other value also
     * opens ManagemengActivity.
     */
    private int brith;
    private String qrcode;
    private Boolean is_qrcode;


    /**
     * Number of chapters already in the book. setdata uses it to propose the next chapter title,
     * so 4 passes "5" to Utils.toChinese.
     */
    private int chaptercount;
    /**
     * Result code that WriteTalkActivity must return for its "authorsay" extra to replace
     * authorDesc.
     */
    private int WRITER_TALK_RESULTCODE = 700;
    private int WRITE_TALK_REQUESTCODE = 600;
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Intent extra key under which the scan activity returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * Always false here, so initdata passes true as the first argument of getchapterinfo.
     */
    private Boolean iscache = false;
    private Boolean isdestroy = false;
    /**
     * Author's note sent with every upload. It starts empty, is filled from the loaded chapter,
     * and is replaced by the WriteTalkActivity result.
     */
    private String authorDesc = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_write;
    }

    /**
     * Setup order matters: intent extras must be read before initdata checks "from", and views
     * must be bound in initgetisNight before initinput and setdata touch the edit fields. setdata
     * runs here once to show the default title; the load callback calls it again with the fetched
     * chapter.
     */
    @Override
    public void iniData() {
        initgetIntent();
        initgetisNight();
        initinput();
        initclosetort();
        initIntent();
        initdata();
        initBackStatu();
        initFinish();
        setdata();
    }

    /**
     * 加载编辑数据
     */
    private void initdata() {
        // Only modes 100 and 500 edit an existing chapter. Mode 10 skips the request and keeps the
        // default title from setdata.
        if (from == 100 || from == 500) {
            Utils.showloading(mContext, "加载中", R.drawable.frame2, isdestroy);
            try {
                BookManager.getchapterinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, chapterID, new IHttpCallBack<ChapterInfoRes>() {
                    @Override
                    public void onSuccess(ChapterInfoRes chapterInfoRes) {
                        // A null response gets its own toast and closes the spinner, so the
                        // loading dialog is not left open.
                        if (chapterInfoRes == null) {
                            Utils.closeloading();
                            ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                        } else {
                            // A positive status means success: the name, author note and body are
                            // stored and pushed into the views through setdata. Any other status
                            // shows the server message. Both branches close the loading dialog.
                            if (chapterInfoRes.getStatus() > 0) {
                                infoBean = chapterInfoRes.getInfo();
                                chapterName = infoBean.getChapterName();
                                authorDesc = infoBean.getAuthorDesc();
                                chapterContent = infoBean.getChapterContent();
                                setdata();
                            } else {
                                ToastUtils.showSingleToast(chapterInfoRes.getStatus_msg());
                            }
                            Utils.closeloading();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Utils.closeloading();
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置数据
     */
    private void setdata() {

        // An empty or missing chapter name falls back to a generated title that follows the book's
        // chapter count.
        if (chapterName != null && !chapterName.equals("")) {
            et_write_title.setText(chapterName);
        } else {
            et_write_title.setText("第" + Utils.toChinese("" + (chaptercount + 1)) + "章");
        }
        // The body is filled only when content was loaded. The count label is set directly here,
        // and the text watcher also refreshes it when setText fires.
        if (chapterContent != null) {
            et_write_content.setText(chapterContent);
            int length = et_write_content.getText().length();
            tv_write_content_count.setText(length + "字");

        }
    }

    /**
     * 接收意图参数
     */
    private void initgetIntent() {
        // Missing extras default to 0, so a plain start with no extras has from == 0 and takes the
        // edit-by-chapterID path when saving.
        Intent intent = getIntent();
        bookid = intent.getIntExtra("bookid", 0);
        chapterID = intent.getIntExtra("chapterID", 0);
        Log.i("chapterID", chapterID + "");
        from = intent.getIntExtra("from", 0);
        Log.i("comefrom", from + "");
        Log.i("bookid", bookid + "");
        brith = intent.getIntExtra("brith", 0);
        chaptercount = intent.getIntExtra("chaptercount", 0);

    }

    /**
     * 作者的话界面
     */
    private void initIntent() {
        ImageView iv_write_talk = (ImageView) findViewById(R.id.iv_write_talk);

        // Passes the current author note to the note editor and expects it back in
        // onActivityResult under WRITE_TALK_REQUESTCODE.
        iv_write_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WriteTalkActivity.class);
                intent.putExtra("authorDesc", authorDesc);
                startActivityForResult(intent, WRITE_TALK_REQUESTCODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the custom result code must match, so a cancelled note editor
        // leaves authorDesc unchanged.
        if (requestCode == WRITE_TALK_REQUESTCODE & resultCode == WRITER_TALK_RESULTCODE) {
            if (data != null) {
                authorDesc = data.getStringExtra("authorsay");
                Log.i("authorsay", authorDesc + "");
            }
        }
        // Scan result: the decoded text must contain the expected prefix. The characters from
        // index 6 onward are kept as qrcode, and the chapter is saved as a draft right away.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    if (content.trim().contains("六迹世界_")) {
                        qrcode = content.substring(6);
                        is_qrcode = true;
                        savetodraft();
                    } else {
                        ToastUtils.showToast("请到六迹官网中去扫对应的二维码");
                    }

                }

            }

        }
    }

    /**
     * Binds every themed view before setNight colours them. initBackStatu runs here and again
     * later in iniData; each call replaces the back listener based on the length at that moment.
     */
    private void initgetisNight() {
        rel_write_rootlayout = (RelativeLayout) findViewById(R.id.rel_write_rootlayout);
        lin_head_bg = (LinearLayout) findViewById(R.id.lin_head_bg);
        rel_tort_bg = (RelativeLayout) findViewById(R.id.rel_tort_bg);
        tv_tort_text = (TextView) findViewById(R.id.tv_tort_text);
        et_write_title = (EditText) findViewById(R.id.et_write_title);
        iv_write_night_img = (ImageView) findViewById(R.id.iv_write_night_img);
        tv_write_night_text = (TextView) findViewById(R.id.tv_write_night_text);
        et_write_content = (EditText) findViewById(R.id.et_write_content);
        view_comment_line = findViewById(R.id.view_comment_line);
        view_comment_line1 = findViewById(R.id.view_comment_line1);
        view_comment_line2 = findViewById(R.id.view_comment_line2);
        tv_write_finish = (TextView) findViewById(R.id.tv_write_finish);
        lin_write_back = (LinearLayout) findViewById(R.id.lin_write_back);
        tv_write_content_count = (TextView) findViewById(R.id.tv_write_content_count);
        setNight();
        initBackStatu();
        LinearLayout lin_write_night = (LinearLayout) findViewById(R.id.lin_write_night);

        lin_write_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the flipped value to the preference, and setNight reads it back, so the
                // stored preference stays the source of truth for the theme.
                SPUtils.put(mContext, "CREAT_ISNIGHT", !isnight);
                setNight();
            }
        });

    }

    private void initFinish() {
        tv_write_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the soft keyboard so it is hidden before the finish popup appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Falls back to another root view when the usual one was not bound, because
                // showAtLocation needs a parent view to anchor the popup.
                if (rel_write_rootlayout == null) {
                    rel_write_rootlayout = (RelativeLayout) findViewById(R.id.rel_parent_view);
                }
                if (popw != null) {
                    popw = null;
                }
                if (view != null) {
                    view = null;
                }
                // A fresh popup and layout are inflated on every click, so listeners from an
                // earlier popup never carry over.
                popw = new BasePopupWindow(mContext);
                view = getLayoutInflater().inflate(R.layout.popup_write_finish, null);
                popw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popw.setOutsideTouchable(true);
                popw.setBackgroundDrawable(new BitmapDrawable());
                popw.setFocusable(true);
                popw.setOutsideTouchable(true);
                popw.setContentView(view);
                popw.showAtLocation(rel_write_rootlayout, Gravity.CENTER, 0, 0);
                ImageView iv_write_close = (ImageView) view.findViewById(R.id.iv_write_close);
                iv_write_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popw.dismiss();
                    }
                });
                FrameLayout fl_write_publish = (FrameLayout) view.findViewById(R.id.fl_write_publish);
                // The length check runs each time the popup opens. With 399 characters the publish
                // button only shows a hint; with 400 it dismisses the popup and calls toupData.
                if (length < 400) {
                    fl_write_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toastConfig = ToastAdd.createToastConfig(0);
                            toastConfig.ToastShow(mContext, null, "达到400字才可以发布哦~", 0);
                        }
                    });
                } else if (length >= 400) {
                    fl_write_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popw != null && popw.isShowing()) {
                                popw.dismiss();

                            }
                            toupData();
                        }
                    });
                }
                FrameLayout fl_write_savetodraft = (FrameLayout) view.findViewById(R.id.fl_write_savetodraft);
                // Mode 500 hides the draft action, so that entry can only publish.
                if (from == 500) {
                    fl_write_savetodraft.setVisibility(View.GONE);
                } else {
                    fl_write_savetodraft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savetodraft();
                        }
                    });
                }


            }
        });
    }

    /**
     * 发布章节
     */
    private void toupData() {
        // Publishing requires the title to contain both the "第" and "章" characters. Otherwise a
        // toast asks for the chapter number and nothing is sent.
        status = 2;
        write_title = et_write_title.getText().toString();
        write_content = et_write_content.getText().toString();
        if (write_title.contains("第") && write_title.contains("章")) {
            // Mode 10 creates a new chapter under bookid; every other mode edits chapterID with
            // the same fields.
            if (from == 10) {
                CreatManager.createnovelchapter(bookid, write_title, write_content, authorDesc, status, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            // For creation, only a positive status counts as success. The screen
                            // closes, and unless brith is 200, ManagemengActivity is opened as
                            // well.
                            if (baseRes.getStatus() > 0) {
                                ToastAdd toastConfig = ToastAdd.createToastConfig(0);
                                toastConfig.ToastShow(mContext, null, "发布成功~", 0);
                                if (brith == 200) {
                                    finish();
                                } else {
                                    finish();
                                    Intent intent = new Intent(WriteActivity.this, ManagemengActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            } else {
                CreatManager.editnovelchapter(chapterID, write_title, write_content, authorDesc, status, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            // For editing, status 0 is the only failure; any other value shows the
                            // success toast and closes the screen.
                            if (baseRes.getStatus() == 0) {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());

                            } else {
                                ToastAdd toastConfig = ToastAdd.createToastConfig(0);
                                toastConfig.ToastShow(mContext, null, "编辑成功", 0);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            }

        } else {
            ToastUtils.showSingleToast("您的标题没有注明当前第几章节");
        }

    }

    /**
     * Same create-or-edit split as toupData, but with status 1 and without the title check, so any
     * title can be saved as a draft. The title and body are read again from the fields on each
     * call.
     */
    private void savetodraft() {
        write_title = et_write_title.getText().toString();
        write_content = et_write_content.getText().toString();
        status = 1;
        if (from == 10) {
            CreatManager.createnovelchapter(bookid, write_title, write_content, authorDesc, status, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        // Here status 0 is treated as failure and any other status as success,
                        // unlike the positive-status test used when publishing a new chapter.
                        if (baseRes.getStatus() == 0) {
                            ToastUtils.showSingleToast(baseRes.getStatus_msg());

                        } else {
                            ToastAdd toastConfig = ToastAdd.createToastConfig(0);
                            toastConfig.ToastShow(mContext, null, "保存至草稿箱成功~", 0);
                            if (brith == 200) {
                                finish();
                            } else {
                                finish();
                                Intent intent = new Intent(mContext, ManagemengActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } else {
            Log.d("editnovelchapter", "chapterID=" + chapterID + "  write_title=" + write_title + "  write_content=" + write_content + "  authorsay=" + authorDesc + "  status=" + status);
            CreatManager.editnovelchapter(chapterID, write_title, write_content, authorDesc, status, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        if (baseRes.getStatus() == 0) {
                            ToastUtils.showSingleToast(baseRes.getStatus_msg());

                        } else {
                            ToastAdd toastConfig = ToastAdd.createToastConfig(0);
                            toastConfig.ToastShow(mContext, null, "修改成功~", 0);
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        }

    }

    /**
     * The back behaviour is chosen once, when this runs, from the length at that time; later
     * typing does not switch branches. In the length-0 branch the fields are still checked when
     * back is pressed.
     */
    private void initBackStatu() {
        if (length == 0) {
            lin_write_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The draft prompt appears only when at least one of title or body has text
                    // and the mode is not 500. In mode 500, or when both fields are empty, back
                    // just finishes.
                    Boolean bothEmpty = checkContent();
                    if (from != 500) {
                        if (!bothEmpty) {
                            rel_write_rootlayout = (RelativeLayout) findViewById(R.id.rel_write_rootlayout);
                            popw = new BasePopupWindow(mContext);
                            View view = getLayoutInflater().inflate(R.layout.popup_creat_error, null);
                            popw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popw.setOutsideTouchable(true);
                            popw.setBackgroundDrawable(new BitmapDrawable());
                            popw.setFocusable(true);
                            popw.setOutsideTouchable(true);
                            popw.setContentView(view);
                            popw.showAtLocation(rel_write_rootlayout, Gravity.CENTER, 0, 0);
                            TextView dialog_sure = (TextView) view.findViewById(R.id.dialog_sure);
                            dialog_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Re-reads the fields just before saving, so edits made while
                                    // the prompt was open are included.
                                    write_title = et_write_title.getText().toString();
                                    write_content = et_write_content.getText().toString();
                                    savetodraft();//保存到草稿箱
                                }
                            });
                            TextView dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
                            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else if (length > 0) {
            lin_write_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This branch shows the same prompt layout with draft wording, built on a new
                    // popup instance each time.
                    if (popw == null) {
                        popw = new BasePopupWindow(mContext);
                    }
                    rel_write_rootlayout = (RelativeLayout) findViewById(R.id.rel_write_rootlayout);
                    popw = new BasePopupWindow(mContext);
                    View view = getLayoutInflater().inflate(R.layout.popup_creat_error, null);
                    popw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popw.setOutsideTouchable(true);
                    popw.setBackgroundDrawable(new BitmapDrawable());
                    popw.setFocusable(true);
                    popw.setOutsideTouchable(true);
                    popw.setContentView(view);
                    popw.showAtLocation(rel_write_rootlayout, Gravity.CENTER, 0, 0);
                    TextView dialog_text = (TextView) view.findViewById(R.id.dialog_text);
                    dialog_text.setText("是否保存至草稿箱?");
                }
            });
        }
    }

    /**
     * 判断是否有内容
     */
    private Boolean checkContent() {
        // Also refreshes write_title and write_content as a side effect. Returns true only when
        // both are empty; a title with an empty body returns false.
        write_title = et_write_title.getText().toString();
        write_content = et_write_content.getText().toString();
        boolean empty_title = TextUtils.isEmpty(write_title);
        boolean empty_content = TextUtils.isEmpty(write_content);
        return empty_title && empty_content ? true : false;
    }

    /**
     * 设置主题
     */
    private void setNight() {
        // Re-reads the preference on every call, defaulting to day mode, and recolours every bound
        // themed view. The button label and icon show the mode the user can switch to.
        isnight = (Boolean) SPUtils.get(mContext, "CREAT_ISNIGHT", false);
        rel_write_rootlayout.setBackgroundColor(ContextCompat.getColor(mContext, !isnight ? R.color.white : R.color.content_night));
        lin_head_bg.setBackgroundColor(ContextCompat.getColor(mContext, !isnight ? R.color.white : R.color.head_night));
        rel_tort_bg.setBackgroundColor(ContextCompat.getColor(mContext, !isnight ? R.color.whitesmoke : R.color.head_night));
        tv_tort_text.setTextColor(ContextCompat.getColor(mContext, !isnight ? R.color.tv_text_blue : R.color.tv_textview_data));
        iv_write_night_img.setImageResource(!isnight ? R.drawable.night_zj : R.drawable.daytime_zj);
        tv_write_night_text.setText(!isnight ? "夜间" : "日间");
        et_write_content.setTextColor(ContextCompat.getColor(mContext, !isnight ? R.color.tv_text_deep : R.color.tv_textview));
        view_comment_line.setBackgroundColor(ContextCompat.getColor(mContext, !isnight ? R.color.line_gray : R.color.line_night));
        view_comment_line1.setBackgroundColor(ContextCompat.getColor(mContext, !isnight ? R.color.line_gray : R.color.line_night));
        view_comment_line2.setBackgroundColor(ContextCompat.getColor(mContext, isnight ? R.color.line_night : R.color.line_gray));
    }

    /**
     * 关闭提醒
     */
    private void initclosetort() {
        LinearLayout lin_tort_close = (LinearLayout) findViewById(R.id.lin_tort_close);
        lin_tort_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the notice bar for this screen only; nothing is stored, so it shows again
                // on the next launch.
                rel_tort_bg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 描述：undo和redo功能.
     */
    private void initinput() {
        // Must be created after et_write_content is bound, because it tracks edits to that field
        // from now on.
        performEdit = new PerformEdit(et_write_content);
        LinearLayout lin_creat_undo = (LinearLayout) findViewById(R.id.lin_creat_undo);
        LinearLayout lin_creat_redo = (LinearLayout) findViewById(R.id.lin_creat_redo);
        lin_creat_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performEdit.undo();
            }
        });
        lin_creat_redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performEdit.redo();
            }
        });
        // Handles hardware Enter key-down events: a line break plus the indent string is inserted
        // at the caret. Returning true consumes every editor action, including those with a null
        // event.
        et_write_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { // 处理事件
                    int selectionStart = et_write_content.getSelectionStart();
                    String content = et_write_content.getText().toString();
                    int length = content.length();
                    // At the end of the text, the caret moves to the new end. In the middle, for
                    // example caret 5 in a 10-character text, the break is spliced in at 5 and the
                    // caret goes back to offset 5.
                    if (selectionStart == length) {
                        et_write_content.setText(content + "\n　　");
                        selectionStart = et_write_content.getText().toString().length();
                    } else {
                        String substring1 = content.substring(0, selectionStart);
                        String substring2 = content.substring(selectionStart, length);
                        et_write_content.setText(substring1 + "\n　　" + substring2);
                    }
                    et_write_content.setSelection(selectionStart);//光标位置之前的内容保持不变，每次的光标都显示在行尾
                }
                return true;
            }
        });
        et_write_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The fourth argument is the number of characters just inserted, so typing "ab"
                // adds 2 to all_count and a paste of 30 adds 30.
                all_count += i2;
                length = et_write_content.getText().length();
                tv_write_content_count.setText(length + "字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_write_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When the body gains focus while empty, it is seeded with the paragraph indent so
                // the first line starts indented. That insertion also counts toward length.
                if (b) {
                    int length = et_write_content.getText().length();
                    if (length == 0) {
                        et_write_content.setText("　　");
                    }
                }
            }
        });

    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        // The scan button is hidden, but its listener still launches CaptureActivity with
        // REQUEST_CODE_SCAN if the view is made visible.
        LinearLayout lin_scan_save = (LinearLayout) findViewById(R.id.lin_scan_save);
        lin_scan_save.setVisibility(View.GONE);
        lin_scan_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing so its window does not outlive the activity.
        // isdestroy is set after the superclass call.
        if (popw != null && popw.isShowing()) {
            popw.dismiss();
            popw = null;
        }
        super.onDestroy();
        isdestroy = true;
    }
}
