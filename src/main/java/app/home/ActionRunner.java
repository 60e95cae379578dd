package app.home;

import L.c0_2;

import android.content.Context;

import android.view.View;

import app.ui.ScreensKt;

import c0.g_2;

import java.util.List;

import x0.L0_2;

public final class ActionRunner implements Y4.a_2 {
    public final int kind;
    public final c0_2 first;
    public final c0_2 second;
    public final Object extra;
    public final Object context;
    public final g_2 config;
    public final String label;
    public final L0_2 layout;

    /**
     * extra and context are typed Object so the search constructor can store its two lists in
     * them.
     */
    public ActionRunner(int kind, c0_2 first, c0_2 second, c0_2 extra,
                        Context context, g_2 config, String label, L0_2 layout) {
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
    public ActionRunner(c0_2 first, c0_2 second, View view, g_2 config, String label,
                        List items, List secondaryItems, L0_2 layout) {
        // Kind 3 sends every call to the search branch, which casts context and extra back to
        // List.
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
                // Kinds 0 to 2 cast context to Context and extra to c0_2. The first constructor
                // must therefore get a kind of 0 to 2, because any other kind sends its Context to
                // the List cast.
                ScreensKt.onLocationConfirmed(layout, config, label, (Context) context, first, second, (c0_2) extra);
                return L4.o_2.a;
            default:
                ScreensKt.onSearchSubmitted(
                        (List) context, (List) extra, layout, config, first, second, label
                );
                return L4.o_2.a;
        }
    }
}
