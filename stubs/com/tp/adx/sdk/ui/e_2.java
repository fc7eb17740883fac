// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

/** Told about a splash view's life: shown, paused, resumed, detached, and clicks (with an error text for failures). */
public interface e_2 {
    void a();

    void b();

    void c();

    void d();

    void a(String s);
}
