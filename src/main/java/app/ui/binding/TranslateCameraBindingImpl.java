package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView;
import com.tools.web.hi.browser.ui.translate.camera.NoteImageView;

import app.camera.TranslateViewModel;

/**
 * The binding of activity_camera_trans: the camera screen's views found by their ids. It observes
 * the view model's values (the base passes nine observed fields): the language names in the header
 * frames, the translate switch, the torch, the recognizing state, the still image and its translated blocks.
 */
public final class TranslateCameraBindingImpl extends TranslateCameraBinding {

    /** The source and target language names, the text in the header's left and right frames. */
    private final TextView textSource;
    private final TextView textTarget;
    private long dirtyFlags;

    private TranslateCameraBindingImpl(View root, LinearLayout layoutHeader, ConstraintLayout layoutRoot, FrameLayout frameLeft,
                                       FrameLayout frameRight, AppCompatImageView imageBack, AppCompatImageView imageForward,
                                       AppCompatImageView imageShutter, NoteImageView noteImage, AppCompatImageView imageFlash,
                                       AppCompatImageView imageSwitch, AppCompatImageView imageSettings, View viewOverlay1,
                                       View viewOverlay2, View viewOverlay3, View viewOverlay4, LinearLayout layoutBottom,
                                       AppCompatImageView imageGallery, AppCompatImageView imageTimer, ProgressBar progressBar,
                                       AutoFitTextureView texture, AppCompatTextView textTranslated, AppCompatTextView textOriginal,
                                       TextView textStatus, FrameLayout framePreview, FrameLayout frameResult, FrameLayout flBanner) {
        super(null, root, layoutHeader, layoutRoot, frameLeft, frameRight, imageBack, imageForward, imageShutter, noteImage,
                imageFlash, imageSwitch, imageSettings, viewOverlay1, viewOverlay2, viewOverlay3, viewOverlay4, layoutBottom,
                imageGallery, imageTimer, progressBar, texture, textTranslated, textOriginal, textStatus, framePreview, frameResult);
        this.flBanner = flBanner;
        textSource = (TextView) frameLeft.getChildAt(0);
        textTarget = (TextView) frameRight.getChildAt(0);
        setRootTag(root);
        invalidateAll();
    }

    /** Finds the views under [root]; a missing one is an error naming its id. */
    public static TranslateCameraBindingImpl bind(View root) {
        return new TranslateCameraBindingImpl(root,
                find(root, R.id.layoutHeader), find(root, R.id.layoutRoot), find(root, R.id.frameLeft), find(root, R.id.frameRight),
                find(root, R.id.imageBack), find(root, R.id.imageForward), find(root, R.id.imageShutter), find(root, R.id.noteImage),
                find(root, R.id.imageFlash), find(root, R.id.imageSwitch), find(root, R.id.imageSettings),
                find(root, R.id.viewOverlay1), find(root, R.id.viewOverlay2), find(root, R.id.viewOverlay3), find(root, R.id.viewOverlay4),
                find(root, R.id.layoutBottom), find(root, R.id.imageGallery), find(root, R.id.imageTimer), find(root, R.id.progressBar),
                find(root, R.id.texture), find(root, R.id.textTranslated), find(root, R.id.textOriginal), find(root, R.id.textStatus),
                find(root, R.id.framePreview), find(root, R.id.frameResult), find(root, R.id.flBanner));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        TranslateViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.getSourceLanguageLive());
        updateLiveDataRegistration(1, model.getTargetLanguageLive());
        updateLiveDataRegistration(2, model.getTranslateEnabled());
        updateLiveDataRegistration(3, model.getTranslateInProgress());
        updateLiveDataRegistration(4, model.getTranslateState());
        updateLiveDataRegistration(5, model.getImageLoaded());
        updateLiveDataRegistration(6, model.getResults());
        textSource.setText(model.getSourceLanguageLive().getValue());
        textTarget.setText(model.getTargetLanguageLive().getValue());
        // The switch shows whether translation is on, the flash icon whether the torch is on
        // (TorchCallbackListener mirrors it into translateInProgress).
        imageSwitch.setSelected(Boolean.TRUE.equals(model.getTranslateEnabled().getValue()));
        imageFlash.setSelected(Boolean.TRUE.equals(model.getTranslateInProgress().getValue()));
        // State 1 is a picture being read (back is ignored then).
        progressBar.setVisibility(Integer.valueOf(1).equals(model.getTranslateState().getValue()) ? View.VISIBLE : View.GONE);
        // A still image (a capture or a picked picture) replaces the preview until resetState.
        boolean loaded = Boolean.TRUE.equals(model.getImageLoaded().getValue());
        noteImage.setVisibility(loaded ? View.VISIBLE : View.GONE);
        texture.setVisibility(loaded ? View.GONE : View.VISIBLE);
        frameResult.setVisibility(loaded ? View.VISIBLE : View.GONE);
        // The translated blocks (TranslatedBlock) are drawn over the still image.
        noteImage.setBlocks((java.util.List) model.getResults().getValue());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 1) {
            viewModel = (TranslateViewModel) value;
            if (viewModel != null) {
                // The controls run the view model's actions (CameraStates): the shutter takes the
                // picture, the gallery picks one, the flash icon toggles the flash; the header's
                // left and right frames pick the source and target language, the arrow between
                // them swaps the two, the switch turns translation on or off.
                app.camera.CameraStates actions = viewModel.getListener();
                imageShutter.setOnClickListener(v -> actions.second.execute());
                imageGallery.setOnClickListener(v -> actions.seventh.execute());
                imageFlash.setOnClickListener(v -> actions.ninth.execute());
                frameLeft.setOnClickListener(v -> actions.fourth.execute());
                frameRight.setOnClickListener(v -> actions.fifth.execute());
                imageForward.setOnClickListener(v -> actions.sixth.execute());
                imageSwitch.setOnClickListener(v -> actions.third.execute());
            }
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
