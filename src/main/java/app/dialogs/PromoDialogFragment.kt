/*
 * Shows a promo item stored as JSON in MmkvStore and closes itself when nothing usable is stored.
 * bindViews reads the string, parses it with the shared Gson into a VideoDetail, fills in the
 * cover and title, and wires three click targets. onCreate applies PromoDialogTheme with
 * STYLE_NORMAL, since the style must be set before the dialog is built.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.ItemClickAction
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.MmkvStore
import app.json.JsonParser
import app.model.VideoDetail
import app.ui.binding.ProfileHeaderBinding
import app.util.setSafeClick
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

internal class PromoDialogFragment : BaseDialogFragment<ProfileHeaderBinding, DefaultViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(DefaultViewModel::class.java)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileHeaderBinding = ProfileHeaderBinding.inflate(inflater)

    override fun initObservers() {
        lifecycleScope.launch { }
    }

    override fun bindViews() {
        val s = MmkvStore.getString("nlwaebtlwert", null)
        // A null or empty value means no promo is stored. dismissAllowingStateLoss avoids a crash
        // if state was already saved.
        if (s.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val gson = JsonParser.getGson()
        // Gson returns null for the literal JSON null, so a stored "null" takes the next branch.
        // Malformed JSON throws JsonSyntaxException instead.
        val item = gson.fromJson(s, object : TypeToken<VideoDetail>() {})
        if (item == null) {
            dismiss()
            return
        }
        // The cover is optional. Without it, the image view keeps its layout default.
        item.cover?.let { Glide.with(binding.ivCover).load(it).centerCrop().into(binding.ivCover) }
        binding.tvTitle.text = item.pageTitle
        // The close icon and the root use PromoClickListener with different actions, while the
        // content area opens the item through ItemClickAction.
        binding.ivClose.setSafeClick(PromoClickListener(this, 0))
        binding.clContent.setSafeClick(ItemClickAction(7, this, item))
        binding.root.setSafeClick(PromoClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PromoDialogTheme)
    }
}
