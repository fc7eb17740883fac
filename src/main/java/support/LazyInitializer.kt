package support

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The initializer of a lazily made value of a screen: kind 21 gives the screen's default view
 * model factory.
 */
class LazyInitializer(private val owner: Any, private val kind: Int) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = (owner as ComponentActivity).defaultViewModelProviderFactory
}
