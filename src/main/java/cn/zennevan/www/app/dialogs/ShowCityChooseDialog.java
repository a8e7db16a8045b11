/*
 * Loads a three-level region list from an asset on a worker thread, then, on the handler's thread,
 * builds three linked NumberPicker wheels inside an AlertDialog. Moving the province wheel refills
 * the cities and then the districts; moving the city wheel refills the districts. On confirm the
 * current wheel indices are read back into names. Wheel values are positions into the province
 * list and its nested lists, so the three wheels must stay in step with provinces.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.zennevan.www.mvp.model.entity.JsonBean;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Region picker: province, city and district wheels filled from assets/province.json (read off the
 * main thread, the dialog is then shown through the handler). The chosen names are returned in
 * order, e.g. [广东省, 深圳市, 南山区]; a level without entries is left out.
 */
public class ShowCityChooseDialog {
    private static final String REGION_ASSET = "province.json";

    public interface CallBack {
        void chooseData(List<String> data);
    }

    public void show(Activity activity, Handler handler, CallBack callBack) {
        // The asset read and the Gson parse run off the main thread; the dialog and pickers are
        // built in the posted task, so handler is expected to run on the UI thread.
        new Thread(() -> {
            List<JsonBean> provinces = load(activity);
            handler.post(() -> {
                // The activity can finish while the parse is running; the dialog is then skipped
                // instead of being shown on a dead window.
                if (activity.isFinishing()) {
                    return;
                }
                // An empty list comes from a failed open or parse, or from an empty array; either
                // case shows a toast and no dialog.
                if (provinces.isEmpty()) {
                    ToastUtils.showShort("地区数据加载失败");
                    return;
                }
                showPicker(activity, provinces, callBack);
            });
        }).start();
    }

    private static List<JsonBean> load(Activity activity) {
        try (InputStream in = activity.getAssets().open(REGION_ASSET);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<JsonBean> list = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
            // Gson yields null for an empty asset, which is turned into an empty list.
            return list == null ? Collections.emptyList() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    private static void showPicker(Activity activity, List<JsonBean> provinces, CallBack callBack) {
        NumberPicker provincePicker = new NumberPicker(activity);
        NumberPicker cityPicker = new NumberPicker(activity);
        NumberPicker areaPicker = new NumberPicker(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row into three equal columns; each wheel gets its own
        // copy of the params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        root.addView(provincePicker, lp);
        root.addView(cityPicker, new LinearLayout.LayoutParams(lp));
        root.addView(areaPicker, new LinearLayout.LayoutParams(lp));

        List<String> provinceNames = new ArrayList<>();
        for (JsonBean province : provinces) {
            provinceNames.add(province.getName());
        }
        fill(provincePicker, provinceNames);
        // updateAreas reads the current province and city values, so it must run after the city
        // wheel is refilled; updateCities calls it last for that reason.
        Runnable updateAreas = () -> fill(areaPicker, areaNames(provinces, provincePicker.getValue(), cityPicker.getValue()));
        Runnable updateCities = () -> {
            fill(cityPicker, cityNames(provinces, provincePicker.getValue()));
            updateAreas.run();
        };
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities.run());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateAreas.run());
        // Initial fill for province 0; afterwards all three wheels sit at index 0.
        updateCities.run();

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> result = new ArrayList<>();
                    // For a province without cities, the city wheel holds one blank entry at index
                    // 0; the emptiness checks keep that blank out, so the result is then just
                    // [province].
                    result.add(provinceNames.get(provincePicker.getValue()));
                    List<String> cities = cityNames(provinces, provincePicker.getValue());
                    if (!cities.isEmpty()) {
                        result.add(cities.get(cityPicker.getValue()));
                        List<String> areas = areaNames(provinces, provincePicker.getValue(), cityPicker.getValue());
                        if (!areas.isEmpty()) {
                            result.add(areas.get(areaPicker.getValue()));
                        }
                    }
                    if (callBack != null) {
                        callBack.chooseData(result);
                    }
                })
                .show();
    }

    private static List<String> cityNames(List<JsonBean> provinces, int provinceIndex) {
        List<String> names = new ArrayList<>();
        // provinceIndex comes from the province wheel, whose range is 0..size-1, so the get is
        // within bounds.
        List<JsonBean.CityBean> cities = provinces.get(provinceIndex).getCityList();
        if (cities != null) {
            for (JsonBean.CityBean city : cities) {
                names.add(city.getName());
            }
        }
        return names;
    }

    private static List<String> areaNames(List<JsonBean> provinces, int provinceIndex, int cityIndex) {
        List<JsonBean.CityBean> cities = provinces.get(provinceIndex).getCityList();
        // cityIndex is 0 on the blank placeholder even when the city list is empty, so the bounds
        // check returns no areas instead of throwing.
        if (cities == null || cityIndex >= cities.size() || cities.get(cityIndex).getArea() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(cities.get(cityIndex).getArea());
    }

    /** Shows the names on the wheel (a single blank entry when there are none), first selected. */
    private static void fill(NumberPicker picker, List<String> names) {
        String[] values = names.isEmpty() ? new String[]{" "} : names.toArray(new String[0]);
        // Displayed values are cleared before the range changes, because NumberPicker rejects a
        // displayed array shorter than the current range: going from 5 cities to 3, setting 3
        // values while the range is still 0..4 would throw.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three names give the range 0..2; no names give 0..0 with the single blank.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
