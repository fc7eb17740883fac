/*
 * Adapts the onboarding guide pages for a RecyclerView; each item is a layout resource id, used
 * both as view type and as the layout to inflate. Binding a biometrics page shows and plays its
 * first animation and hides the second until GuideFirstAnimationListener swaps them. A save page
 * plays its one animation with a kind-1 GuideAnimatorListener. Other layouts get no setup after
 * inflation.
 */
package app.download4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

class GuidePagerAdapter(
    private val activity: DownloadGuideActivity,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items must be Numbers, such as Integer layout ids; any other type throws
        // ClassCastException.
        return (items.get(position) as Number).toInt()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // viewType goes straight to inflate, so it must be a valid layout resource.
        val v = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val viewType = holder.getItemViewType()

        if (viewType == R.layout.page_onboarding_biometrics) {
            val firstAnimation = holder.itemView.findViewById<LottieAnimationView>(R.id.guide_animation_view_1_1)!!
            val secondAnimation = holder.itemView.findViewById<LottieAnimationView>(R.id.guide_animation_view_1_2)!!
            val listener = GuideFirstAnimationListener(activity, firstAnimation, secondAnimation)
            // Listeners are cleared first because a recycled holder still carries those from its
            // earlier bind.
            firstAnimation.removeAllAnimatorListeners()
            firstAnimation.addAnimatorListener(listener)
            ViewUtils.show(firstAnimation)
            // Hiding the second view makes each bind restart the sequence from the first
            // animation.
            ViewUtils.hide(secondAnimation)
            firstAnimation.playAnimation()
        } else {
            if (viewType == R.layout.page_onboarding_save) {
                val animationView = holder.itemView.findViewById<LottieAnimationView>(R.id.guide_animation_view_1_1)!!
                val listener = GuideAnimatorListener(activity, animationView, 1)
                animationView.removeAllAnimatorListeners()
                animationView.addAnimatorListener(listener)
                ViewUtils.show(animationView)
                animationView.playAnimation()
            }
        }
    }
}
