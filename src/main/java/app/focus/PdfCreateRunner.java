/*
 * A coroutine body that turns a string into a one-page PDF, checks that the file opens, and hands
 * it to printing. invokeSuspend writes the document to MyDocument.pdf in the activity's external
 * "cache" files directory and probes the file with PdfRenderer. On success it wraps the file in a
 * PdfPrintAdapter and posts a TaskRunnable to the UI thread. Every failure shows the same
 * string-resource toast.
 */
package app.focus;

import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;

import java.io.File;
import java.io.FileOutputStream;

import app.browser.ads.ToastHelper;
import errors.ErrorReporter;
import app.tasks.TaskRunnable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfCreateRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity owner;
    public final String text;

    public PdfCreateRunner(ResultActivity resultActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = resultActivity;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PdfCreateRunner(this.owner, this.text, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new runner bound to the given continuation and runs it at once,
        // with Unit as the resumed value.
        return ((PdfCreateRunner) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean canRender = false;
        // Rethrows if the coroutine resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        ResultActivity resultActivity = this.owner;
        PdfDocument pdfDocument = new PdfDocument();
        // One 300 by 600 page, numbered 1. A single drawText call does not wrap, so long text runs
        // past the right edge of the page.
        PdfDocument.PageInfo create = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
        PdfDocument.Page pages = pdfDocument.startPage(create);
        Paint newBodyPaint = new Paint();
        newBodyPaint.setColor(-16777216);
        newBodyPaint.setTextSize(12.0f);
        pages.getCanvas().drawText(this.text, 10.0f, 25.0f, newBodyPaint);
        pdfDocument.finishPage(pages);
        File pdfFile = new File(resultActivity.getExternalFilesDir("cache"), "MyDocument.pdf");
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile)) {
            pdfDocument.writeTo(fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // Nulling the file routes a failed write to the error toast below. The finally block
            // still closes the document either way.
            pdfFile = null;
        } finally {
            pdfDocument.close();
        }
        if (pdfFile == null || !pdfFile.exists()) {
            ToastHelper.showToastRes(resultActivity, 2131952065);
        } else {
            // Probe that the written PDF can be opened; before API 28 a failed probe is remembered and not retried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !resultActivity.adLoaded) {
                try {
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                    Throwable failure = null;
                    try {
                        // Opening and closing a PdfRenderer serves only as a validity check. A
                        // throw leaves canRender false, and the descriptor is closed with the
                        // failure attached.
                        new PdfRenderer(descriptor).close();
                        canRender = true;
                    } catch (Throwable th) {
                        failure = th;
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(descriptor, failure);
                    }
                } catch (Throwable th) {
                    // adLoaded doubles as the remembered-failure flag. Once it is set, canRender
                    // stays false, so later runs on these releases end in the error toast.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        resultActivity.adLoaded = true;
                    }
                }
            }
            if (canRender) {
                // Any throw while preparing the print request is reported through ErrorReporter
                // and ends in the same error toast as the other failures.
                try {
                    String filePath = pdfFile.getAbsolutePath();
                    PdfPrintAdapter printAdapter = new PdfPrintAdapter(resultActivity, filePath);
                    String documentName = resultActivity.getString(2131953327) + " Document";
                    PrintAttributes.Builder builder = new PrintAttributes.Builder();
                    // Color mode 2 is PrintAttributes.COLOR_MODE_COLOR.
                    builder.setColorMode(2);
                    resultActivity.runOnUiThread(new TaskRunnable(resultActivity, documentName, printAdapter, builder, 25));
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                    ToastHelper.showToastRes(resultActivity, 2131952065);
                }
            } else {
                ToastHelper.showToastRes(resultActivity, 2131952065);
            }
        }
        return Unit.INSTANCE;
    }
}
