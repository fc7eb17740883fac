/*
 * A Function0 on a FileNameResolver: kind 0 shares the resolver's temp file from its host activity
 * through DocumentScanner, and any other kind switches the resolver off. Every path returns
 * Unit.INSTANCE.
 */
package app.browser.task;

import app.base.BaseActivity;
import app.media3.DocumentScanner;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClosingAction implements Function0 {
  public final int kind;
  public final FileNameResolver owner;

  public ClosingAction(FileNameResolver owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    FileNameResolver resolver = this.owner;
    switch (this.kind){
      default:
        // The internal flag and the bound enabled state are cleared together, and only while
        // enabled, so a second invoke changes nothing.
        if (FileNameResolver.isEnabled(resolver)) {
          FileNameResolver.setEnabled(resolver, false);
          resolver.getEnabledState().set(Boolean.FALSE);
        }
        return Unit.INSTANCE;
      case 0:
        BaseActivity activity = resolver.getHostActivity();
        if (activity == null) {
          return Unit.INSTANCE;
        } else {
          File file = resolver.getTempFile();
          // Sharing is skipped when the file or its path is null.
          if(file != null){
            String path = file.getPath();
            if (path != null) {
              DocumentScanner scanner = DocumentScanner.INSTANCE;
              DocumentScanner.shareFiles(activity, kotlin.collections.CollectionsKt.listOf(path));
              return Unit.INSTANCE;
            }
          }
          return Unit.INSTANCE;
        }
    }
  }

}
