/*
 * Wraps a search submission as a no-argument callback: the constructor captures a label, two item
 * lists, a keyboard controller, a focus manager and two state holders, and invoke hands them all
 * to ScreensKt.onSearchSubmitted and returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import android.view.View;

import app.ui.ScreensKt;

import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class ActionLauncher implements Function0 {
    public final int kind;
    public final String label;
    public final List items;
    public final List secondaryItems;
    public final SoftwareKeyboardController layout;
    public final FocusManager config;
    public final MutableState first;
    public final MutableState second;

    public ActionLauncher(String label, View view, List items, List secondaryItems, SoftwareKeyboardController layout,
                            FocusManager config, MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.label = label;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.layout = layout;
        this.config = config;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Every kind, including 0, reaches the same call with the same arguments, so kind does not
        // change the result.
        switch (this.kind) {
            case 0:
                // Arguments go in the order items, secondaryItems, layout, config, first, second,
                // label; the two lists and the two states share raw types, so a swap would still
                // compile.
                ScreensKt.onSearchSubmitted(this.items, this.secondaryItems, this.layout, this.config, this.first, this.second, this.label);
                return Unit.INSTANCE;
            default:
                String label = this.label;
                ScreensKt.onSearchSubmitted(this.items, this.secondaryItems, this.layout, this.config, this.first, this.second, label);
                return Unit.INSTANCE;
        }
    }
}
