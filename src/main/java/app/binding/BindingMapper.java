package app.binding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;

/** The mapper from the app's layouts and variable ids to their bindings and names. */
public final class BindingMapper {

    public static final DataBinderMapper mapper = new DataBinderMapperImpl();

    private BindingMapper() {
    }
}
