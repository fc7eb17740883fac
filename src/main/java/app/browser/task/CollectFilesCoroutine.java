/*
 * A coroutine body that walks items, converts each entity to a BrowsePhotoState, touches existing
 * files and records their parent folders, then inserts every collected entity through the file DAO
 * in one call. The records, files and parentDirs collections come from the caller and are filled
 * in place, so the caller reads the results from them afterwards; nothing here suspends.
 */
package app.browser.task;

import app.data.MediaItem;
import app.media3.DocumentScanner;

import browse.BrowsePhotoState;

import com.tools.web.hi.browser.db.RensaTro;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import files.FileUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final List items;
  public final ArrayList records;
  public final ArrayList files;
  public final HashSet parentDirs;

  public CollectFilesCoroutine(List items, ArrayList records, ArrayList files, HashSet parentDirs, Continuation continuation) {
    super(2, continuation);
    this.items = items;
    this.records = records;
    this.files = files;
    this.parentDirs = parentDirs;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new CollectFilesCoroutine(this.items, this.records, this.files, this.parentDirs, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext()) {
      // Every element of items must be a PdfFileItem, or this cast throws ClassCastException.
      MediaItem entity = ((PdfFileItem) iterator.next()).entity;
      DocumentScanner scanner = DocumentScanner.INSTANCE;
      BrowsePhotoState fileItem = DocumentScanner.toFileItem(entity);
      String path = fileItem.path;
      File file = new File(path);
      // Missing files are still added to records and files; only the touch and the parent folder
      // depend on existence. parentDirs is a HashSet, so three files in one folder add one entry.
      if (file.exists()) {
        FileUtils.touchFile(path);
        String parent = file.getParent();
        if (parent != null)
          this.parentDirs.add(parent);
      }
      this.records.add(entity);
      this.files.add(fileItem);
    }
    RensaTro.lock.getInstance().getFileDao().insertAll(this.records);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((CollectFilesCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
