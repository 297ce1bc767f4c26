package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, generated per app by the data binding compiler. It joins the app's mapper,
 * which brings the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peltero.aitrans.DataBinderMapperImpl());
    }
}
