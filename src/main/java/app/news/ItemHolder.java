package app.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemNewsTitleBinding;

/**
 * View holder of a news category title. Built from a view alone, its binding is assigned after
 * construction.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public ItemNewsTitleBinding binding;

    public ItemHolder(View view) {
        super(view);
    }

    public ItemHolder(ItemNewsTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
