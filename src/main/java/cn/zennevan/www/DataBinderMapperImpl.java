/*
 * Turns inflated layout views into data binding objects for fourteen layouts of this package, and
 * answers reverse lookups from tags and variable ids. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 14, which picks a switch case. That case
 * checks the root view's tag against the expected string before building the matching binding
 * class. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString maps the BR ids 0 and 1 to their names. The local
 * constants, both lookup tables and the switch must list the same layouts and tags, so adding or
 * renaming a layout means editing all of them.
 */
package cn.zennevan.www;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.databinding.ActivityBuildLiveBindingImpl;
import cn.zennevan.www.databinding.ActivityDiyPosterMainBindingImpl;
import cn.zennevan.www.databinding.ActivityGodReadInfoEditBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveAnblBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveDataDescBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveDescBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveEndBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveIndexBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveJuBaoBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveJuBaoImgBindingImpl;
import cn.zennevan.www.databinding.ActivityLiveZhuboEndBindingImpl;
import cn.zennevan.www.databinding.FragmentAllLiveBindingImpl;
import cn.zennevan.www.databinding.FragmentLiveDataBindingImpl;
import cn.zennevan.www.databinding.FragmentMyLiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For layout ids or tags outside its tables, the methods return 0 or null instead of throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 is kept
   * to mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYBUILDLIVE = 1;

  private static final int LAYOUT_ACTIVITYDIYPOSTERMAIN = 2;

  private static final int LAYOUT_ACTIVITYGODREADINFOEDIT = 3;

  private static final int LAYOUT_ACTIVITYLIVEANBL = 4;

  private static final int LAYOUT_ACTIVITYLIVEDATADESC = 5;

  private static final int LAYOUT_ACTIVITYLIVEDESC = 6;

  private static final int LAYOUT_ACTIVITYLIVEEND = 7;

  private static final int LAYOUT_ACTIVITYLIVEINDEX = 8;

  private static final int LAYOUT_ACTIVITYLIVEJUBAO = 9;

  private static final int LAYOUT_ACTIVITYLIVEJUBAOIMG = 10;

  private static final int LAYOUT_ACTIVITYLIVEZHUBOEND = 11;

  private static final int LAYOUT_FRAGMENTALLLIVE = 12;

  private static final int LAYOUT_FRAGMENTLIVEDATA = 13;

  private static final int LAYOUT_FRAGMENTMYLIVE = 14;

  /**
   * Maps each R.layout resource id to its local number, and the capacity 14 matches the fourteen
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Filled once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_build_live, LAYOUT_ACTIVITYBUILDLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diy_poster_main, LAYOUT_ACTIVITYDIYPOSTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_god_read_info_edit, LAYOUT_ACTIVITYGODREADINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_anbl, LAYOUT_ACTIVITYLIVEANBL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_data_desc, LAYOUT_ACTIVITYLIVEDATADESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_desc, LAYOUT_ACTIVITYLIVEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_end, LAYOUT_ACTIVITYLIVEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_index, LAYOUT_ACTIVITYLIVEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_ju_bao, LAYOUT_ACTIVITYLIVEJUBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_ju_bao_img, LAYOUT_ACTIVITYLIVEJUBAOIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_zhubo_end, LAYOUT_ACTIVITYLIVEZHUBOEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_live, LAYOUT_FRAGMENTALLLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_data, LAYOUT_FRAGMENTLIVEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_live, LAYOUT_FRAGMENTMYLIVE);
  }

  /**
   * Builds the binding for a single root view: a layout id not in the table gives null, and a
   * known one needs a tag naming the same layout. For example, R.layout.fragment_my_live maps to
   * 14, and a view tagged layout/fragment_my_live_0 then yields a new FragmentMyLiveBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not one of the fourteen listed layouts, so the method skips to the
    // final null without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view is treated as an error rather than a miss, since
      // the tag is the only check here that the view came from that layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, so a tag that is not a String, or one ending in something
      // other than _0, falls through to the throw below it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUILDLIVE: {
          if ("layout/activity_build_live_0".equals(tag)) {
            return new ActivityBuildLiveBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names something else, and the message
          // carries the received tag to show which view was passed.
          throw new IllegalArgumentException("The tag for activity_build_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIYPOSTERMAIN: {
          if ("layout/activity_diy_poster_main_0".equals(tag)) {
            return new ActivityDiyPosterMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_poster_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGODREADINFOEDIT: {
          if ("layout/activity_god_read_info_edit_0".equals(tag)) {
            return new ActivityGodReadInfoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_god_read_info_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEANBL: {
          if ("layout/activity_live_anbl_0".equals(tag)) {
            return new ActivityLiveAnblBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_anbl is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEDATADESC: {
          if ("layout/activity_live_data_desc_0".equals(tag)) {
            return new ActivityLiveDataDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_data_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEDESC: {
          if ("layout/activity_live_desc_0".equals(tag)) {
            return new ActivityLiveDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEEND: {
          if ("layout/activity_live_end_0".equals(tag)) {
            return new ActivityLiveEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEINDEX: {
          if ("layout/activity_live_index_0".equals(tag)) {
            return new ActivityLiveIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEJUBAO: {
          if ("layout/activity_live_ju_bao_0".equals(tag)) {
            return new ActivityLiveJuBaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_ju_bao is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEJUBAOIMG: {
          if ("layout/activity_live_ju_bao_img_0".equals(tag)) {
            return new ActivityLiveJuBaoImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_ju_bao_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEZHUBOEND: {
          if ("layout/activity_live_zhubo_end_0".equals(tag)) {
            return new ActivityLiveZhuboEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_zhubo_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLLIVE: {
          if ("layout/fragment_all_live_0".equals(tag)) {
            return new FragmentAllLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDATA: {
          if ("layout/fragment_live_data_0".equals(tag)) {
            return new FragmentLiveDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIVE: {
          if ("layout/fragment_my_live_0".equals(tag)) {
            return new FragmentMyLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_live is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach here, because every local number from 1 to 14 has a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root form that returns null for null or empty input, an unknown layout, or a tagged
   * first view. It throws only when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that the read of views[0] below never runs on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in reverse of the layout tables, so a tag such as layout/activity_live_end_0 gives
   * R.layout.activity_live_end, and a null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map, and the Integer
    // result is unboxed only when it is non-null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, with 0 giving _all and 1 giving model. SparseArray.get returns
   * null for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the mapper from the library's baseAdapters package as the single dependency of this one,
   * building a new list on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is built on the first call to convertBrIdToString rather
   * than when the outer class loads. Its keys must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Its strings must equal the tags
   * checked in the getDataBinder switch, or a layout could be bound but not looked up by tag, or
   * the reverse.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key is layout/ plus the layout name plus _0, the same form the switch cases compare
      // against.
      sKeys.put("layout/activity_build_live_0", R.layout.activity_build_live);
      sKeys.put("layout/activity_diy_poster_main_0", R.layout.activity_diy_poster_main);
      sKeys.put("layout/activity_god_read_info_edit_0", R.layout.activity_god_read_info_edit);
      sKeys.put("layout/activity_live_anbl_0", R.layout.activity_live_anbl);
      sKeys.put("layout/activity_live_data_desc_0", R.layout.activity_live_data_desc);
      sKeys.put("layout/activity_live_desc_0", R.layout.activity_live_desc);
      sKeys.put("layout/activity_live_end_0", R.layout.activity_live_end);
      sKeys.put("layout/activity_live_index_0", R.layout.activity_live_index);
      sKeys.put("layout/activity_live_ju_bao_0", R.layout.activity_live_ju_bao);
      sKeys.put("layout/activity_live_ju_bao_img_0", R.layout.activity_live_ju_bao_img);
      sKeys.put("layout/activity_live_zhubo_end_0", R.layout.activity_live_zhubo_end);
      sKeys.put("layout/fragment_all_live_0", R.layout.fragment_all_live);
      sKeys.put("layout/fragment_live_data_0", R.layout.fragment_live_data);
      sKeys.put("layout/fragment_my_live_0", R.layout.fragment_my_live);
    }
  }
}
