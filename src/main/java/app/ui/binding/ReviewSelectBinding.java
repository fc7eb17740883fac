package app.ui.binding;

import android.view.View;
import android.widget.Button;

/** The rating dialog's like/dislike choice, dialog_score_select (the mapper builds it as ButtonBarBinding2). */
public abstract class ReviewSelectBinding extends G0.u_2 {

    public final Button btnGood;
    public final Button btnNotGood;

    protected ReviewSelectBinding(Object bindingComponent, View root, Button btnGood, Button btnNotGood) {
        super(root, 0, bindingComponent);
        this.btnGood = btnGood;
        this.btnNotGood = btnNotGood;
    }
}
