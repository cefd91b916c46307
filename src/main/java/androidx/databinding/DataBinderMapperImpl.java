package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the app module's mapper (which itself
 * collects the data binding library's base-adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welvanex.hangtime.DataBinderMapperImpl());
  }
}
