package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import app.ai.ChatViewModel;
import com.tools.web.hi.browser.R;

/**
 * Binding of the AI chat screen's layout (ai_chat): its search bar and list, with the banner and
 * anchor views that [AiChatBinding] holds. This constructor never sets mFilterController, so it
 * stays null until the screen hands its view model over (variable 1).
 */
public class SearchBarBinding2 extends AiChatBinding {
  public static final int DEFAULT_ID = 0;
  
  public final AppCompatImageView backIcon;
  
  public final LinearLayout chipContainer;
  
  public final AppCompatImageView clearButton;
  
  public final TextView emptyText;
  
  public final View divider;
  
  public final EditText searchInput;
  
  public final AppCompatImageView searchIcon;
  
  public final RecyclerView resultList;
  
  public final FrameLayout root;
  
  public final AppCompatTextView titleText;
  
  public ChatViewModel mFilterController;
  
  /**
   * The three AppCompatImageView parameters share a type and can be swapped without a compile
   * error. Argument order must therefore match the declared order exactly.
   */
  public SearchBarBinding2(DataBindingComponent bindingComponent, View view, EditText searchInput, FrameLayout root, AppCompatImageView clearButton, AppCompatImageView searchIcon, AppCompatImageView backIcon, LinearLayout chipContainer, RecyclerView resultList, TextView emptyText, AppCompatTextView titleText, View divider, FrameLayout flBanner, View vBannerLine, View anchorView) {
    super(view, searchInput, flBanner, vBannerLine, anchorView);
    this.searchInput = searchInput;
    this.root = root;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.chipContainer = chipContainer;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.divider = divider;
  }

  /** The view the system bars' insets are applied to: the whole screen. */
  public View getContentView() {
    return getRoot();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Variable 1 is the screen's view model.
    if (variableId == 1) {
      mFilterController = (ChatViewModel) value;
      return true;
    }
    return false;
  }

  public static SearchBarBinding2 inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.ai_chat, null, false);
    return new SearchBarBinding2(null, view,
        (EditText) find(view, R.id.searchInput),
        (FrameLayout) find(view, R.id.chatContent),
        (AppCompatImageView) find(view, R.id.clearButton),
        (AppCompatImageView) find(view, R.id.searchIcon),
        (AppCompatImageView) find(view, R.id.backIcon),
        (LinearLayout) find(view, R.id.chipContainer),
        (RecyclerView) find(view, R.id.resultList),
        (TextView) find(view, R.id.emptyText),
        (AppCompatTextView) find(view, R.id.titleText),
        find(view, R.id.divider),
        (FrameLayout) find(view, R.id.flBanner),
        find(view, R.id.vBannerLine),
        find(view, R.id.anchorView));
  }

  /** The view with [id] under [root]; a missing one is an error naming its id. */
  private static View find(View root, int id) {
    View found = root.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return found;
  }
}
