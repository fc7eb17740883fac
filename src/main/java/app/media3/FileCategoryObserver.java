/*
 * Observer for a FileCategoryActivity whose behaviour is picked by the int given at construction.
 */
package app.media3;

import androidx.lifecycle.Observer;

import com.tools.web.hi.browser.ui.file.FileCategoryActivity;

import app.download.model.DeleteFileRequest;
import app.download.model.FileRefreshEvent;

public final class FileCategoryObserver implements Observer {
    public final FileCategoryActivity activity;
    public final int categoryIndex;

    public FileCategoryObserver(FileCategoryActivity fileCategoryActivity, int i) {
        this.categoryIndex = i;
        this.activity = fileCategoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FileCategoryActivity fileCategoryActivity = this.activity;
        // Tag 0 treats the value as a DeleteFileRequest and removes its data list from the
        // activity's PlaylistViewModel. Any other tag treats it as a FileRefreshEvent and rebuilds
        // the screen with initUi. A value of the wrong type for the tag fails its cast with
        // ClassCastException.
        switch (this.categoryIndex) {
            case 0:
                DeleteFileRequest deleteFileRequest = (DeleteFileRequest) obj;
                int i = FileCategoryActivity.defaultCategory;
                ((PlaylistViewModel) fileCategoryActivity.getViewModel()).removeItems((java.util.List) deleteFileRequest.getData());
                return;
            default:
                FileRefreshEvent fileRefreshEvent = (FileRefreshEvent) obj;
                int i2 = FileCategoryActivity.defaultCategory;
                fileCategoryActivity.initUi();
                return;
        }
    }
}
