package app.home;

import androidx.compose.runtime.Composer;

import app.ui.ScreensKt;

import java.util.List;

/**
 * Holds every argument of ScreensKt.HomeScreen so the call can be repeated later with a new
 * composer.
 */
public final class ComposeListCall implements Y4.e {
    public final List leadingItems;
    public final List trailingItems;
    public final List headerItems;
    public final List footerItems;
    public final Y4.c_2 onLeadingClick;
    public final Y4.c_2 onTrailingClick;
    public final Y4.c_2 onHeaderClick;
    public final Y4.c_2 onFooterClick;
    public final Y4.a_2 content;
    public final int flags;

    /**
     * Parameter order must match the order in which HomeScreen receives the four lists and four
     * click handlers.
     */
    public ComposeListCall(List leadingItems, List trailingItems, List headerItems, List footerItems,
                             Y4.c_2 onLeadingClick, Y4.c_2 onTrailingClick,
                             Y4.c_2 onHeaderClick, Y4.c_2 onFooterClick,
                             Y4.a_2 content, int flags) {
        this.leadingItems = leadingItems;
        this.trailingItems = trailingItems;
        this.headerItems = headerItems;
        this.footerItems = footerItems;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.onHeaderClick = onHeaderClick;
        this.onFooterClick = onFooterClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // Sets the lowest bit of flags before passing it through L.d_2.Z. The integer argument of
        // invoke is ignored. A composer that is not a Composer throws ClassCastException at the cast
        // below.
        int flagsWithFix = L.d_2.Z(this.flags | 1);
        ScreensKt.HomeScreen(
                this.leadingItems,
                this.trailingItems,
                this.headerItems,
                this.footerItems,
                this.onLeadingClick,
                this.onTrailingClick,
                this.onHeaderClick,
                this.onFooterClick,
                this.content,
                (Composer)composer,
                flagsWithFix
        );
        return L4.o_2.a;
    }
}
