/*
 * Picks its work by mode: mode 0 copies a TimedStringSetting's timestamp into the first entry that
 * matches its text in each of four activity lists, while any other mode treats the value as a
 * signal to refresh the activity's ad when none is showing.
 */
package app.media3

import androidx.lifecycle.Observer
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import app.data.MediaItem
import app.download.model.IntegerSetting
import app.download.model.TimedStringSetting

class BrowseVideoObserver(val activity: BrowseVideoActivity, val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        when (this.mode) {

            0 -> {

                // Throws if the value is null or not a TimedStringSetting, so a mode 0 observer
                // must only be attached to such values.
                val setting = value as TimedStringSetting

                for (hl in activity.playlistItems) {

                    if (hl !is MediaItem) continue

                    if (hl.path == setting.text) {

                        hl.modifiedTime = setting.timestamp
                        // Only the first match in each list is updated, and later entries with the
                        // same path keep their old time.
                        break

                    }

                }

                for (hl in activity.selectedItems!!) {

                    if (hl !is MediaItem) continue

                    if (hl.path == setting.text) {

                        hl.modifiedTime = setting.timestamp
                        break

                    }

                }

                for (sf in activity.excludedItems!!) {

                    if (sf.fallbackText == setting.text) {

                        sf.timeoutMs = setting.timestamp
                        break

                    }

                }

                for (hl in activity.fileList!!) {

                    if (hl.fallbackText == setting.text) {

                        hl.timeoutMs = setting.timestamp
                        break

                    }

                }

                return

            }

            else -> {

                // The cast only checks the type; the value itself is never read.
                value as IntegerSetting

                if (!activity.adVisible) {

                    activity.refreshAd(false)

                }

            }

        }

    }

}
