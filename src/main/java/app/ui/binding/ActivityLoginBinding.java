/*
 * Keeps the account screen in step with an AccountViewModel: setting it as variable 1 sets bit 8
 * and asks for a rebind, and executeBindings reads the name, id and animation states, registers
 * each in observer slots 0 to 2 and writes them to the views. A later change in an observed state
 * comes back through onFieldChange, which sets that slot's bit so the next rebind repeats the
 * whole pass. Click listeners are set once in the constructor and read the model at click time.
 */
package app.ui.binding;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ObservableValue;
import com.tools.web.hi.browser.R;
import login.AccountViewModel;

/**
 * The binding of activity_login: the account's name and id from the view model's states, the sync
 * icon spinning with its animation state, and the sync, quit and sign-out rows calling its
 * callbacks. Dirty bits: 1, 2, 4 = name, id, animation; 8 = view model and full rebind.
 */
public class ActivityLoginBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    public final TextView accountName;
    public final TextView accountId;
    public final View syncLayout;
    public final ImageView syncIcon;
    public final TextView quitText;
    public final TextView logoutText;

    public AccountViewModel viewModel;

    public ActivityLoginBinding(View root) {
        // 3 is the count of observed slots that executeBindings registers, 0 to 2.
        super(null, root, 3);
        accountName = root.findViewById(R.id.accountName);
        accountId = root.findViewById(R.id.accountId);
        syncLayout = root.findViewById(R.id.syncLayout);
        syncIcon = root.findViewById(R.id.syncIcon);
        quitText = root.findViewById(R.id.quitText);
        logoutText = root.findViewById(R.id.logoutText);
        // Reads viewModel when clicked, so a model set later is used; before one is set a click
        // does nothing.
        syncLayout.setOnClickListener(v -> { if (viewModel != null) viewModel.getCallbacks().getSync().invoke(); });
        quitText.setOnClickListener(v -> { if (viewModel != null) viewModel.getCallbacks().getQuit().invoke(); });
        logoutText.setOnClickListener(v -> { if (viewModel != null) viewModel.getCallbacks().getLogout().invoke(); });
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_login, null, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit 1 shifted by n: a change to the id state, slot 1, sets 2.
            dirtyFlags |= 1L << localFieldId;
        }
        // Reports every field change as handled.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (AccountViewModel) value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // All flags were cleared above, so the whole pass runs whichever bit was set; the bits
        // only record that a rebind is pending.
        AccountViewModel model = viewModel;
        ObservableValue<String> name = model != null ? model.getAccountNameState() : null;
        ObservableValue<String> id = model != null ? model.getIdState() : null;
        ObservableValue<RotateAnimation> spin = model != null ? model.getAnimationState() : null;
        updateLiveDataRegistration(0, name);
        updateLiveDataRegistration(1, id);
        updateLiveDataRegistration(2, spin);
        accountName.setText(name != null ? name.getValue() : null);
        accountId.setText(id != null ? id.getValue() : null);
        RotateAnimation animation = spin != null ? spin.getValue() : null;
        // A null animation stops any running one, and the same animation object is not started
        // again, so repeated rebinds leave a running spin going instead of starting it over.
        if (animation == null) {
            syncIcon.clearAnimation();
        } else if (syncIcon.getAnimation() != animation) {
            syncIcon.startAnimation(animation);
        }
    }
}
