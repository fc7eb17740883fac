package app.feed;

import androidx.lifecycle.Observer;

import app.download.model.DeleteFileRequest;
import app.download.model.FileDataWrapper;
import app.download.model.FileSnapshot;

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
				TabsViewModel.switchTabAsync$lambda$6(this.owner, (FileSnapshot) obj);
				return;
			case 1:
				TabsViewModel.switchTabAsync$lambda$5(this.owner, (DeleteFileRequest) obj);
				return;
			default:
				TabsViewModel.switchTabAsync$lambda$4(this.owner, (FileDataWrapper) obj);
				return;
		}
	}
}
