package app.news;

import java.util.List;

/**
 * Callback that receives a completed list through onListReady.
 */
public interface ListCallback {
    void onListReady(List list);
}
