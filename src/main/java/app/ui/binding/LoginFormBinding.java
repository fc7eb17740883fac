/*
 * Holds the eight views of the dialog_news_report layout as final fields and offers static inflate
 * methods that build the binding through DataBindingUtil. The super call receives the root, 0 and
 * the binding component, and no bound variable field is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class LoginFormBinding extends u_2
{
    public static final int sFormFlag = 0;

    public final Button mPrimaryButton;
    public final Button mSecondaryButton;
    public final ConstraintLayout mTopPanel;
    public final ConstraintLayout mMiddlePanel;
    public final ConstraintLayout mBottomPanel;
    public final EditText mInputField;
    public final TextView mErrorText;
    public final View mDividerView;

    public LoginFormBinding(
            DataBindingComponent bindingComponent, View root, Button primaryButton,
            Button secondaryButton, ConstraintLayout topSection, ConstraintLayout middleSection,
            ConstraintLayout bottomSection, EditText inputField, TextView errorText,
            View dividerView )
    {
        super( root, 0, bindingComponent );
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mTopPanel = topSection;
        this.mMiddlePanel = middleSection;
        this.mBottomPanel = bottomSection;
        this.mInputField = inputField;
        this.mErrorText = errorText;
        this.mDividerView = dividerView;
    }

    /** Inflates dialog_news_report and binds it. */
    public static LoginFormBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not added
        // to any view group.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, DataBindingUtil adds the inflated root to parent before
     * returning the binding.
     */
    public static LoginFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_news_report, parent, attachToParent);
    }
}
