package listitem;

import app.widget.ObservableValue;

/** A row of a title and a detail line, both observed, and the command its detail line binds. */
public class TitleSubtitleItem {
    private final ObservableValue title;
    private final ObservableValue detail;
    private final ItemDetail itemDetail;

    public TitleSubtitleItem(ObservableValue title, ObservableValue detail, ItemDetail itemDetail) {
        this.title = title;
        this.detail = detail;
        this.itemDetail = itemDetail;
    }

    public ObservableValue getTitle() {
        return title;
    }

    public ObservableValue getDetail() {
        return detail;
    }

    public ItemDetail getItemDetail() {
        return itemDetail;
    }
}
