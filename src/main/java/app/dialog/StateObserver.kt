/*
 * Observer that updates a ResultFragment, with the branch picked by kind. Kind 0 treats each value
 * as a ConvertJob and shows its path as the title and its name as the message. Any other kind
 * treats it as a StringSetting. For one setting value it navigates, and if this app is the default
 * browser it calls DownloadFile a second later.
 */
package app.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.download.model.ConvertJob
import app.download.model.StringSetting
import app.route.Route
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateObserver(
  private val view: ResultFragment,
  private val kind: Int,
) : Observer<Any> {
  override fun onChanged(data: Any) {
    when (kind) {
      0 -> {
        // A value of any other type throws ClassCastException here.
        val path = data as ConvertJob
        view.title = path.path
        view.message = path.name
        view.showResult()
      }

      else -> {
        val value = data as StringSetting
        if (value.value == "FD_Ad_Download_Native") {
          val context = AppUtils.application
          // Resolving a plain http view intent gives the default browser's package, or an empty
          // string when nothing resolves.
          val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
          val resolveInfo = context.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
          val defaultBrowserPackageName = resolveInfo?.activityInfo?.packageName ?: ""
          // True when this app itself is the default browser
          val hasDefaultBrowser = defaultBrowserPackageName == context.packageName
          Route.navigate(view)
          if (hasDefaultBrowser) {
            // The delay runs in the fragment's lifecycleScope, so it is cancelled if the fragment
            // is destroyed first.
            view.lifecycleScope.launch {
              delay(1000)
              withContext(Dispatchers.Main) {
                DownloadFile(view)
              }
            }
          }
        }
      }
    }
  }
}
