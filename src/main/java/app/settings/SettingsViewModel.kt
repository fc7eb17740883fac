package app.settings

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.download.model.BooleanSetting

/** The settings screen's state: the last setting change it was told of. */
class SettingsViewModel : BaseViewModel() {

    val setting = MutableLiveData<BooleanSetting>()

    companion object {
        @JvmStatic
        fun onThemeChanged(viewModel: SettingsViewModel, value: BooleanSetting) {
            viewModel.setting.value = value
        }
    }
}
