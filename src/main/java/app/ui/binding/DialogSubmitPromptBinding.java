/*
 * Finds the views of dialog_submit_prompt by id and keeps them in final fields; no flags or data
 * binding are involved. Both inflate overloads lead into bind, which casts the root to
 * LinearLayout and looks up the other four views with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of dialog_submit_prompt.xml, bound by id. */
public final class DialogSubmitPromptBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;
  public final TextView valueView;
  public final ConstraintLayout clDialog;
  public final Button btnSubmit;
  public final TextView tvLater;

  private DialogSubmitPromptBinding(LinearLayout rootView, TextView valueView, ConstraintLayout clDialog, Button btnSubmit, TextView tvLater) {
    this.rootView = rootView;
    this.valueView = valueView;
    this.clDialog = clDialog;
    this.btnSubmit = btnSubmit;
    this.tvLater = tvLater;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogSubmitPromptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate returns the parent rather than the new view when it attaches, so the
   * inflated root is then taken as the parent's last child.
   */
  public static DialogSubmitPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_submit_prompt, parent, attachToParent);
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException, and an id that is not found
   * leaves its field null.
   */
  public static DialogSubmitPromptBinding bind(View view) {
    return new DialogSubmitPromptBinding((LinearLayout) view,
        view.findViewById(com.tools.web.hi.browser.R.id.valueView),
        view.findViewById(com.tools.web.hi.browser.R.id.clDialog),
        view.findViewById(com.tools.web.hi.browser.R.id.btnSubmit),
        view.findViewById(com.tools.web.hi.browser.R.id.tvLater));
  }
}
