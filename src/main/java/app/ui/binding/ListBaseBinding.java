/*
 * Abstract u_2 binding that holds a RecyclerView and a public, mutable MovieListViewModel field
 * named adapter. Its constructor passes 1 as u_2's second argument, where the other abstract
 * bindings here pass 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.movies.MovieListViewModel;
import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ListBaseBinding extends u_2 {
    public static final int ROOT_FLAG;
    public final RecyclerView recyclerView;
    public MovieListViewModel adapter;

    static {
        ROOT_FLAG = 0;
    }

    public ListBaseBinding(DataBindingComponent dataBindingComponent, View root, RecyclerView recyclerView) {
        super(root,  1, dataBindingComponent);
        this.recyclerView = recyclerView;
    }
}
