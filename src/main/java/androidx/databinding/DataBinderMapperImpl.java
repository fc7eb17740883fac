package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it holds the app's own mapper, which brings
 * in the libraries' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.tools.web.hi.browser.DataBinderMapperImpl());
    }
}
