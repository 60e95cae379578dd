/*
 * Defers one of two screen actions behind a no-argument callback. The first constructor takes an
 * explicit kind and stores a Context and a third state. The second fixes kind at 3 and reuses the
 * context and extra fields for two lists. invoke calls onLocationConfirmed for kinds 0 to 2 and
 * onSearchSubmitted otherwise, casting the two Object fields to match.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import android.view.View;

import app.ui.ScreensKt;

import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    /**
     * Holds a MutableState for kinds 0 to 2, or the secondary list for the search variant.
     */
    public final Object extra;
    /**
     * Holds a Context for kinds 0 to 2, or the primary item list for the search variant.
     */
    public final Object context;
    public final FocusManager config;
    public final String label;
    public final SoftwareKeyboardController layout;

    public ActionRunner(int kind, MutableState first, MutableState second, MutableState extra,
                        Context context, FocusManager config, String label, SoftwareKeyboardController layout) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.context = context;
        this.config = config;
        this.label = label;
        this.layout = layout;
    }

    // Search variant: context and extra hold the two item lists.
    public ActionRunner(MutableState first, MutableState second, View view, FocusManager config, String label,
                        List items, List secondaryItems, SoftwareKeyboardController layout) {
        // Kind 3 lands in the default branch of invoke, the only branch that reads these fields as
        // lists.
        this.kind = 3;
        this.label = label;
        this.context = items;
        this.extra = secondaryItems;
        this.layout = layout;
        this.config = config;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                // Kinds 0 to 2 cast context to Context and extra to MutableState. The first constructor
                // must therefore get a kind of 0 to 2, because any other kind sends its Context to
                // the List cast.
                ScreensKt.onLocationConfirmed(layout, config, label, (Context) context, first, second, (MutableState) extra);
                return Unit.INSTANCE;
            default:
                ScreensKt.onSearchSubmitted(
                        (List) context, (List) extra, layout, config, first, second, label
                );
                return Unit.INSTANCE;
        }
    }
}
