/*
 * Runs one of several bookmark-screen actions against a shared view model, with the branch picked
 * by the kind number fixed at construction. Branches edit the search keyword or loading value,
 * open the typed text or a search for it, launch the bookmark contract for creating or moving, or
 * hand off to the back and delete helpers. Every branch returns Unit except kind 0, which returns
 * goBack's result.
 */
package app.bookmark;

import android.app.Activity;
import app.browser.ads.SearchEngines;
import app.browser.ads.ToastHelper;
import app.browser.ads.UrlUtils;
import app.data.BookmarkEntity;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FolderActions implements Function0 {
    public final int kind;
    public final BookmarkViewModel viewModel;

    public FolderActions(BookmarkViewModel bookmarkViewModel, int i) {
        this.kind = i;
        this.viewModel = bookmarkViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BookmarkViewModel bookmarkViewModel = this.viewModel;
        switch (i) {
            case 0:
                return BookmarkViewModel.goBack(bookmarkViewModel);
            case 1:
                bookmarkViewModel.getSearchKeyword().k("");
                return Unit.INSTANCE;
            case 2:
                // With no host activity nothing is opened and the screen is not finished.
                Activity hostActivity = bookmarkViewModel.getHostActivity();
                if (hostActivity != null) {
                    String str = (String) bookmarkViewModel.getSearchKeyword().d();
                    // Open the text directly when it is a URL, otherwise search for it
                    if (UrlUtils.isUrl(str)) {
                        app.browser.ads.AppHelper.openUrl(hostActivity, str, null);
                    } else {
                        app.browser.ads.AppHelper.openUrl(hostActivity, SearchEngines.getSearchUrl(str), null);
                    }
                    // The activity is finished after either open call, whichever branch ran.
                    hostActivity.finish();
                }
                return Unit.INSTANCE;
            case 3:
                bookmarkViewModel.getIsLoading().k(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Contract 0 is launched with no input, and its outcome goes to ResultCallback
                // with kind 1.
                bookmarkViewModel.launch(new BookmarkContract(0), null, null, new ResultCallback(bookmarkViewModel, 1));
                return Unit.INSTANCE;
            case 5:
                ArrayList adapter = bookmarkViewModel.getAdapter();
                ArrayList arrayList = new ArrayList<>();
                // Only selected entries are gathered; the first selected folder met stops the
                // loop, so nothing is moved even if bookmarks were gathered before it.
                for (FileItemViewModel fileItemViewModel : (ArrayList<FileItemViewModel>) adapter) {
                    BookmarkEntity entity;
                    if ((Boolean) fileItemViewModel.getSelected().d()) {
                        entity = fileItemViewModel.getEntity();
                        // A selected folder cannot be moved, so the whole move is refused
                        if (entity.getKind() == EntryKind.FOLDER) {
                            ToastHelper.toastRes(2131952610);
                            return Unit.INSTANCE;
                        }
                    } else {
                        entity = null;
                    }
                    if (entity != null) {
                        arrayList.add(entity);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // Example: two selected bookmarks and one unselected folder give a two-entry
                    // list, launched with the current folder id; DispatchCallback receives that
                    // list.
                    bookmarkViewModel.launch(new BookmarkContract(1), bookmarkViewModel.getFolderId().d(), null, new DispatchCallback(0, bookmarkViewModel, arrayList));
                    return Unit.INSTANCE;
                }
                ToastHelper.toastRes(2131952648);
                return Unit.INSTANCE;
            // Kind 6 and any unlisted kind land here.
            default:
                BookmarkViewModel.confirmDeleteSelected(bookmarkViewModel);
                return Unit.INSTANCE;
        }
    }
}
