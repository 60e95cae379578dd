package app.home;

import L.c0_2;

import android.view.View;

import app.ui.ScreensKt;

import c0.g_2;

import java.util.List;

import x0.L0_2;

public final class ActionLauncher implements Y4.a_2 {
    public final int kind;
    public final String label;
    public final List items;
    public final List secondaryItems;
    public final L0_2 layout;
    public final g_2 config;
    public final c0_2 first;
    public final c0_2 second;

    /**
     * view is accepted but never stored or used.
     */
    public ActionLauncher(String label, View view, List items, List secondaryItems, L0_2 layout,
                            g_2 config, c0_2 first, c0_2 second, int kind) {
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
        // Every kind makes the same onSearchSubmitted call, so kind changes nothing here. The
        // label is always passed last, after the two state holders.
        switch (this.kind) {
            case 0:
                ScreensKt.onSearchSubmitted(this.items, this.secondaryItems, this.layout, this.config, this.first, this.second, this.label);
                return L4.o_2.a;
            default:
                String label = this.label;
                ScreensKt.onSearchSubmitted(this.items, this.secondaryItems, this.layout, this.config, this.first, this.second, label);
                return L4.o_2.a;
        }
    }
}
