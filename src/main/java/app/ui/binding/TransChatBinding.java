package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.TransChatPanelBinding;
import com.tools.web.hi.browser.R;

/**
 * The binding of the translation chat screen (activity_trans_chat; the mapper builds it as
 * ActivityTransChatBinding): the banner and its line, the settings icon and the included chat list.
 */
public abstract class TransChatBinding extends databinding.ViewBinding {

    public final FrameLayout flBanner;
    public final View vBannerLine;
    public final AppCompatImageView ivSetting;
    public final TransChatPanelBinding chatList;

    protected TransChatBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flBanner,
                               View vBannerLine, AppCompatImageView ivSetting, TransChatPanelBinding chatList) {
        super(bindingComponent, root, localFieldCount);
        this.flBanner = flBanner;
        this.vBannerLine = vBannerLine;
        this.ivSetting = ivSetting;
        this.chatList = chatList;
    }

    public static TransChatBinding inflate(LayoutInflater inflater) {
        return (TransChatBinding) databinding.LayoutBinding.inflateLayout(inflater, R.layout.activity_trans_chat, null, false, null);
    }
}
