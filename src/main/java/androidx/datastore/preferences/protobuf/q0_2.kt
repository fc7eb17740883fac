package androidx.datastore.preferences.protobuf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import app.util2.AppUtils
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb

/** App helpers that were moved into this package under a short name. */
object q0_2 {
    /** True while the screen is on and interactive. */
    @JvmStatic
    fun x(): Boolean =
        (AppUtils.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    /** Shares a page: its URL as text, its title as the subject and the chooser's title. */
    @JvmStatic
    fun m(activity: Activity, url: String?, title: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url).putExtra(Intent.EXTRA_SUBJECT, title)
        activity.startActivity(Intent.createChooser(send, title))
    }

    /**
     * Shows [views] (the chips of a search page row) in [layout], in order, [margin] px apart: each
     * leaves the layout it was in before.
     */
    @JvmStatic
    fun z(layout: FlexboxLayout, views: List<*>?, margin: Int) {
        layout.removeAllViews()
        views?.forEach { item ->
            val view = item as? View ?: return@forEach
            (view.parent as? ViewGroup)?.removeView(view)
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, margin, margin, margin)
            layout.addView(view, params)
        }
    }

    /** Throws the SQLite error [code] with [message] (as androidx.sqlite does for its connections). */
    @JvmStatic
    fun A(code: Int, message: String): Nothing = androidx.sqlite.throwSQLiteException(code, message)

    /**
     * The text recognizer's language option (TextRecognizerOptionsInterface.LATIN .. PIXEL_AI, 1..8)
     * as ML Kit's usage log names it; any other value is TYPE_UNKNOWN.
     */
    @JvmStatic
    fun D(languageOption: Int): zzsb = when (languageOption) {
        1 -> zzsb.zzb
        2 -> zzsb.zzc
        3 -> zzsb.zzd
        4 -> zzsb.zze
        5 -> zzsb.zzf
        6 -> zzsb.zzg
        7 -> zzsb.zzh
        8 -> zzsb.zzi
        else -> zzsb.zza
    }
}
