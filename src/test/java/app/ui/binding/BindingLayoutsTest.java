/*
 * Inflates app layouts and checks that each binds through its binding class. One test pairs a
 * fixed list of layouts with a binding constructor or bind method and checks that root and pending
 * bindings are handled. Another walks every layout id the generated mapper knows and collects
 * every failure, so a single run reports all broken layouts. A third checks that the confirm
 * dialog binding's fields are the views found by id in its layout.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.tools.web.hi.browser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's layouts are written as their binding classes read them. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Ends the app process after each test so the next starts with a fresh application.
     */
    @org.junit.After
    public void endProcess() {
        com.tools.web.hi.browser.AppProcess.end();
    }

    /**
     * Layouts using Material widgets need a Material theme on the inflating context; a new
     * inflater is built on each call.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    }

    @Test
    public void eachLayoutBindsThroughItsBindingClass() {
        // A LinkedHashMap keeps the insertion order, so the layouts are checked in the order
        // listed.
        Map<Integer, Function<View, ViewDataBinding>> layouts = new LinkedHashMap<>();
        layouts.put(R.layout.dialog_common, ConfirmDialogBinding::new);
        layouts.put(R.layout.dialog_common_single, DialogActionBinding::new);
        layouts.put(R.layout.dialog_detect_link, ShapeImageBinding2::new);
        layouts.put(R.layout.dialog_detect_loading, AnimatedTextBinding::new);
        layouts.put(R.layout.dialog_download_licence, TextCardBinding::new);
        layouts.put(R.layout.fragment_tab_player, TabsBinding::new);
        layouts.put(R.layout.item_ai_chat_loading, ChatLabelBinding::new);
        layouts.put(R.layout.activity_remove, OptionsDialogBinding::new);
        layouts.put(R.layout.item_history_head, TitleTextBinding::new);
        layouts.put(R.layout.layout_movie_guide, OverlayGuideBinding::new);
        layouts.put(R.layout.activity_focus_guide, ActivityFocusGuideBinding::new);
        // This binding is made through its static bind method rather than a constructor.
        layouts.put(R.layout.focus_view, FocusViewBinding::bind);
        for (Map.Entry<Integer, Function<View, ViewDataBinding>> layout : layouts.entrySet()) {
            View root = inflater().inflate(layout.getKey(), null, false);
            ViewDataBinding binding = layout.getValue().apply(root);
            // The binding's root must be the very view that was inflated, not a copy or a child.
            assertSame(root, binding.getRoot());
            binding.executePendingBindings();
            // After executing pending bindings, none may remain.
            assertFalse(binding.hasPendingBindings());
        }
    }

    /**
     * Every layout the mapper knows inflates into its binding: a layout written in the shape of another
     * variant of a binding class that serves several layouts fails with its cast or a missing view.
     */
    @Test
    public void everyLayoutOfTheMapperBinds() {
        // The mapper's layoutCodes keys are the layout resource ids it can bind.
        android.util.SparseIntArray codes = com.tools.web.hi.browser.DataBinderMapperImpl.layoutCodes;
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            int layout = codes.keyAt(i);
            try {
                // Inflated against a parent so layout params resolve, but not attached; a null
                // result means the mapper produced no binding for that layout.
                if (androidx.databinding.DataBindingUtil.inflate(inflater(), layout, new android.widget.FrameLayout(inflater().getContext()), false) == null) {
                    failed.add(inflater().getContext().getResources().getResourceEntryName(layout) + ": no binding");
                }
            } catch (RuntimeException e) {
                // Failures are collected with the layout's resource name instead of stopping at
                // the first.
                failed.add(inflater().getContext().getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        // Comparing with an empty list makes the assertion message list every failed layout.
        assertEquals(Collections.emptyList(), failed);
    }

    @Test
    public void confirmDialogHoldsTheViewsOfItsLayout() {
        View root = inflater().inflate(R.layout.dialog_common, null, false);
        ConfirmDialogBinding binding = new ConfirmDialogBinding(root);
        // Each binding field is the same view object the layout holds under that id.
        assertSame(root.findViewById(R.id.v7f0a0a16), binding.titleView);
        assertSame(root.findViewById(R.id.v7f0a0985), binding.messageView);
        assertSame(root.findViewById(R.id.v7f0a029a), binding.btnCancel);
        assertSame(root.findViewById(R.id.v7f0a029f), binding.btnConfirm);
    }
}
