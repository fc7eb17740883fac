package stub;

import android.view.ViewStub;

/** The ViewStub holder that the mapper builds for a layout's stub. */
public class StubHolder extends B5.f_2 {
    public StubHolder(ViewStub viewStub) {
        super(viewStub);
    }
}
