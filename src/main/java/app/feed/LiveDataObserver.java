package app.feed;

import androidx.lifecycle.Observer;

import app.download.model.DeleteFileRequest;
import app.download.model.FileDataWrapper;
import app.download.model.FileRefreshEvent;

public final class LiveDataObserver implements Observer {
	public final int index;
	public final TabsViewModel owner;

	public LiveDataObserver(TabsViewModel tabsViewModel, int i) {
		this.index = i;
		this.owner = tabsViewModel;
	}

	@Override
	public final void onChanged(Object obj) {
		switch (this.index) {
			case 0:
				this.owner.onRefreshRequest((FileRefreshEvent) obj);
				return;
			case 1:
				this.owner.onDeleteRequest((DeleteFileRequest) obj);
				return;
			default:
				this.owner.onFileAdded((FileDataWrapper) obj);
				return;
		}
	}
}
