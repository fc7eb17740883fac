/*
 * Holds observable state for a form about one bookmark entity. bind copies the entity's name and
 * url into the text fields, then picks the hint title and tint by kind, link or folder. pathText
 * is filled afterwards by a coroutine that calls resolveTitle, which runs bookmarkTitle on the IO
 * dispatcher, as loadEntity does with saveEdit.
 */
package app.bookmark

import com.tools.web.hi.browser.R
import app.base.BaseViewModel
import app.data.BookmarkEntity
import app.widget.ObservableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityViewModel : BaseViewModel() {
    var entity: BookmarkEntity? = null
    /**
     * Starts with the link hint and coral tint, the same values bind sets for a URL entity.
     */
    val titleText = ObservableValue(requireContext().getString(R.string.entity_hint))
    val nameText = ObservableValue("")
    val subtitleText = ObservableValue("")
    val pathText = ObservableValue("")
    val isUrl = ObservableValue(false)
    val showProgress = ObservableValue(false)
    val visible = ObservableValue(false)
    val tintColor = ObservableValue(requireContext().getColor(R.color.browser_coral))
    val actions = ToggleState(this)

    /** The switch the form's toggle action flips ([visible]); a saved edit is announced while it is on. */
    fun changed(): ObservableValue<Boolean> = visible

    suspend fun loadEntity(): BookmarkEntity? = withContext(Dispatchers.IO) { saveEdit(this@EntityViewModel) }

    suspend fun resolveTitle(e: BookmarkEntity): String = withContext(Dispatchers.IO) { bookmarkTitle(e, this@EntityViewModel) }

    fun bind(entity: BookmarkEntity) {
        this.entity = entity
        nameText.value = entity.name
        subtitleText.value = entity.url
        isUrl.value = entity.kind == EntryKind.URL
        // Only the link branch clears showProgress; binding a folder leaves it as it was.
        if (entity.kind == EntryKind.URL) {
            titleText.value = requireContext().getString(R.string.entity_hint)
            showProgress.value = false
            tintColor.value = requireContext().getColor(R.color.browser_coral)
        } else {
            titleText.value = requireContext().getString(R.string.folder_entity_hint)
            tintColor.value = requireContext().getColor(R.color.browser_on_surface_variant)
        }
        // This runs after bind returns, so pathText changes only once the IO call completes.
        coroutineScope.launch { pathText.value = resolveTitle(entity) }
    }
}
