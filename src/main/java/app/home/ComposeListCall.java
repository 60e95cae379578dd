/*
 * Captures every argument of a HomeScreen call so it can be replayed later as a two-argument
 * callback that supplies the Composer. Four lists are paired with four single-argument click
 * callbacks, plus a no-argument content callback and an integer of flags. invoke passes them on in
 * the constructor's order, with adjusted flags.
 */
package app.home;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.ScreensKt;

import java.util.List;

public final class ComposeListCall implements Function2 {
    public final List leadingItems;
    public final List trailingItems;
    public final List headerItems;
    public final List footerItems;
    public final Function1 onLeadingClick;
    public final Function1 onTrailingClick;
    public final Function1 onHeaderClick;
    public final Function1 onFooterClick;
    public final Function0 content;
    /**
     * Only this value is adjusted in invoke; the other fields pass through untouched.
     */
    public final int flags;

    /**
     * Parameters are stored as given, with no null checks or copies made here. Their order must
     * match HomeScreen's, since the four lists and the four callbacks share raw types and a swap
     * would still compile.
     */
    public ComposeListCall(List leadingItems, List trailingItems, List headerItems, List footerItems,
                             Function1 onLeadingClick, Function1 onTrailingClick,
                             Function1 onHeaderClick, Function1 onFooterClick,
                             Function0 content, int flags) {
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
        // Sets the lowest bit of flags before passing it through updateChangedFlags. The integer argument of
        // invoke is ignored. A composer that is not a Composer throws ClassCastException at the cast
        // below.
        int flagsWithFix = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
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
        return Unit.INSTANCE;
    }
}
