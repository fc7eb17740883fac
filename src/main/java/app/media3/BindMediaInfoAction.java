/*
 * Fills in a FileInfoFragment's size and resolution rows from two values captured in ObjectRef
 * holders: a size string and a Bitmap. Each row is hidden when its value is null; otherwise its
 * text is set from the value.
 */
package app.media3;

import android.view.View;
import android.graphics.Bitmap;

import app.format.Formats;
import app.ui.binding.AdListItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.CoroutineScope;

public final class BindMediaInfoAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FileInfoFragment fragment;
    public final ObjectRef bitmapRef;
    public final ObjectRef sizeRef;

    /**
     * The first ObjectRef becomes sizeRef and the third becomes bitmapRef, so swapping them at a
     * call site would feed a Bitmap to the size parsing.
     */
    public BindMediaInfoAction(ObjectRef objectRef, FileInfoFragment fileInfoFragment, ObjectRef objectRef2, Continuation continuation) {
        super(2, continuation);
        this.sizeRef = objectRef;
        this.fragment = fileInfoFragment;
        this.bitmapRef = objectRef2;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        // Keeps the constructor's argument order, so sizeRef goes first and bitmapRef third.
        return new BindMediaInfoAction(this.sizeRef, this.fragment, this.bitmapRef, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        ObjectRef objectRef = this.sizeRef;
        Object size = objectRef.element;
        FileInfoFragment fileInfoFragment = this.fragment;
        // A null size hides the size container.
        if (size == null) {
            FileInfoFragment.getBinding(fileInfoFragment).sizeContainer.setVisibility(View.GONE);
        } else {
            AdListItem binding = FileInfoFragment.getBinding(fileInfoFragment);
            // The size must be a decimal byte count as a string. Long.parseLong throws
            // NumberFormatException on anything else, an empty string included, and that ends this
            // coroutine with the exception.
            String formatSize = Formats.formatBytes(Long.parseLong((String) objectRef.element));
            binding.sizeText.setText(formatSize);
        }
        // A null bitmap hides the dimension row, and any bitmap shows it.
        if (this.bitmapRef.element == null) {
            FileInfoFragment.getBinding(fileInfoFragment).resolutionLayout.setVisibility(View.GONE);
        } else {
            FileInfoFragment.getBinding(fileInfoFragment).resolutionLayout.setVisibility(View.VISIBLE);
            AdListItem binding = FileInfoFragment.getBinding(fileInfoFragment);
            // Width and height are joined with an x, so a 1920 by 1080 bitmap shows as 1920x1080.
            String str = ((Bitmap) this.bitmapRef.element).getWidth() + "x" + ((Bitmap) this.bitmapRef.element).getHeight();
            binding.resolutionText.setText(str);
        }
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        return ((BindMediaInfoAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
