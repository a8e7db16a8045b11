// Generated-form root mapper (what the data-binding compiler writes for the app): DataBindingUtil
// instantiates it; it merges the app's mapper with the databinding-adapters library mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new cn.zennevan.www.DataBinderMapperImpl());
  }
}
