/*
 * RecyclerView holder that only wraps its item view and has no fields of its own.
 */
package app.launch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class InitViewHolder extends RecyclerView.ViewHolder {
	
	public InitViewHolder(View v) {
		super(v);
	}
	
}
