/*
 * Shows a sign-in calendar that marks the days already signed this month and last month, and marks
 * a seven-day window of earlier days that can be signed retroactively. iniData builds the views
 * and the "yyyy-MM" keys, then fetches the sign log. Its callback stores the lists and counters in
 * fields, calls initsigo to compute today and the backfill list, and then calls initlastMonth to
 * redraw the marks in layers. A tap on a calendar day goes through checkCanSign to checksingo,
 * while the button calls singo; both update the shared fields and marks and show a points toast.
 * The header icon opens a popup with rules text loaded from the server.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IsSingoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SignRuleRean;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.DateUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.SignCalendar;

public class SignActivity extends BaseActivity {
    /**
     * Month shown by the calendar when the views were built, as returned by getCalendarMonth.
     */
    private int   calendarMonth;
    private SignCalendar       signcalendar;
    /**
     * Zero-padded "yyyy-MM" prefix of the calendar's month, used to build backfill dates for this
     * month.
     */
    private String             yearmonth;
    /**
     * "yyyy-MM" prefix of the previous month; in January the year is rolled back and the month is
     * "12".
     */
    private String             lastyearmonth;
    /**
     * Day count of the previous month; initsigo counts it down while it fills backfill dates that
     * fall before the first of this month.
     */
    private int lastMonthDays;
    /**
     * Calendar year; initview decrements it when the month is January, so it then holds the
     * previous month's year.
     */
    private int                calendarYear;
    private TextView           explain;
    private TextView           surplus_count;
    /**
     * "yyyy-MM-dd" dates offered for backfill. It stays null until the first successful log load,
     * and the month-change listener uses that null to skip redrawing.
     */
    private List<String>       nosingo;
    private List<IsSingoRes.InfolastBean> infolast;
    private List<IsSingoRes.InfothisBean> infothis;
    /**
     * Consecutive sign-in days reported by the sign log.
     */
    private int                runningdays;
    /**
     * Remaining free backfills; each successful backfill decrements it, never below zero, and it
     * chooses between a direct backfill and the confirmation dialog.
     */
    private int                surplussign;
    /**
     * Becomes true once today's date is found in infothis or singo succeeds; it chooses the button
     * image.
     */
    private Boolean            issingo_today  = false;
    /**
     * Today's date from the system clock; checkCanSign refuses to backfill it.
     */
    private String             date_curnt;
    /**
     * Never reassigned in this class, so signrule is always called with true.
     */
    private Boolean            rulecache      = false;
    /**
     * Set in onDestroy and passed to later showloading calls.
     */
    private Boolean            isdestroy      = false;
    /**
     * Calendar's current day as "yyyy-MM-dd"; it is compared with server sign dates and sent by
     * singo.
     */
    private String             today_string;
    private Date               today;
    /**
     * Toast content view, inflated once and reused by both singo and checksingo along with its two
     * text views.
     */
    private View               layout;
    private TextView           tv_sign_count;
    private TextView           tv_singo_content;
    /**
     * Points from the last successful singo response.
     */
    private int                point;
    private TextView           tv_singo_running;
    private ImageView          iv_singo;
    private View               popup;
    /**
     * Created lazily on the first header tap and reused; its content view is replaced on every
     * tap.
     */
    private BasePopupWindow    basePopupWindow;
    private View popupwindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sigo;
    }

    /**
     * initview must run first because the network callback uses signcalendar, surplus_count and
     * the month keys it sets.
     */
    @Override
    public void iniData() {
        initview();
        initdata();
    }

    /**
     * desc:网络获取数据
     */
    private void initdata() {
        try {
            Utils.showloading( mContext , "\u52a0\u8f7d\u4e2d....",R.drawable.frame2,isdestroy);
            // CacheMode.NO_CACHE makes every load go to the network, so the marks reflect the
            // server's current log.
            MainManager.getsignlog( false, CacheMode.NO_CACHE, new IHttpCallBack<IsSingoRes>() {
                @Override
                public void onSuccess(IsSingoRes isSingoRes) {
                    if(isSingoRes==null){
                        ToastUtils.showSingleToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01\u9519\u8bef\u4ee3\u7801\uff1a-1");
                    }else {
                        // A status above zero marks success; any other status only shows a toast
                        // and leaves the fields untouched.
                        if(isSingoRes.getStatus()>0) {
                            //获取当前月份签到信息
                            infothis = isSingoRes.getInfothis();
                            //获取上一个月份的信息
                            infolast = isSingoRes.getInfolast();
                            //已连续签到的天数
                            runningdays = isSingoRes.getRunningdays();
                            //剩余免费签到次数
                            surplussign = isSingoRes.getSurplussign();
                            // Order matters: initsigo sets today_string and builds nosingo, and
                            // initlastMonth reads both.
                            initsigo( );
                            initlastMonth();

                        }else {
                            ToastUtils.showSingleToast( "\u7f51\u7edc\u9519\u8bef" );
                        }
                    }
                    // The loading indicator is closed for both null and non-null results.
                    Utils.closeloading();

                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast( "\u7f51\u7edc\u9519\u8bef" );
                    Utils.closeloading();
                }
            } );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getActivityTitle() {
        return "\u7b7e\u5230\u9001\u79ef\u5206";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by later showloading calls made from this activity.
        isdestroy=true;
    }

    @Override
    public void inithead() {
        // The header icon opens the sign rules popup; the scan entry below is hidden.
        ImageView head_image = (ImageView) findViewById( R.id.head_image );
        head_image.setVisibility( View.VISIBLE );
        head_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showloading( mContext , "\u52a0\u8f7d\u4e2d....",R.drawable.frame2,isdestroy);

                // The request starts before the popup is built, but explain is assigned on this
                // same click, before the callback runs. With FIRST_CACHE_THEN_REQUEST, OkGo can
                // deliver a cached result and then the network one, so onSuccess may set the text
                // twice.
                MainManager.signrule( !rulecache, CacheMode.FIRST_CACHE_THEN_REQUEST,new IHttpCallBack<SignRuleRean>() {
                    @Override
                    public void onSuccess(SignRuleRean signRuleRean) throws Exception {
                        if(signRuleRean==null){
                            ToastUtils.showSingleToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01\u9519\u8bef\u4ee3\u7801\uff1a-1");
                        }else {
                            int    status  = signRuleRean.getStatus();
                            if ( status > 0 ) {
                                String info = signRuleRean.getInfo();
                                // The text goes into the explain view of the popup inflated on
                                // this click.
                                explain.setText( info );

                            } else {
                                ToastUtils.showSingleToast("\u7f51\u7edc\u9519\u8bef");
                            }
                            Utils.closeloading();
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("\u7f51\u7edc\u9519\u8bef");
                        Utils.closeloading();
                    }
                } );
                if(basePopupWindow==null){
                    basePopupWindow = new BasePopupWindow( SignActivity.this);
                }
                popupwindow = SignActivity.this.findViewById( R.id.ll_sign_main );
                // A fresh popup layout is inflated on each click, so explain always points at the
                // view currently shown.
                popup = getLayoutInflater().inflate( R.layout.popupwindow_selvenix_explain, null );
                explain = (TextView) popup.findViewById( R.id.explain );
                TextView explain_head = (TextView) popup.findViewById( R.id.explain_head );
                explain_head.setText("\u7b7e\u5230\u7ec6\u5219");
                basePopupWindow.setWidth( WindowManager.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight( WindowManager.LayoutParams.MATCH_PARENT);
                basePopupWindow.setAnimationStyle( 1 );
                // An empty background drawable together with setOutsideTouchable lets a tap
                // outside the popup dismiss it.
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                basePopupWindow.setFocusable( true);
                basePopupWindow.setOutsideTouchable(true);
                basePopupWindow.setContentView(popup);

                // The ll_sign_main view only supplies the window token; the popup fills the screen
                // at offset 0,0.
                basePopupWindow.showAtLocation( popupwindow, Gravity.RELATIVE_LAYOUT_DIRECTION, 0, 0 );


                ImageView iv_liujipop_cancle = (ImageView) popup.findViewById(
                        R.id.iv_liujipop_cancle );
                iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basePopupWindow.dismiss();
                    }
                });
            }
        } );
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById( R.id.lin_comment_head_scan );
        lin_comment_head_scan.setVisibility( View.GONE );
    }

    private void initview() {
        // Reads the calendar's initial year and month to build the label and both "yyyy-MM" keys.
        signcalendar = (SignCalendar) findViewById( R.id.signcalendar );
        final TextView tv_data = (TextView) findViewById( R.id.tv_data );
        surplus_count = (TextView) findViewById( R.id.surplus_count );
        calendarYear = signcalendar.getCalendarYear();
        calendarMonth = signcalendar.getCalendarMonth();
        tv_data.setText( calendarYear + "\u5e74" + calendarMonth + "\u6708" );
        // Example: 2024 and 3 give yearmonth "2024-03" and lastyearmonth "2024-02"; 2024 and 11
        // give "2024-11" and "2024-10".
        if ( calendarMonth < 10 ) {
            yearmonth = calendarYear + "-0" + calendarMonth ;
        } else {
            yearmonth = calendarYear + "-" + calendarMonth;
        }
        if ( calendarMonth - 1 > 0 ) {
            if ( calendarMonth - 1 < 10 ) {
                lastyearmonth = calendarYear + "-0" + ( calendarMonth - 1 );
            } else {
                lastyearmonth = calendarYear + "-" + ( calendarMonth - 1 );
            }
        } else {
            // January case: with 2024 and 1, calendarYear becomes 2023 and lastyearmonth becomes
            // "2023-12".
            calendarYear--;
            lastyearmonth = calendarYear + "-12" ;
        }

        // Runs when the calendar changes month. The locals shadow the fields, so only the label
        // follows the new month, while yearmonth and lastyearmonth keep their initial values.
        signcalendar.setMdatachagelistner(new SignCalendar.DataChangeListner() {
            @Override
            public void onDatachange() {
                int calendarYear  = signcalendar.getCalendarYear();
                int calendarMonth = signcalendar.getCalendarMonth();
                tv_data.setText( calendarYear + "\u5e74" + calendarMonth + "\u6708" );
                // Before the first successful load, nosingo, infothis and infolast are not set, so
                // the redraw is skipped.
                if (nosingo == null) {
                    return;
                }
                // Same order requirement as the load callback does not apply here, because
                // today_string already exists once nosingo is non-null.
                initlastMonth();
                initsigo( );
            }
        } );
    }
    /**
     * Redraws every mark in layers so that later layers win: backfill candidates first, then last
     * month's signed days, then this month's signed days. Each addMark is preceded by removeMark
     * so a date keeps one mark.
     */
    private void initlastMonth() {
        signcalendar.removeAllMarks();
        for (int i = 0; i < nosingo.size(); i++) {
            String s= nosingo.get( i );
            signcalendar.removeMark( s );
            signcalendar.addMark( s, 0, R.drawable.repair);
        }
        for (int i = 0; i < infolast.size(); i++) {
            IsSingoRes.InfolastBean infolastBean = infolast.get( i );
            String signDate = infolastBean.getSignDate();
            signcalendar.removeMark( signDate );
            // Dropping last month's signed dates from nosingo means they are no longer offered for
            // backfill on later redraws.
            nosingo.remove( signDate );
            signcalendar.addMark( signDate,0,R.drawable.formerly );
        }
        for (int i = 0; i < infothis.size(); i++) {
            IsSingoRes.InfothisBean infothisBean = infothis.get( i );
            // Today's own sign record gets the today icon and sets issingo_today; every other date
            // in this month gets the formerly icon.
            if ( infothisBean.getSignDate().trim().equals( today_string.trim())) {
                signcalendar.removeMark( infothisBean.getSignDate());
                signcalendar.addMark( infothisBean.getSignDate(), 0,R.drawable.today);
                issingo_today = true;
            } else {
                signcalendar.removeMark( infothisBean.getSignDate());
                signcalendar.addMark( infothisBean.getSignDate(),0, R.drawable.formerly);
            }
        }
    }


    /**
     * Computes today from the calendar, marks this month's signed days, fills the backfill list
     * once, wires the button and calendar click, and sets the button image.
     */
    private void initsigo( ) {
        SimpleDateFormat sdf  = new SimpleDateFormat( "yyyy-MM-dd" );

        today = signcalendar.getThisday();
        today_string = sdf.format(today);
        lastMonthDays = signcalendar.getlastMonthDays();
        // A zero count from the calendar falls back to 31 days.
        if (lastMonthDays==0){
            lastMonthDays=31;
        }
        Log.i( "lastMonthDays",""+lastMonthDays );
        for (int i = 0; i < infothis.size(); i++) {
            IsSingoRes.InfothisBean infothisBean = infothis.get( i );
            if (infothisBean.getSignDate().trim().equals(today_string.trim())) {
                    // Dates are marked here through parsed Date objects, whereas initlastMonth
                    // marks them by string.
                    signcalendar.addMark(DateUtil.parseDate(infothisBean.getSignDate()), 0, R.drawable.today);
                    issingo_today = true;
            } else {
                signcalendar.addMark(DateUtil.parseDate(infothisBean.getSignDate()), 0, R.drawable.formerly);
            }
        }
        tv_singo_running = (TextView) findViewById( R.id.tv_singo_running );
        tv_singo_running.setText( "\u5df2\u8fde\u7eed\u7b7e\u5230" + runningdays + "\u5929" );
        iv_singo = (ImageView) findViewById( R.id.iv_singo );
        SimpleDateFormat sDateFormat    = new SimpleDateFormat("yyyy-MM-dd");
                         date_curnt = sDateFormat.format(new java.util.Date());
        surplus_count.setText( surplussign + "\u6b21" );
        SimpleDateFormat yyyy    = new SimpleDateFormat("yyyy");
        String     year    = yyyy.format(new Date());
        Integer.parseInt(year);
        SimpleDateFormat MM    = new SimpleDateFormat("MM");
        String     mm    = MM.format(new Date());
        Integer.parseInt(mm);
        SimpleDateFormat dd    = new SimpleDateFormat("dd");
        String     day    = dd.format(new Date());
        // Day of month from the system clock is the starting point for the backfill window.
        int day_int   = Integer.parseInt(day);
        // 补签可选的日期：今天之前的7天
        if (nosingo == null) {
            nosingo = new ArrayList<String>();
            for (int i = 0; i < 7; i++) {
                day_int--;
                if (day_int > 0) {
                    if (day_int < 10) {
                        nosingo.add(yearmonth+"-0"+day_int);
                    } else {
                        nosingo.add(yearmonth+"-"+day_int);
                    }
                } else {
                    // Previous-month days are appended without zero padding, taking lastMonthDays
                    // and then counting it down.
                    nosingo.add(lastyearmonth+"-"+lastMonthDays);
                    lastMonthDays--;
                }
            }
        }
        for (int i = 0; i < nosingo.size(); i++) {
            signcalendar.addMark( DateUtil.parseDate(nosingo.get( i )), 0, R.drawable.repair);
        }
        // Each call replaces the button listener, so only one listener stays on the button.
        iv_singo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singo( );
            }
        } );

        // The image reflects whether today was found in infothis, either in this call or earlier.
        if (issingo_today) {
            iv_singo.setImageResource( R.drawable.checked_in );
        } else {
            iv_singo.setImageResource( R.drawable.immediately );
        }
        signcalendar.setOnCalendarClickListener( new SignCalendar.OnCalendarClickListener() {

            @Override
            public void onCalendarClick(int row, int col, final String dateFormat) {
                final Date date = DateUtil.parseDate( dateFormat );
                // Only dates in the backfill window that are not yet signed are acted on; a tap on
                // any other date does nothing.
                if (checkCanSign(dateFormat)) {
                    // While free backfills remain, the date is sent straight away; otherwise a
                    // dialog asks first, its positive button sends it anyway and its negative
                    // button only dismisses.
                    if(surplussign>0){
                        checksingo(date, dateFormat);
                    } else {
                        new AlertDialog.Builder( mContext )
                                .setTitle("\u514d\u8d39\u8865\u7b7e\u6b21\u6570\u5df2\u7528\u5b8c\uff0c\u662f\u5426\u82b1\u8d3910\u516d\u8ff9\u5e01\uff1f")
                                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        checksingo( date, dateFormat );
                                    }
                                })
                                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }

               }
            }
        } );
    }

    /**
     * Returns false when the date is already in either sign list, is not in nosingo, or equals
     * today's system date; otherwise it returns true. The comparisons use exact string equality,
     * so the dates must share the "yyyy-MM-dd" form.
     */
    private Boolean checkCanSign(String dateFormat) {
        int size;
        size = infolast.size();
        for (int i = 0; i < size; i++) {
            String signDate = infolast.get( i ).getSignDate();
            if(signDate.equals( dateFormat )){
                return false;
            }
        }
        size = infothis.size();
        for (int i = 0; i < size; i++) {
            String signDate = infothis.get( i ).getSignDate();
            if(signDate.equals( dateFormat )){
                return false;
            }
        }
        if(!nosingo.contains( dateFormat)){
          return false;
        }
        if (date_curnt.equals( dateFormat )){
            return false;
        }
        return true;
    }
    /**
     * desc:补签
     */
    private void checksingo(final Date date, final String dateFormat) {
        SimpleDateFormat sdf       = new SimpleDateFormat( "yyyy-MM-dd" );
        CountEvent       cEvent = new CountEvent( "\u8865\u7b7e" );
        cEvent.addKeyValue( "\u8865\u7b7e", "\u8865\u7b7e" );
        JAnalyticsInterface.onEvent( mContext, cEvent );

        MainManager.sign( sdf.format( date ), new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01\u9519\u8bef\u4ee3\u7801\uff1a-1");
                } else {
                    // These locals shadow the fields of the same name, so the runningdays field is
                    // not updated here.
                    int point = baseRes.getPoint();
                    int runningdays = baseRes.getRunningdays();
                    String signInTips = baseRes.getSignInTips();
                    if(baseRes.getStatus()>0){
                        // For each nosingo entry that matches the tapped date, the mark becomes
                        // formerly and a record is added to infothis, so checkCanSign rejects the
                        // date from then on. The entry itself stays in nosingo.
                        for (int i = 0; i < nosingo.size(); i++) {
                            String s = nosingo.get( i ).trim();
                            if(dateFormat.trim().equals( s )){
                                signcalendar.removeMark( date );
                                signcalendar.addMark( date, 0, R.drawable.formerly );
                                IsSingoRes.InfothisBean infothisBean = new IsSingoRes.InfothisBean();
                                infothisBean.setSignDate( s );
                                infothis.add( infothisBean );
                            }
                        }

                        LayoutInflater inflater = getLayoutInflater();
                        // The popup views are inflated on first use and cached in fields shared
                        // with singo.
                        if ( layout == null ) {
                            layout = inflater.inflate( R.layout.popup_sign,
                                    null );
                        }
                        if ( tv_sign_count == null ) {
                            tv_sign_count = (TextView) layout
                                    .findViewById( R.id.tv_sign_count );
                        }
                        if ( tv_singo_content == null ) {
                            tv_singo_content = (TextView) layout
                                    .findViewById( R.id.tv_singo_content );
                        }
                        tv_sign_count.setText( "+" + point );
                        tv_singo_content.setText( signInTips );
                        // The toast shows the custom layout with the awarded points and the server
                        // tips, centred on screen.
                        Toast toast = new Toast( getApplicationContext() );
                        toast.setGravity( Gravity.CENTER, 0, 0 );
                        toast.setDuration( Toast.LENGTH_SHORT );
                        toast.setView( layout );
                        toast.show();
                        // After a paid backfill, surplussign is already zero and stays at zero.
                        if(surplussign>0)
                            surplussign--;
                        else
                            surplussign=0;
                        surplus_count.setText( surplussign + "\u6b21" );

                        //-------------刷新连续签到天数-------------------
                        tv_singo_running.setText( "\u5df2\u8fde\u7eed\u7b7e\u5230" + runningdays + "\u5929" );
                    }else {
                        // A failed status shows the server's own message.
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("\u7f51\u7edc\u9519\u8bef");
            }
        } );
    }

    /**
     * desc:签到
     */
    private void singo( ) {
        // Sends today_string as the date to sign; the button stays clickable after success.
        MainManager.sign( today_string, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if(baseRes==null){
                    ToastUtils.showSingleToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01\u9519\u8bef\u4ee3\u7801\uff1a-1");
                }else {
                    // Only point is stored in a field; the running days from the response update
                    // the label but not the runningdays field.
                    point = baseRes.getPoint();
                    String signInTips = baseRes.getSignInTips();
                    int    runningdays = baseRes.getRunningdays();
                    if(baseRes.getStatus()>0){
                        // The today mark replaces whatever mark the day carried, and the flag and
                        // button image change to the signed-in state.
                        signcalendar.removeMark( today );
                        signcalendar.addMark( today, 0, R.drawable.today );
                        issingo_today = true;
                        iv_singo.setImageResource( R.drawable.checked_in );
                        LayoutInflater inflater = getLayoutInflater();
                        if ( layout == null ) {
                            layout = inflater.inflate( R.layout.popup_sign,
                                    null );
                        }
                        if ( tv_sign_count == null ) {
                            tv_sign_count = (TextView) layout
                                    .findViewById( R.id.tv_sign_count );
                        }
                        if ( tv_singo_content == null ) {
                            tv_singo_content = (TextView) layout
                                    .findViewById( R.id.tv_singo_content );
                        }
                        tv_sign_count.setText( "+" + point );
                        tv_singo_content.setText( signInTips );
                        Toast toast = new Toast( getApplicationContext() );
                        toast.setGravity( Gravity.CENTER, 0, 0 );
                        toast.setDuration( Toast.LENGTH_SHORT );
                        toast.setView( layout );
                        toast.show();
                        //-------------刷新连续签到天数-------------------
                        tv_singo_running.setText( "\u5df2\u8fde\u7eed\u7b7e\u5230" + runningdays + "\u5929" );
                    }else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("\u7f51\u7edc\u9519\u8bef");
            }
        } );
    }
}
