// Stand-in for CityPicker (com.zaaach.citypicker), not served by the registry: a dialog with a
// search box listing the located city, the hot cities and the municipalities / provincial capitals.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the cities listed below can be picked or searched in this stub, unlike CityPicker, which
 * lists and searches its bundled nationwide city database grouped by pinyin initial.
 */
public class CityPicker {
    private static final String[][] CITIES = {
            {"北京", "北京", "beijing"}, {"上海", "上海", "shanghai"},
            {"天津", "天津", "tianjin"}, {"重庆", "重庆", "chongqing"},
            {"石家庄", "河北", "shijiazhuang"}, {"太原", "山西", "taiyuan"},
            {"呼和浩特", "内蒙古", "huhehaote"}, {"沈阳", "辽宁", "shenyang"},
            {"长春", "吉林", "changchun"}, {"哈尔滨", "黑龙江", "haerbin"},
            {"南京", "江苏", "nanjing"}, {"杭州", "浙江", "hangzhou"},
            {"合肥", "安徽", "hefei"}, {"福州", "福建", "fuzhou"},
            {"南昌", "江西", "nanchang"}, {"济南", "山东", "jinan"},
            {"郑州", "河南", "zhengzhou"}, {"武汉", "湖北", "wuhan"},
            {"长沙", "湖南", "changsha"}, {"广州", "广东", "guangzhou"},
            {"深圳", "广东", "shenzhen"}, {"南宁", "广西", "nanning"},
            {"海口", "海南", "haikou"}, {"成都", "四川", "chengdu"},
            {"贵阳", "贵州", "guiyang"}, {"昆明", "云南", "kunming"},
            {"拉萨", "西藏", "lasa"}, {"西安", "陕西", "xian"},
            {"兰州", "甘肃", "lanzhou"}, {"西宁", "青海", "xining"},
            {"银川", "宁夏", "yinchuan"}, {"乌鲁木齐", "新疆", "wulumuqi"},
            {"香港", "香港", "xianggang"}, {"澳门", "澳门", "aomen"},
            {"台北", "台湾", "taibei"},
    };

    private final Context context;
    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(Context context) {
        this.context = context;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.requireActivity());
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data == null ? new ArrayList<>() : data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public void show() {
        final List<City> all = new ArrayList<>();
        if (locatedCity != null) all.add(locatedCity);
        all.addAll(hotCities);
        for (String[] c : CITIES) all.add(new City(c[0], c[1], c[2], null));
        final List<City> shown = new ArrayList<>(all);
        final List<String> names = new ArrayList<>();
        final String locateRow = "定位当前城市";
        if (locatedCity == null) names.add(locateRow);
        for (City c : shown) names.add(c.getName());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint("输入城市名或拼音");
        search.setSingleLine();
        layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final boolean[] picked = {false};
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setView(layout)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && onPickListener != null) onPickListener.onCancel();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim().toLowerCase();
                shown.clear();
                names.clear();
                if (key.isEmpty() && locatedCity == null) names.add(locateRow);
                for (City c : all) {
                    if (key.isEmpty() || c.getName().contains(key) || c.getPinyin().startsWith(key)) {
                        shown.add(c);
                        names.add(c.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            boolean hasLocateRow = !names.isEmpty() && locateRow.equals(names.get(0));
            if (hasLocateRow && position == 0) {
                if (onPickListener != null) onPickListener.onLocate();
                return;
            }
            int index = hasLocateRow ? position - 1 : position;
            picked[0] = true;
            dialog.dismiss();
            if (onPickListener != null) onPickListener.onPick(index, shown.get(index));
        });
        if (!enableAnimation && dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(0);
        dialog.show();
    }
}
