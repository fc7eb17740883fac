// Stand-in for a TradPlus ad exchange SDK internal (under the name the app uses), which no registry serves.
// No ad is ever shown here, so no countdown runs.
package app.countdown;

import com.tp.adx.sdk.ui.n_2;

/** One tick of a splash ad's skip countdown: shows the seconds left. */
public final class CountdownTick implements Runnable {
    public final n_2 u;
    public final int kind;

    public CountdownTick(n_2 view, int kind) {
        this.u = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        u.g.setText(u.o + "s");
    }
}
