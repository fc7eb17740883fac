/*
 * Keeps a form screen's views in step with a translation view model. The constructor pulls each
 * view out of a slot array and starts a full rebind. H and O turn observable changes and a new
 * view model into bits in dirtyFlags, and w takes and clears those bits, re-reads only the
 * observables whose bits are set, and pushes text, visibility, enabled state, checked state and
 * click handlers into the views. Every read and write of dirtyFlags happens under the instance
 * lock. Inside w, bits above 0x800 live only in a local copy and record which way a step, busy or
 * translation test went, so later input-text reads happen only when some view needs them.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.base.BindingState;
import callback.BannerCallback;
import focus.ViewStateAdapter;
import app.translate.TransViewModelFields;
import app.translate.TranslateViewModel2;

/**
 * A null view model is allowed: every getter call in w is guarded, and the values it would give
 * fall back to null or false.
 */
public final class FormScreenBinding extends MainSheetBinding {

    /**
     * Maps view ids to slot numbers in the array the public constructor gets back. The entries
     * hand out slots 34 through 50; the constructor reads slots 34 to 50 as well as the lower
     * slots.
     */
    public static final SparseIntArray viewIndexes;

    static {
        // Filled once when the class loads and shared by every instance; nothing here writes to it
        // later.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362573, 34);
        viewIndexes.put(2131362578, 35);
        viewIndexes.put(2131363152, 36);
        viewIndexes.put(2131364374, 37);
        viewIndexes.put(2131362584, 38);
        viewIndexes.put(2131362581, 39);
        viewIndexes.put(2131364455, 40);
        viewIndexes.put(2131362582, 41);
        viewIndexes.put(2131363389, 42);
        viewIndexes.put(2131363818, 43);
        viewIndexes.put(2131363146, 44);
        viewIndexes.put(2131364192, 45);
        viewIndexes.put(2131363347, 46);
        viewIndexes.put(2131364388, 47);
        viewIndexes.put(2131364297, 48);
        viewIndexes.put(2131364426, 49);
        viewIndexes.put(2131362833, 50);
    }
    // Bits 0-9: observed fields, 0x400: view model, 0x800: full rebind.
    public long dirtyFlags = -1L;
    /**
     * Kept as a field, unlike most views, because w binds its visibility directly. The same holds
     * for toggleSwitch and containerFrame.
     */
    public final LinearLayout footerLayout;
    /**
     * Built in the constructor with this binding and 19. w attaches it to the input as the last
     * argument of setTextWatcher, and does so only on a full rebind.
     */
    public final BannerCallback invalidateCallback;
    public final FrameLayout containerFrame;
    public final SwitchCompat toggleSwitch;

    /**
     * Passes the view, 51 and viewIndexes to G and hands the resulting array to the private
     * constructor, whose casts rely on each slot holding the view type it expects.
     */
    public FormScreenBinding(View view) {
        this(view, G0.u_2.G(view, 51, null, viewIndexes));
    }

    /**
     * Each cast throws ClassCastException if a slot holds a different widget type. A null slot
     * passes the cast but fails at the setTag calls below for any field that gets one.
     */
    private FormScreenBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[23], (ConstraintLayout) bindings[15], (View) bindings[14], (FrameLayout) bindings[50], (FrameLayout) bindings[28], (AppCompatImageView) bindings[36], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[9], (LinearLayout) bindings[32], (LinearLayout) bindings[16], (LinearLayout) bindings[0], (ScrollView) bindings[6], (TextView) bindings[8], (TextView) bindings[13],
                (EditText) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[12], (TextView) bindings[33], (TextView) bindings[18],
                (TextView) bindings[27], (View) bindings[49], (View) bindings[31], (FrameLayout) bindings[4],
                (FrameLayout) bindings[1], (FrameLayout) bindings[30], (View) bindings[40]);
        LinearLayout linearF = (LinearLayout) bindings[23];
        ConstraintLayout cardOne = (ConstraintLayout) bindings[34];
        ConstraintLayout cardTwo = (ConstraintLayout) bindings[35];
        ConstraintLayout cardThree = (ConstraintLayout) bindings[15];
        ConstraintLayout cardFour = (ConstraintLayout) bindings[39];
        ConstraintLayout cardFive = (ConstraintLayout) bindings[41];
        ConstraintLayout cardSix = (ConstraintLayout) bindings[38];
        View divider = (View) bindings[14];
        FrameLayout frameStart = (FrameLayout) bindings[50];
        FrameLayout frameEnd = (FrameLayout) bindings[28];
        AppCompatImageView imageView2 = (AppCompatImageView) bindings[44];
        AppCompatImageView imageView3 = (AppCompatImageView) bindings[36];
        AppCompatImageView imageView4 = (AppCompatImageView) bindings[26];
        AppCompatImageView imageView5 = (AppCompatImageView) bindings[10];
        AppCompatImageView imageView6 = (AppCompatImageView) bindings[22];
        AppCompatImageView imageView7 = (AppCompatImageView) bindings[20];
        AppCompatImageView imageView8 = (AppCompatImageView) bindings[21];
        AppCompatImageView imageView9 = (AppCompatImageView) bindings[19];
        AppCompatImageView imageView10 = (AppCompatImageView) bindings[25];
        AppCompatImageView imageView11 = (AppCompatImageView) bindings[3];
        AppCompatImageView imageView12 = (AppCompatImageView) bindings[11];
        AppCompatImageView imageView13 = (AppCompatImageView) bindings[9];
        LinearLayout linearA = (LinearLayout) bindings[46];
        LinearLayout linearB = (LinearLayout) bindings[32];
        LinearLayout linearC = (LinearLayout) bindings[42];
        LinearLayout linearD = (LinearLayout) bindings[16];
        LinearLayout linearE = (LinearLayout) bindings[0];
        LottieAnimationView animationView = (LottieAnimationView) bindings[43];
        ScrollView scrollView = (ScrollView) bindings[6];
        TextView textLabel = (TextView) bindings[45];
        TextView textOne = (TextView) bindings[8];
        TextView textTwo = (TextView) bindings[13];
        EditText editText = (EditText) bindings[7];
        AppCompatTextView textAppCompat1 = (AppCompatTextView) bindings[5];
        AppCompatTextView textAppCompat2 = (AppCompatTextView) bindings[2];
        TextView textThree = (TextView) bindings[48];
        AppCompatTextView textAppCompat3 = (AppCompatTextView) bindings[12];
        TextView textFour = (TextView) bindings[33];
        TextView textFive = (TextView) bindings[18];
        AppCompatTextView textAppCompat4 = (AppCompatTextView) bindings[37];
        TextView textSix = (TextView) bindings[47];
        // Created before the setTag block and before E, so the callback exists by the time w's
        // full-rebind branch first hands it to the input.
        invalidateCallback = new BannerCallback(this, 19);
        this.footerLayout = (LinearLayout) bindings[17];
        this.footerLayout.setTag(null);
        this.toggleSwitch = (SwitchCompat) bindings[24];
        this.toggleSwitch.setTag(null);
        this.containerFrame = (FrameLayout) bindings[29];
        this.containerFrame.setTag(null);
        // Clears the tag of each bound view from the super call, in the same way as the three
        // fields just above.
        this.root.setTag(null);
        this.content.setTag(null);
        this.divider.setTag(null);
        this.frameBottom.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.icon6.setTag(null);
        this.icon7.setTag(null);
        this.icon8.setTag(null);
        this.icon9.setTag(null);
        this.icon10.setTag(null);
        this.icon11.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.scroll.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.input.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.separator2.setTag(null);
        this.frame1.setTag(null);
        this.frame2.setTag(null);
        this.frame3.setTag(null);
        // E comes after every field is assigned. It replaces the initial -1 in dirtyFlags with
        // 0x800, so the first pass of w takes the full-rebind path.
        N(view);
        E();
    }

    /**
     * Reports pending work while any bit, observed field, view model or full rebind, is still set.
     * w clears the bits under the same lock.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    /**
     * Overwrites rather than ORs the flags. Any pending single-field bits are dropped, because
     * 0x800 makes every mask test in w pass on its own.
     */
    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        J();
    }

    /**
     * The index numbers match the first argument of the Q calls in w. For example, case 3 sets
     * 0x8, the bit tested with 0xc08 before reading the target language and setting label1. Only
     * mutationId 0 marks anything dirty; any other id, or an index outside 0 to 9, returns false
     * and leaves the flags alone.
     */
    @Override
    public final boolean H(int localIndex, int mutationId, Object object) {
        switch (localIndex) {
            case 0: {
                app.widget.ObservableValue output = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                app.widget.ObservableValue location = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                app.widget.ObservableValue text = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                app.widget.ObservableValue text = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                app.widget.ObservableValue text = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                app.widget.ObservableValue flag = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                app.widget.ObservableValue value = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                app.widget.ObservableValue flag = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                app.widget.ObservableValue flag = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                app.widget.ObservableValue text = (app.widget.ObservableValue) object;
                if (mutationId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Only variableId 1 is accepted. It stores the view model, sets 0x400 so every per-field mask
     * in w (each includes 0x400) passes on the next pass, and then calls q and J. Any other id
     * returns false without touching state.
     */
    @Override
    public final boolean O(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (TranslateViewModel2) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            q();
            J();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Rebuilds the views from the view model. The cost is kept down by testing each observable's
     * dirty bit together with 0xc00, so a full rebind or a new view model re-reads everything
     * while a single field change re-reads only what depends on it.
     */
    @Override
    public final void w() {
        long flags;
        // Snapshots and zeroes dirtyFlags under the lock. A change that arrives while the views
        // are being set marks fresh bits for a later pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TranslateViewModel2 model = viewModel;
        boolean isStepOne;
        SpannedString translatedText;
        BindingState errorLive;
        BindingState loadingLive;
        boolean autoTranslate;
        BindingState textLive;
        BindingState modeLive;
        boolean notStepOne;
        app.widget.ObservableValue flowStepRef;
        boolean atLeastStepOne;
        BindingState resultLive;
        String sourceLang;
        BindingState dirtyLive;
        BindingState countLive;
        BindingState progressLive;
        int hasTranslation;
        BindingState sizeLive;
        BindingState sourceLive;
        String targetLang;
        SpannableString charCount;
        boolean busy;
        BindingState hintLive;
        String romanizedText;
        boolean busyValue;
        BindingState enabledLive;
        BindingState colorLive;
        BindingState targetLive;
        Integer flowStep;
        boolean offline;
        BindingState selectionLive;
        BindingState visibleLive;
        boolean isStepTwo;
        boolean isStepZero;
        app.widget.ObservableValue inputTextRef;
        String inputText;
        BindingState labelLive;
        // 0xfff covers all twelve real dirty bits. With none set, every derived value takes the
        // neutral defaults in the else branch below.
        if ((0xfffL & flags) != 0L) {
            if ((flags & 0xc01L) != 0L) {
                app.widget.ObservableValue romanizedRef;
                if (model != null) {
                    romanizedRef = model.getRomanizedText();
                } else {
                    romanizedRef = null;
                }
                // Q is called with index 0 even when the reference is null, on the same path as a
                // present reference. Each Q index matches a case in H.
                Q(0, romanizedRef);
                if (romanizedRef != null) {
                    romanizedText = (String) romanizedRef.d();
                } else {
                    romanizedText = null;
                }
            } else {
                romanizedText = null;
            }
            // 0xc32 joins the step (0x2), input text (0x10) and busy (0x20) bits. Step and busy
            // are read together because most visibility rules below combine them.
            if ((flags & 0xc32L) != 0L) {
                app.widget.ObservableValue busyRef;
                if (model != null) {
                    flowStepRef = model.getFlowStep();
                    busyRef = model.getBusy();
                } else {
                    busyRef = null;
                    flowStepRef = null;
                }
                Q(1, flowStepRef);
                Q(5, busyRef);
                if (flowStepRef != null) {
                    flowStep = (Integer) flowStepRef.d();
                } else {
                    flowStep = null;
                }
                Boolean busyBoxed = busyRef != null ? (Boolean) busyRef.d() : null;
                int stepValue = G0.u_2.K(flowStep);
                busyValue = G0.u_2.L(busyBoxed);
                // 0xc12 gates the input-row rules. The 0x8000 tag set when the step is not 1 later
                // triggers a read of the input text to see whether it is empty.
                long stepMask = flags & 0xc12L;
                if (stepMask != 0L) {
                    notStepOne = stepValue != 1;
                    if (stepMask != 0L) {
                        if (notStepOne) {
                            flags |= 0x8000L;
                        } else {
                            flags |= 0x4000L;
                        }
                    }
                } else {
                    notStepOne = false;
                }
                // Each of the following tests records its result as a pair of local bits. For
                // example, a step of 2 sets 0x8000000 and 0x800000000, while any other step sets
                // 0x4000000 and 0x400000000. Later blocks test these bits instead of the booleans.
                isStepTwo = stepValue == 2;
                isStepZero = stepValue == 0;
                busy = busyValue;
                if ((flags & 0xc32L) != 0L) {
                    if (isStepTwo) {
                        flags |= 0x8000000L;
                    } else {
                        flags |= 0x4000000L;
                    }
                }
                if ((flags & 0xc12L) != 0L) {
                    if (isStepTwo) {
                        flags |= 0x800000000L;
                    } else {
                        flags |= 0x400000000L;
                    }
                }
                // The step-zero pair 0x80000/0x40000 is only recorded when the step is not 2,
                // because emptyAtStart below is only needed on that branch.
                if ((flags & 0x400000000L) != 0L) {
                    if (isStepZero) {
                        flags |= 0x80000L;
                    } else {
                        flags |= 0x40000L;
                    }
                }
                if ((flags & 0xc32L) != 0L) {
                    if (isStepZero) {
                        flags |= 0x2000000L;
                    } else {
                        flags |= 0x1000000L;
                    }
                }
                // The mask includes 0x4000000 (step not 2), so the busy tag 0x200000 or 0x100000
                // is also set on that branch when the second block needs it.
                if ((flags & 0x4000c32L) != 0L) {
                    if (busy) {
                        flags |= 0x200000L;
                    } else {
                        flags |= 0x100000L;
                    }
                }
                // True for steps 1 and 2 and any higher value. It controls the content and divider
                // visibility further down.
                atLeastStepOne = (flags & 0xc02L) != 0L && stepValue >= 1;
                long stepOneMask = flags & 0xc22L;
                if (stepOneMask != 0L) {
                    isStepOne = stepValue == 1;
                    if (stepOneMask != 0L) {
                        flags |= isStepOne ? 0x20000L : 0x10000L;
                    }
                } else {
                    isStepOne = false;
                }
            } else {
                busyValue = false;
                flowStep = null;
                flowStepRef = null;
                isStepOne = false;
                isStepTwo = false;
                notStepOne = false;
                isStepZero = false;
                busy = false;
                atLeastStepOne = false;
            }

            if ((flags & 0xc04L) != 0L) {
                app.widget.ObservableValue sourceRef;
                if (model != null) {
                    sourceRef = model.getSourceLangLive();
                } else {
                    sourceRef = null;
                }
                Q(2, sourceRef);
                if (sourceRef != null) {
                    sourceLang = (String) sourceRef.d();
                } else {
                    sourceLang = null;
                }
            } else {
                sourceLang = null;
            }

            // The labeled block lets the non-null path break out with all seventeen click handlers
            // assigned. Any other path, no 0xc00 bit or a null speech helper, falls through to the
            // nulling below.
            actionFields: {
                if ((flags & 0xc00L) != 0L) {
                    TransViewModelFields bucketRef;
                    if (model != null) {
                        bucketRef = model.getSpeechHelper();
                    } else {
                        bucketRef = null;
                    }
                    if (bucketRef != null) {
                        countLive = bucketRef.countLive;
                        selectionLive = bucketRef.selectionLive;
                        modeLive = bucketRef.modeLive;
                        targetLive = bucketRef.targetLive;
                        sizeLive = bucketRef.sizeLive;
                        sourceLive = bucketRef.sourceLive;
                        visibleLive = bucketRef.visibleLive;
                        hintLive = bucketRef.hintLive;
                        labelLive = bucketRef.labelLive;
                        errorLive = bucketRef.errorLive;
                        progressLive = bucketRef.progressLive;
                        enabledLive = bucketRef.enabledLive;
                        resultLive = bucketRef.resultLive;
                        dirtyLive = bucketRef.dirtyLive;
                        loadingLive = bucketRef.loadingLive;
                        colorLive = bucketRef.colorLive;
                        textLive = bucketRef.textLive;
                        break actionFields;
                    }
                }
                colorLive = null;
                targetLive = null;
                textLive = null;
                countLive = null;
                selectionLive = null;
                modeLive = null;
                sizeLive = null;
                sourceLive = null;
                visibleLive = null;
                hintLive = null;
                labelLive = null;
                errorLive = null;
                progressLive = null;
                enabledLive = null;
                resultLive = null;
                dirtyLive = null;
                loadingLive = null;
            }

            // A change to the target language alone (bit 0x8) re-reads just that observable and
            // rebinds only label1 further down.
            if ((flags & 0xc08L) != 0L) {
                app.widget.ObservableValue targetRef;
                if (model != null) {
                    targetRef = model.getTargetLangLive();
                } else {
                    targetRef = null;
                }
                Q(3, targetRef);
                if (targetRef != null) {
                    targetLang = (String) targetRef.d();
                } else {
                    targetLang = null;
                }
            } else {
                targetLang = null;
            }

            // The reference is kept in inputTextRef so the later input-text reads can reuse it
            // when the view model is null.
            if ((flags & 0xc10L) != 0L) {
                if (model != null) {
                    inputTextRef = model.getInputText();
                } else {
                    inputTextRef = null;
                }
                Q(4, inputTextRef);
                if (inputTextRef != null) {
                    inputText = (String) inputTextRef.d();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
                inputTextRef = null;
            }

            if ((flags & 0xc40L) != 0L) {
                app.widget.ObservableValue spannableRef;
                if (model != null) {
                    spannableRef = model.getCharCountText();
                } else {
                    spannableRef = null;
                }
                Q(6, spannableRef);
                if (spannableRef != null) {
                    charCount = (SpannableString) spannableRef.d();
                } else {
                    charCount = null;
                }
            } else {
                charCount = null;
            }

            if ((flags & 0xc80L) != 0L) {
                app.widget.ObservableValue autoTranslateRef;
                if (model != null) {
                    autoTranslateRef = model.getAutoTranslate();
                } else {
                    autoTranslateRef = null;
                }
                Q(7, autoTranslateRef);
                autoTranslate = G0.u_2.L(autoTranslateRef != null ? (Boolean) autoTranslateRef.d() : null);
            } else {
                autoTranslate = false;
            }

            if ((flags & 0xd00L) != 0L) {
                app.widget.ObservableValue offlineRef;
                if (model != null) {
                    offlineRef = model.getNetworkAvailable();
                } else {
                    offlineRef = null;
                }
                Q(8, offlineRef);
                // The network-available value is negated, so row1 is shown only when the value
                // reads false. For example, a value of true gives offline false and row1 is
                // hidden.
                offline = !G0.u_2.L(offlineRef != null ? (Boolean) offlineRef.d() : null);
            } else {
                offline = false;
            }

            // 0xe02 joins the step bit with the translated-text bit, because the title's
            // visibility depends on both. A text of length 4 gives hasTranslation 1 and sets the
            // 0x20000000 tag; null or empty text gives 0 and sets 0x10000000.
            long translationMask = flags & 0xe02L;
            if (translationMask != 0L) {
                app.widget.ObservableValue translationRef;
                if (model != null) {
                    translationRef = model.getTranslatedText();
                } else {
                    translationRef = null;
                }
                Q(9, translationRef);
                if (translationRef != null) {
                    translatedText = (SpannedString) translationRef.d();
                } else {
                    translatedText = null;
                }
                if ((translatedText != null ? translatedText.length() : 0) > 0) {
                    hasTranslation = 1;
                } else {
                    hasTranslation = 0;
                }
                if (translationMask != 0L) {
                    if (hasTranslation != 0) {
                        flags |= 0x20000000L;
                    } else {
                        flags |= 0x10000000L;
                    }
                }
            } else {
                translatedText = null;
                hasTranslation = 0;
            }
        } else {
            visibleLive = null;
            errorLive = null;
            sizeLive = null;
            notStepOne = false;
            hasTranslation = 0;
            dirtyLive = null;
            enabledLive = null;
            busyValue = false;
            resultLive = null;
            isStepOne = false;
            atLeastStepOne = false;
            selectionLive = null;
            flowStepRef = null;
            isStepTwo = false;
            flowStep = null;
            romanizedText = null;
            sourceLang = null;
            targetLang = null;
            charCount = null;
            autoTranslate = false;
            offline = false;
            countLive = null;
            modeLive = null;
            sourceLive = null;
            colorLive = null;
            labelLive = null;
            progressLive = null;
            textLive = null;
            targetLive = null;
            isStepZero = false;
            busy = false;
            inputText = null;
            inputTextRef = null;
            hintLive = null;
            loadingLive = null;
            translatedText = null;
        }

        // Equivalent to isStepOne || busy when the mask passes, and false otherwise. It controls
        // separator2.
        boolean stepOneOrBusy = (flags & 0xc22L) != 0L ? isStepOne ? true : busy : false;
        boolean hasInput;
        int inputLength;
        // Catches cases the first block skipped. For example, if only the translation changed
        // (dirty 0x200), the step block did not run. The 0x20000000 tag then makes the code
        // re-read the step here, so a step of 2 with non-empty text still yields showTranslation
        // true.
        if ((flags & 0x20208000L) != 0L) {
            if ((flags & 0x20200000L) != 0L) {
                // With a null view model, the code falls back to the reference from the first
                // block, which is also null in that case, so stepValue comes from the flowStep
                // left there.
                app.widget.ObservableValue stepRef = model != null ? model.getFlowStep() : flowStepRef;
                Q(1, stepRef);
                int stepValue = G0.u_2.K(stepRef != null ? (Integer) stepRef.d() : flowStep);
                if ((flags & 0x20000000L) != 0L) {
                    isStepTwo = stepValue == 2;
                    if ((flags & 0xc32L) != 0L) {
                        if (isStepTwo) {
                            flags |= 0x8000000L;
                        } else {
                            flags |= 0x4000000L;
                        }
                    }
                    if ((flags & 0xc12L) != 0L) {
                        if (isStepTwo) {
                            flags |= 0x800000000L;
                        } else {
                            flags |= 0x400000000L;
                        }
                    }
                }

                if ((flags & 0x200000L) != 0L) {
                    isStepZero = stepValue == 0;
                    if ((flags & 0x400000000L) != 0L) {
                        if (isStepZero) {
                            flags |= 0x80000L;
                        } else {
                            flags |= 0x40000L;
                        }
                    }
                    if ((flags & 0xc32L) != 0L) {
                        if (isStepZero) {
                            flags |= 0x2000000L;
                        } else {
                            flags |= 0x1000000L;
                        }
                    }
                }
            }

            // Reads the input text only when the step is not 1, since showInputRows ignores the
            // input on step 1.
            if ((flags & 0x8000L) != 0L) {
                if (model != null) {
                    inputTextRef = model.getInputText();
                }
                Q(4, inputTextRef);
                if (inputTextRef != null) {
                    inputText = (String) inputTextRef.d();
                }
                if (inputText != null) {
                    inputLength = inputText.length();
                } else {
                    inputLength = 0;
                }
                hasInput = inputLength > 0;
            } else {
                inputLength = 0;
                hasInput = false;
            }
        } else {
            inputLength = 0;
            hasInput = false;
        }

        // Step 0 with input "hi" gives notStepOne true and hasInput true (length 2), so icon3,
        // icon4, icon10 and icon11 are shown. On step 1 they are all hidden.
        boolean showInputRows = (flags & 0xc12L) != 0L ? notStepOne ? hasInput : false : false;

        boolean busyAtStart;
        // busyAtStart means busy on step 0. Its pair 0x200000000/0x100000000 and, off step 2,
        // 0x80000000/0x40000000 decide whether the input text must be re-read below.
        if ((flags & 0xc32L) != 0L) {
            if (busy) {
                busyAtStart = isStepZero;
            } else {
                busyAtStart = false;
            }
            if ((flags & 0x4000000L) != 0L) {
                flags |= busyAtStart ? 0x80000000L : 0x40000000L;
            }
            if ((flags & 0xc32L) != 0L) {
                if (busyAtStart) {
                    flags |= 0x200000000L;
                } else {
                    flags |= 0x100000000L;
                }
            }
        } else {
            busyAtStart = false;
        }

        boolean showTranslation;
        // The title is shown only when the translated text is non-empty and the step is 2.
        if ((flags & 0xe02L) != 0L && hasTranslation != 0) {
            showTranslation = isStepTwo;
        } else {
            showTranslation = false;
        }

        boolean alwaysTrue;
        boolean idle;
        // idle starts as "not busy" only when step 0 was recorded. It is cleared again below for
        // any other step.
        if ((flags & 0x2000000L) != 0L) {
            alwaysTrue = true;
            idle = !busyValue;
        } else {
            alwaysTrue = true;
            idle = false;
        }

        boolean inputEmpty;
        // Example: step 0, busy, input "". busyAtStart sets 0x200000000 and 0x80000000, so this
        // block reads length 0, giving hasInput false and inputEmpty true. That makes icon2 (via
        // emptyAtStart) and icon8 (via busyWithoutInput) visible and leaves text3 hidden.
        if ((flags & 0x280080000L) != 0L) {
            if (model != null) {
                inputTextRef = model.getInputText();
            }
            Q(4, inputTextRef);
            if (inputTextRef != null) {
                inputText = (String) inputTextRef.d();
            }
            if (inputText != null) {
                inputLength = inputText.length();
            }
            if ((flags & 0x200000000L) != 0L) {
                hasInput = inputLength > 0;
            }
            if ((flags & 0x80080000L) != 0L) {
                inputEmpty = inputLength == 0;
            } else {
                inputEmpty = false;
            }
        } else {
            inputEmpty = false;
        }

        boolean emptyAtStart;
        // True only off step 2, on step 0, with empty input. Together with step 2 it decides
        // icon2's visibility.
        if ((flags & 0x400000000L) != 0L && isStepZero) {
            emptyAtStart = inputEmpty;
        } else {
            emptyAtStart = false;
        }

        long busyMask = flags & 0xc32L;
        boolean busyWithInput;
        if (busyMask != 0L) {
            // Forces idle to false on any step but 0. The pair 0x802000/0x401000 then gates one
            // more input read for the idle case.
            if (!isStepZero) {
                idle = false;
            }
            busyWithInput = busyAtStart ? hasInput : false;
            if (busyMask != 0L) {
                if (idle) {
                    flags |= 0x802000L;
                } else {
                    flags |= 0x401000L;
                }
            }
        } else {
            busyWithInput = false;
            idle = false;
        }

        // Parsed as (not step 2 && busyAtStart) ? inputEmpty : false.
        boolean busyWithoutInput = (flags & 0x4000000L) != 0L && busyAtStart ? inputEmpty : false;
        long visibilityMask = flags & 0xc32L;
        boolean stepTwoOrBusyEmpty;
        if (visibilityMask != 0L) {
            stepTwoOrBusyEmpty = isStepTwo ? true : busyWithoutInput;
        } else {
            stepTwoOrBusyEmpty = false;
        }
        long inputRowsMask = flags & 0xc12L;
        boolean stepTwoOrEmptyStart = inputRowsMask != 0L ? isStepTwo ? true : emptyAtStart : false;

        // Example: step 0, not busy, input "". idle sets 0x802000, the length is 0, and inputEmpty
        // becomes true, so frameBottom is shown and containerFrame is hidden. With input "ab", the
        // reverse holds.
        if ((flags & 0x802000L) != 0L) {
            app.widget.ObservableValue inputRef = model != null ? model.getInputText() : inputTextRef;
            Q(4, inputRef);
            if (inputRef != null) {
                inputText = (String) inputRef.d();
            }
            if (inputText != null) {
                inputLength = inputText.length();
            }
            if ((flags & 0x2000L) != 0L) {
                hasInput = inputLength > 0;
            }
            if ((flags & 0x800000L) != 0L) {
                inputEmpty = inputLength != 0 ? false : alwaysTrue;
            }
        }

        boolean idleEmpty;
        boolean idleWithInput;
        // Both results are false unless idle holds, so frameBottom and containerFrame stay hidden
        // while busy or off step 0.
        if (visibilityMask != 0L) {
            idleEmpty = !idle ? false : inputEmpty;
            idleWithInput = !idle ? false : hasInput;
        } else {
            idleWithInput = false;
            idleEmpty = false;
        }

        // Runs on a step change, a full rebind or a new view model. On step 1, notStepOne is
        // false, so root, scroll and input are disabled and row2 is shown.
        if ((flags & 0xc02L) != 0L) {
            ViewStateAdapter.setEnabledState(root, notStepOne);
            ViewStateAdapter.setVisible(content, atLeastStepOne, null);
            ViewStateAdapter.setVisible(divider, atLeastStepOne, null);
            ViewStateAdapter.setVisible(row2, isStepOne, null);
            ViewStateAdapter.setVisible(footerLayout, isStepTwo, null);
            ViewStateAdapter.setEnabledState(scroll, notStepOne);
            input.setEnabled(notStepOne);
            ViewStateAdapter.setVisible(label3, isStepZero, null);
            ViewStateAdapter.setVisible(frame3, isStepTwo, null);
        }

        // Click handlers come from the speech helper fields. They are rebound only on a full
        // rebind or a new view model, never on a single field change.
        if ((flags & 0xc00L) != 0L) {
            ViewStateAdapter.setDebouncedClick(root, null, resultLive);
            ViewStateAdapter.setDebouncedClick(frameBottom, null, sizeLive);
            ViewStateAdapter.setDebouncedClick(icon2, null, dirtyLive);
            ViewStateAdapter.setDebouncedClick(icon3, null, enabledLive);
            ViewStateAdapter.setDebouncedClick(icon4, null, errorLive);
            ViewStateAdapter.setDebouncedClick(icon5, null, visibleLive);
            ViewStateAdapter.setDebouncedClick(icon6, null, selectionLive);
            ViewStateAdapter.setDebouncedClick(icon7, null, hintLive);
            // icon8 alone passes 1500L as the second argument, where the others pass null. It
            // shares sizeLive with frameBottom, and containerFrame shares labelLive with text3.
            ViewStateAdapter.setDebouncedClick(icon8, 1500L, sizeLive);
            ViewStateAdapter.setDebouncedClick(icon9, null, targetLive);
            ViewStateAdapter.setDebouncedClick(icon10, null, textLive);
            ViewStateAdapter.setDebouncedClick(icon11, null, progressLive);
            ViewStateAdapter.setDebouncedClick(containerFrame, null, labelLive);
            ViewStateAdapter.setDebouncedClick(label3, null, colorLive);
            ViewStateAdapter.setDebouncedClick(text1, null, sourceLive);
            ViewStateAdapter.setDebouncedClick(text3, null, labelLive);
            ViewStateAdapter.setDebouncedClick(frame1, null, modeLive);
            ViewStateAdapter.setDebouncedClick(frame2, null, countLive);
            ViewStateAdapter.setDebouncedClick(frame3, null, loadingLive);
        }

        // visibilityMask is the 0xc32 step, input and busy mask taken earlier, so these four views
        // update whenever any of those inputs changes.
        if (visibilityMask != 0L) {
            ViewStateAdapter.setVisible(frameBottom, idleEmpty, null);
            ViewStateAdapter.setVisible(icon8, stepTwoOrBusyEmpty, null);
            ViewStateAdapter.setVisible(containerFrame, idleWithInput, null);
            ViewStateAdapter.setVisible(text3, busyWithInput, null);
        }

        if (inputRowsMask != 0L) {
            ViewStateAdapter.setVisible(icon2, stepTwoOrEmptyStart, null);
            ViewStateAdapter.setVisible(icon3, showInputRows, null);
            // icon4 passes 4 as the third argument where its siblings pass null, so it is treated
            // differently from them when showInputRows is false.
            ViewStateAdapter.setVisible(icon4, showInputRows, 4);
            ViewStateAdapter.setVisible(icon10, showInputRows, null);
            ViewStateAdapter.setVisible(icon11, showInputRows, null);
        }

        // 0xd00 means a full rebind, a new view model or a network change (0x100).
        if ((0xd00L & flags) != 0L) {
            ViewStateAdapter.setVisible(row1, offline, null);
        }

        if ((0xc80L & flags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(toggleSwitch, autoTranslate);
        }

        // The title text updates on 0xe00, while its visibility uses 0xe02 below, because the
        // visibility also depends on the step.
        if ((0xe00L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, translatedText);
        }

        if ((flags & 0xe02L) != 0L) {
            ViewStateAdapter.setVisible(title, showTranslation, null);
        }

        if ((0xc40L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, charCount);
        }

        if ((0xc10L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(input, inputText);
        }

        // Only the full-rebind bit attaches the watcher. A new view model alone (0x400) does not
        // reattach it.
        if ((0x800L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(input, null, null, null, invalidateCallback);
        }

        // The target language goes to label1 and the source language to label2, each gated by its
        // own dirty bit together with 0xc00.
        if ((flags & 0xc08L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label1, targetLang);
        }

        if ((flags & 0xc04L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label2, sourceLang);
        }

        if ((flags & 0xc01L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(text2, romanizedText);
        }

        // separator2 shows on step 1 or while busy, using stepOneOrBusy computed under the same
        // 0xc22 mask.
        if ((flags & 0xc22L) != 0L) {
            ViewStateAdapter.setVisible(separator2, stepOneOrBusy, null);
        }
    }
}
