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
import androidx.lifecycle.LifecycleOwner;
import android.text.Editable;
import android.text.TextWatcher;
import java.util.List;
import app.ai.ChatViewModel;
import app.base.BindingState;
import app.list.BindableHolder;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import com.tools.web.hi.browser.R;

/**
 * Binding of the AI chat screen's layout (ai_chat): its search bar and list, with the banner and
 * anchor views that [AiChatBinding] holds. This constructor never sets mFilterController, so it
 * stays null until the screen hands its view model over (variable 1). Once the screen is its owner,
 * the bar is joined to the model: the input and the model's draft follow each other, the send button
 * (clearButton, at the end of the bar) and the keyboard's action send the draft, the search icon
 * opens voice input, the back icon goes back, the title shows the model's title and the list shows
 * its chat items.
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

  private boolean dirty;

  private boolean joined;
  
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
      dirty = true;
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void executeBindings() {
    dirty = false;
    ChatViewModel model = mFilterController;
    LifecycleOwner owner = getLifecycleOwner();
    if (model == null || owner == null || joined) return;
    joined = true;
    model.getTitle().observe(owner, text -> titleText.setText(text));
    model.getDraftText().observe(owner, text -> {
      if (!searchInput.getText().toString().equals(text)) {
        searchInput.setText(text);
        searchInput.setSelection(searchInput.length());
      }
    });
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        if (!s.toString().equals(model.getDraftText().getValue())) model.getDraftText().setValue(s.toString());
      }
    });
    searchInput.setOnEditorActionListener((v, actionId, event) -> {
      model.getActionsCallback().send();
      return true;
    });
    clearButton.setOnClickListener(v -> model.getActionsCallback().send());
    searchIcon.setOnClickListener(v -> model.getActionsCallback().voice());
    backIcon.setOnClickListener(v -> {
      BindingState back = model.getStateHolder().getBackAction();
      if (back != null) back.execute();
    });
    resultList.addItemDecoration(model.getSpacing());
    BindingRecyclerViewAdapters.setAdapter(resultList, (ItemBinding) model.getAdapter(), (List) model.getItems(), new RowAdapter(), null,
        model::createViewHolder, null);
  }

  /**
   * The chat list's adapter: a row whose holder shows its item itself (the waiting row's words and
   * dots, LoadingViewHolder) is handed its item once the row is bound, and lets go of it when recycled.
   */
  static final class RowAdapter extends BindingRecyclerViewAdapter<Object> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      super.onBindViewHolder(holder, position, payloads);
      if (holder instanceof BindableHolder) ((BindableHolder) holder).bind(getAdapterItem(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
      super.onViewRecycled(holder);
      if (holder instanceof BindableHolder) ((BindableHolder) holder).onRecycled();
    }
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
