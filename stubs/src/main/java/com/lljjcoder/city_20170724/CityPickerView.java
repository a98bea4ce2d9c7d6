// Stand-in for CityPicker (crazyandcoder): a dialog with province / city / district wheels over a small bundled region list.
package com.lljjcoder.city_20170724;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

public class CityPickerView {

    /** One entry a province: "province|city:district,district|city:district,...". */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:天河区,越秀区,海珠区|深圳市:福田区,南山区,宝安区",
            "江苏省|南京市:玄武区,鼓楼区,建邺区|苏州市:姑苏区,吴中区,虎丘区",
            "浙江省|杭州市:上城区,西湖区,滨江区|宁波市:海曙区,江北区,鄞州区",
            "四川省|成都市:锦江区,青羊区,武侯区"
    };

    public interface OnCityItemClickListener {

        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Read when a choice is confirmed or cancelled, so it may be set after show. */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i].split("\\|")[0];
        }
        fill(provinceWheel, provinces, builder.province, builder.provinceCyclic);
        fill(cityWheel, cities(provinceWheel.getValue()), builder.city, builder.cityCyclic);
        fill(districtWheel, districts(provinceWheel.getValue(), cityWheel.getValue()), builder.district, builder.districtCyclic);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, cities(newVal), null, builder.cityCyclic);
                fill(districtWheel, districts(newVal, 0), null, builder.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, districts(provinceWheel.getValue(), newVal), null, builder.districtCyclic);
            }
        });

        final Dialog dialog = new Dialog(context);
        TextView cancel = titleText("取消", builder.cancelTextColor);
        TextView title = titleText("选择地区", builder.titleTextColor);
        TextView confirm = titleText("确定", builder.confirTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(provinceWheel.getDisplayedValues()[provinceWheel.getValue()]),
                            new CityBean(cityWheel.getDisplayedValues()[cityWheel.getValue()]),
                            new DistrictBean(districtWheel.getDisplayedValues()[districtWheel.getValue()]));
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(parse(builder.titleBackgroundColor, Color.WHITE));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(Color.WHITE);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static String[] cities(int province) {
        String[] parts = REGIONS[province].split("\\|");
        String[] names = new String[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            names[i - 1] = parts[i].split(":")[0];
        }
        return names;
    }

    private static String[] districts(int province, int city) {
        return REGIONS[province].split("\\|")[city + 1].split(":")[1].split(",");
    }

    /** Shows the names on the wheel and selects the one equal to selected (else the first). */
    private static void fill(NumberPicker wheel, String[] names, String selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(cyclic);
        int value = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(selected)) {
                value = i;
            }
        }
        wheel.setValue(value);
    }

    private TextView titleText(String text, String color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(parse(color, Color.BLACK));
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int parse(String color, int fallback) {
        return color != null && !color.isEmpty() ? Color.parseColor(color) : fallback;
    }

    /** Colours are "#rrggbb" strings; sizes, wheel text colour and item counts are left to NumberPicker. */
    public static class Builder {

        private final Context context;
        private String titleTextColor;
        private String confirTextColor;
        private String cancelTextColor;
        private String titleBackgroundColor;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Like textColor, visibleItemsCount and itemPadding below, this drops its argument. The
         * library's picker applies each of these settings to its wheels.
         */
        public Builder textSize(int size) {
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
