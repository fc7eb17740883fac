/*
 * BaseContextView with no extra behaviour; construction only forwards the context.
 */
package app.weather;

import android.content.Context;

import ui.BaseContextView;

public final class WeatherContextView extends BaseContextView {
    public WeatherContextView(Context context) {
        super(context);
    }
}
