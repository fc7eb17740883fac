/*
 * A print adapter that feeds an already-written PDF file to the Android print framework unchanged.
 * onLayout reports a document without a page count. onWrite streams the file's bytes into the
 * destination descriptor in 16 KB chunks and checks for cancellation before each write. The file
 * at filePath must still exist when onWrite runs.
 */
package app.focus;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final Context context;
    public final String filePath;

    public PdfPrintAdapter(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes pi, PrintAttributes pi2, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        // Content type 0 is CONTENT_TYPE_DOCUMENT, and page count -1 is PAGE_COUNT_UNKNOWN, so the
        // print system is not given a page count.
        PrintDocumentInfo.Builder Page = new PrintDocumentInfo.Builder(this.filePath).setContentType(0).setPageCount(-1);
        PrintDocumentInfo info = Page.build();
        // Layout is reported as changed only when the new attributes differ from the old ones.
        // Null old attributes make equals return false, so the layout counts as changed.
        layoutResultCallback.onLayoutFinished(info, !pi2.equals(pi));
    }

    @Override
    public final void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(new File(this.filePath));
            output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] buffer = new byte[16384];
            while (true) {
                int size = input.read(buffer);
                // read returns -1 at end of file, which leads to the finish branch unless the job
                // was cancelled meanwhile. A cancel seen mid-copy stops writing and reports
                // cancellation instead.
                if (size >= 0 && !cancellationSignal.isCanceled()) {
                    output.write(buffer, 0, size);
                } else if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                    break;
                } else {
                    // The whole file is always reported as written, whichever page ranges were
                    // requested.
                    writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    break;
                }
            }
        } catch (Exception e) {
            // A failure to open or copy reports the exception's message, and the finally block
            // then closes whichever streams were opened.
            writeResultCallback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
