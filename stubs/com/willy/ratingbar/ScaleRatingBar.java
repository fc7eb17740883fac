// Stand-in for com.willy.ratingbar.ScaleRatingBar (ScaleRatingBar library, not served by the
// registry): a star rating bar. Android's RatingBar gives the rating and its changes.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
