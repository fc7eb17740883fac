package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.ai.ChatViewModel;

/**
 * Abstract binding for the search bar layout. This constructor never sets mFilterController, so it
 * stays null until assigned.
 */
public abstract class SearchBarBinding2 extends u_2 {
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
  public SearchBarBinding2(DataBindingComponent bindingComponent, View view, EditText searchInput, FrameLayout root, AppCompatImageView clearButton, AppCompatImageView searchIcon, AppCompatImageView backIcon, LinearLayout chipContainer, RecyclerView resultList, TextView emptyText, AppCompatTextView titleText, View divider) {
    super(view, 6, bindingComponent);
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
}
