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

/** The binding of activity_camera_trans: the camera screen's views found by their ids. */
public final class TranslateCameraBindingImpl extends TranslateCameraBinding {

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
        setRootTag(root);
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
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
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
            return true;
        }
        return false;
    }
}
