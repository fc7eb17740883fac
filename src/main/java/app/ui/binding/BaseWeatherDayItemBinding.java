/*
 * Abstract binding for an item layout that holds an outer FrameLayout, three image views, a
 * toolbar row, a nested RecyclerView, a ConstraintLayout, four text views and two plain views. Its
 * constructor stores each view in the matching final field and hands the root view, FLAG_DEFAULT
 * and the component to G0.u_2. ProgressListBinding builds on it and adds dirty-flag handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseWeatherDayItemBinding extends G0.u_2
{
  public static final int FLAG_DEFAULT = 0;

  public final FrameLayout frameRoot;

  public final AppCompatImageView iconView;

  public final AppCompatImageView sideIconView;

  public final AppCompatImageView actionIconView;

  public final LinearLayoutCompat toolbarLayout;

  public final RecyclerView recyclerList;

  public final ConstraintLayout constraintRoot;

  public final TextView titleView;

  public final AppCompatTextView subtitleView;

  public final TextView valueView;

  public final TextView unitView;

  public final View dividerView;

  public final View spacerView;

  /**
   * The parameter rootLayout is stored under the field name frameRoot, while every other parameter
   * keeps its own name. The superclass receives the class's own constant FLAG_DEFAULT, which is 0,
   * as its second argument.
   */
  public BaseWeatherDayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, AppCompatImageView iconView, AppCompatImageView sideIconView, AppCompatImageView actionIconView, LinearLayoutCompat toolbarLayout, RecyclerView recyclerList, ConstraintLayout constraintRoot, TextView titleView, AppCompatTextView subtitleView, TextView valueView, TextView unitView, View dividerView, View spacerView)
  {
    super(root, FLAG_DEFAULT, bindingComponent);
    this.frameRoot = rootLayout;
    this.iconView = iconView;
    this.sideIconView = sideIconView;
    this.actionIconView = actionIconView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerList = recyclerList;
    this.constraintRoot = constraintRoot;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
  }
}
