/*
 * Runs one of two entity-view actions picked by kind: kind 0 flips the visible flag, and any other
 * kind launches the bookmark contract starting from the entity's folder.
 */
package app.bookmark;

import app.camera.ActivityResultHandler;
import app.data.BookmarkEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleActions implements Function0 {
    public final int kind;
    public final EntityViewModel viewModel;

    public ToggleActions(EntityViewModel entityViewModel, int i) {
        this.kind = i;
        this.viewModel = entityViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str;
        int i = this.kind;
        EntityViewModel entityViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Reads the current Boolean, negates it and passes it back, so true becomes false
                // and false becomes true.
                entityViewModel.getVisible().k(Boolean.valueOf(!((Boolean) entityViewModel.getVisible().d()).booleanValue()));
                return Unit.INSTANCE;
            default:
                BookmarkEntity entity = entityViewModel.getEntity();
                // Items without an entity fall back to the root folder
                if (entity == null || (str = entity.getFolderName()) == null) {
                    str = "0";
                }
                // Contract 1 starts at that folder name, and ActivityResultHandler with kind 3
                // receives the outcome.
                entityViewModel.launch(new BookmarkContract(1), str, null, new ActivityResultHandler(entityViewModel, 3));
                return Unit.INSTANCE;
        }
    }
}
