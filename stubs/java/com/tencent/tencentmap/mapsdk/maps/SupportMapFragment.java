// Stand-in for the Tencent map SDK's SupportMapFragment (tencent-map-vector-sdk 4.3.9.9), whose served
// class extends the pre-AndroidX support Fragment: the same class on androidx.fragment, hosting the
// served SDK's MapView and handing out its map. It shadows the served class on the class path. Where the
// MapView's native engine (libtxmapengine) can't load, as under Robolectric, it shows an empty view and has no map.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    protected MapView mapV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mapV = new MapView(inflater.getContext());
            return mapV;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError noEngine) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public TencentMap getMap() {
        return mapV == null ? null : mapV.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapV != null) mapV.onResume();
    }

    @Override
    public void onPause() {
        if (mapV != null) mapV.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapV != null) mapV.onDestroy();
        mapV = null;
        super.onDestroyView();
    }
}
