/*
 * Coroutine body that applies a freshly built language list to a TranslateViewModel3 and then
 * updates its loading, progress and source-name state. invoke builds a new instance through
 * create, which copies the view model, the shared list reference and startTime with the given
 * continuation, and then runs invokeSuspend directly. The body has no suspension point, so it
 * finishes in one step and returns Unit.
 */
package app.translate;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateViewModel3 viewModel;
    public final ObjectRef items;
    public final long startTime;

    public TransUpdateCoroutine(TranslateViewModel3 translateViewModel3, ObjectRef objectRef, long j, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = translateViewModel3;
        this.items = objectRef;
        this.startTime = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new TransUpdateCoroutine(viewModel, items, startTime, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TransUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, this rethrows it before any state is touched.
        ResultUtils.throwOnFailure(obj);
        TranslateViewModel3 translateViewModel3 = this.viewModel;
        DiffList languageList = translateViewModel3.getLanguageList();
        int listMode = DiffList.DEFAULT_VERSION;
        // items.element must be an ArrayList, because it is passed on as a List and then cast to
        // read its size.
        languageList.setItems((List) this.items.element, false);
        // More than three items clears loading, while three or fewer, including an empty list,
        // posts true; for example, 4 items posts false and 3 posts true.
        if (((ArrayList) this.items.element).size() > 3) {
            translateViewModel3.getLoading().postValue(Boolean.FALSE);
        } else {
            translateViewModel3.getLoading().postValue(Boolean.TRUE);
        }
        translateViewModel3.getProgress().postValue(new Integer(1));
        Object value = translateViewModel3.getSourceSelected().getValue();
        if (((Boolean) value).booleanValue()) {
            translateViewModel3.getSourceName().setValue(translateViewModel3.getSourceLang());
        } else {
            translateViewModel3.getSourceName().setValue(translateViewModel3.getTargetLang());
        }
        System.currentTimeMillis();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
