/*
 * Lets the user view, enter and save one shipping address. iniData reads the haveAdress intent
 * flag, finds the input views and asks the server for the saved address, then wires the area
 * picker and the save button. Province, city and area live in fields shared by the server reply,
 * the picker and the save call, while name, phone and detail text are read back from the inputs at
 * save time. The updata flag chooses between updating and adding, and a successful save returns
 * result code 2000 with a one-line address summary and closes the screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserAddressRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class AdressActivity extends BaseActivity {

    private EditText et_adress_detailadress;
    private EditText et_adress_tel;
    private EditText et_adress_name;
    private String realname;
    private String tel;
    private String adress;
    private String area;
    private String province;
    private String city;
    private String address;
    /**
     * True sends an update and false an add; it starts from the intent extra and is then
     * overwritten by the server's reply.
     */
    private boolean updata;
    private Boolean UPDATA_ADRESS = true;
    /**
     * Set by check_content; unlike the local empty flags there, true here means the area label is
     * filled.
     */
    private boolean empty3 = false;
    private TextView tv_area_select;
    /**
     * Passed negated as the first argument of the address request, and set true once any success
     * reply arrives.
     */
    private Boolean iscache = false;
    /**
     * Last values received from the server, copied into the inputs by setAddress.
     */
    private String realName;
    private String tel1;
    private String userAddressResInfoAddress;


    @Override
    public int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    public void iniData() throws IOException {
        // initgetintent runs first so updata holds the intent value before the reply can change
        // it, and initlayout must precede initgetAdress because setAddress writes into the views
        // it finds.
        initgetintent();
        initlayout();
        initgetAdress();
        initeareselect();
        initclick();
    }


    private void initgetAdress() throws IOException {
        // In first-cache-then-request mode the callback may run for cached data and again for the
        // network reply, so the inputs can be filled twice, the second time with fresher values.
        MyManager.getuseraddress(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, new IHttpCallBack<UserAddressRes>() {
            @Override
            public void onSuccess(UserAddressRes userAddressRes) {
                iscache = true;
                if (userAddressRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    // A positive status with info marks the address as existing, so saving becomes
                    // an update; a non-positive status switches saving to an add. A positive
                    // status with null info leaves updata as the intent set it.
                    if (userAddressRes.getStatus() > 0) {
                        if (userAddressRes.getInfo() != null) {
                            UserAddressRes.InfoBean userAddressResInfo = userAddressRes.getInfo();
                            realName = userAddressResInfo.getRealName();
                            tel1 = userAddressResInfo.getTel();
                            province = userAddressResInfo.getProvince();
                            city = userAddressResInfo.getCity();
                            area = userAddressResInfo.getArea();
                            userAddressResInfoAddress = userAddressResInfo.getAddress();
                            updata = true;

//        获取到收货地址
                            setAddress();

                        }
                    } else {
                        updata = false;
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Copies the server values into the inputs. The area label is written only when at least one
     * of province, city or area is set, joined by single spaces, so A, B and C give "A B C".
     */
    private void setAddress() {
        et_adress_name.setText(realName);
        et_adress_tel.setText(tel1);
        if (province != null || city != null || area != null) {
            address = province + " " + city + " " + area;
            tv_area_select.setText(address);
        }
        et_adress_detailadress.setText(userAddressResInfoAddress);
    }

    private void initgetintent() {
        // A missing extra defaults to true, so the screen treats the address as existing until the
        // server says otherwise.
        updata = getIntent().getBooleanExtra("haveAdress", true);
    }

    private void initlayout() {

        et_adress_detailadress = (EditText) this.findViewById(R.id.et_adress_detailadress);
        et_adress_tel = (EditText) this.findViewById(R.id.et_adress_tel);
        et_adress_name = (EditText) this.findViewById(R.id.et_adress_name);
        tv_area_select = (TextView) this.findViewById(R.id.tv_area_select);
    }


    private void initclick() {
        //保存收货地址
        FrameLayout fl_feedback_upload = (FrameLayout) this.findViewById(R.id.fl_feedback_upload);
        // check_content also captures realname, tel and adress, which the requests below send, so
        // it must run before either call.
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                校验姓名、手机号、地区与详细地址
                if (!check_content()) {
                    ToastUtils.showSingleToast("请完善您的信息");
                } else {
                    // Both branches send the same six values; province, city and area come from
                    // whichever happened later, the server reply or the picker choice.
                    if (updata) {
                        MyManager.upaddress(province, city, area, adress, realname, tel, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                if (baseRes == null) {
                                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                                } else {
                                    if (baseRes.getStatus() > 0) {
                                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "修改地址成功", 0);
                                        Intent intent = new Intent();
                                        // The summary joins region and detail with no separators,
                                        // then adds name and phone after single spaces: P, C, A,
                                        // D, N and T give "PCAD N T". The caller receives it under
                                        // result code 2000.
                                        intent.putExtra("address", province + city + area + adress + " " + realname + " " + tel);
                                        AdressActivity.this.setResult(2000, intent);
                                        AdressActivity.this.finish();
                                    } else {
                                        // A non-positive status keeps the screen open and shows
                                        // the server's message.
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
                        MyManager.addaddress(province, city, area, adress, realname, tel, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                if (baseRes == null) {
                                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                                } else {
                                    if (baseRes.getStatus() > 0) {
                                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "添加地址成功", 0);
                                        Intent intent = new Intent();
                                        intent.putExtra("address", province + city + area + adress + " " + realname + " " + tel);
                                        AdressActivity.this.setResult(2000, intent);
                                        AdressActivity.this.finish();
                                    } else {
                                        Log.d("getStatus_msg",baseRes.getStatus_msg());
                                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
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
            }
        });
    }


    /**
     * Reads the trimmed name, phone, detail address and area label into the shared fields and
     * returns true only when all four are non-empty. For example, a name, detail and area with a
     * blank phone returns false. The area counts as chosen whenever its label has any text.
     */
    private Boolean check_content() {
        realname = et_adress_name.getText().toString().trim();
        tel = et_adress_tel.getText().toString().trim();
        adress = et_adress_detailadress.getText().toString().trim();
        address = tv_area_select.getText().toString().trim();

        boolean empty = TextUtils.isEmpty(realname);
        boolean empty1 = TextUtils.isEmpty(tel);
        boolean empty2 = TextUtils.isEmpty(adress);
        if (address != null && !address.equals("")) {
            empty3 = true;
        } else {
            empty3 = false;
        }
        if (!empty && !empty1 && !empty2 && empty3) {
            return true;
        } else {
            return false;
        }
    }

    private void initeareselect() {
        LinearLayout lin_area_selecet = (LinearLayout) this.findViewById(R.id.lin_area_selecet);
        lin_area_selecet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first, when one is active and the focused view has a
                // window token, so the keyboard does not cover the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }
                // A new picker is built on every tap, with empty defaults for province, city and
                // district and only the province wheel wrapping around.
                final CityPickerView mPicker = new CityPickerView.Builder(mContext)
                        .textSize(20)
                        .titleTextColor("#000000")
                        .confirTextColor("#88b6f2")
                        .cancelTextColor("#88b6f2")
                        .province("")
                        .city("")
                        .district("")
                        .textColor(Color.parseColor("#292c33"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(20)
                        .titleBackgroundColor("#f5f5f5")
                        .build();
                mPicker.show();
                //监听选择点击事件及返回结果
                mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean provinceb, CityBean cityb, DistrictBean districtb) {
                        //省份province
                        province = provinceb.getName();
                        //城市city
                        city = cityb.getName();
                        //区县
                        area = districtb.getName();
                        // This label text is for display only; saving sends the three separate
                        // fields, not this string.
                        address = province + "  " + city + "   " + area;
                        tv_area_select.setText(address);
                    }

                    // Cancelling keeps the previous region unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }


    @Override
    public String getActivityTitle() {
        return "我的收货地址";
    }

    /**
     * Shows the edit title only when updata is true at the moment this runs, and hides the header
     * image and both QR code views.
     */
    @Override
    public void inithead() {
        TextView head_content = (TextView) this.findViewById(R.id.head_content);
        if (updata){
            head_content.setText("修改收货地址");
        }
        ImageView head_image = (ImageView) this.findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) this.findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) this.findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);

    }
}
