package androidx.databinding;

/** The merged mapper that DataBindingUtil loads by name: the app's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixsanor.drama.DataBinderMapperImpl());
    }
}
