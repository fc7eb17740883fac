/*
 * Looks up the download record for a URL and, on the main thread, updates the shared StreamInfo
 * held in entity. If the stored record's retryLimit is 2, tasks for its state are cancelled.
 * Otherwise a download is started, passing the session's directory and name when the entity has a
 * session, and notifyDownloadFinished is called. Either way the entity's retryLimit becomes 1 and
 * is handed to the view model, unless it was 1 already. playbackSettings.enabled is cleared
 * whenever a record is found.
 */
package app.media3

import app.base.BaseActivity
import app.data.StreamInfo
import app.download.DownloadHelper
import app.media.ProgressInfo
import com.tools.web.hi.browser.db.RensaTro
import download.notify.NotificationHelper
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * url and entity are held through ObjectRef, so invoke reads whatever values they hold when it
 * runs, not when this object was built.
 */
class QueryFileCoroutine(
    private val url: ObjectRef<String>,
    private val entity: ObjectRef<StreamInfo>,
    private val databaseContext: BaseActivity<*, *>,
    private val viewModel: MediaItemViewModel,
    private val playbackSettings: PlaybackSettingsHolder,
) {

    suspend operator fun invoke() {
        // With no record for the URL, nothing happens at all, including the playbackSettings
        // change.
        val entity: StreamInfo? = RensaTro.getInstance()
            .downloadDao()
            .findByUrl(url.element)
        if (entity != null) {
            withContext(Dispatchers.Main) {
                val item = this@QueryFileCoroutine.entity.element
                // An entity already at 1 skips the whole download branch but still clears
                // playbackSettings.enabled below.
                if (item.retryLimit != 1) {
                    // The choice uses the stored record's retryLimit, while the update goes to the
                    // in-memory entity.
                    if (entity.retryLimit == 2) {
                        item.retryLimit = 1
                        DownloadHelper.cancelTasks(entity.state)
                    } else {
                        item.retryLimit = 1
                        if (item.session != null) {
                            val mi = ProgressInfo()
                            val session = this@QueryFileCoroutine.entity.element.session
                            mi.savePath = session?.dir
                            // A session with no name falls back to an empty string.
                            mi.fileName = session?.name ?: ""
                            DownloadHelper.startDownloadWithDefaults(
                                this@QueryFileCoroutine.databaseContext,
                                this@QueryFileCoroutine.entity.element.subtitle,
                                url.element,
                                mi
                            )
                        } else {
                            DownloadHelper.startDownloadWithDefaults(
                                this@QueryFileCoroutine.databaseContext,
                                item.subtitle,
                                url.element
                            )
                        }

                        // Called after either start call, with the entity's subtitle and the URL.
                        NotificationHelper.notifyDownloadFinished(
                            this@QueryFileCoroutine.entity.element.subtitle,
                            url.element
                        )
                    }

                    // Given the entity's retryLimit, which is 1 on every path that reaches this
                    // line.
                    viewModel.downloadStatus.k(
                        this@QueryFileCoroutine.entity.element.retryLimit
                    )
                }

                playbackSettings.enabled = false
            }
        }
    }
}
