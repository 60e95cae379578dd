/*
 * Dismisses one piece of screen state per call. It tests a fixed chain of states and changes only
 * the first that is set, so repeated calls peel them away in order. When none are set, it either
 * returns to the HOME destination or, if isHome is false, clears the navigator's messages and
 * search text.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.cart.Destination;

import app.navigation.Navigator;

public final class ResetAppStateAction implements Function0 {
    public final boolean isActive;
    public final Navigator navigator;
    public final MutableState showSheet;
    public final MutableState text;
    public final MutableState selection;
    public final MutableState dialogOpen;
    public final MutableState sheetOpen;
    public final MutableState menuOpen;
    public final MutableState isHome;
    public final MutableState screen;


    public ResetAppStateAction(boolean isActive, Navigator navigator, MutableState showSheet
            , MutableState text, MutableState selection, MutableState dialogOpen,
                               MutableState sheetOpen, MutableState menuOpen, MutableState isHome,
                               MutableState screen) {
        this.isActive = isActive;
        this.navigator = navigator;
        this.showSheet = showSheet;
        this.text = text;
        this.selection = selection;
        this.dialogOpen = dialogOpen;
        this.sheetOpen = sheetOpen;
        this.menuOpen = menuOpen;
        this.isHome = isHome;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // With isActive set, the call changes nothing.
        if (isActive) return Unit.INSTANCE;
        // Example: if text and selection are both non-null, one call clears text and a second call
        // clears selection.
        if (HomeScreenKt.getEnabled(showSheet)) {
            showSheet.setValue(Boolean.FALSE);
        }
        else if (text.getValue() != null) {
            text.setValue(null);
        }
        else if (selection.getValue() != null) {
            selection.setValue(null);
        }
        else {
            // dialogOpen, sheetOpen and isHome are unboxed directly, so each must hold a non-null
            // Boolean when reached.
            if ((Boolean) dialogOpen.getValue()) {
                dialogOpen.setValue(Boolean.FALSE);
                // Closing the dialog also passes sheetOpen and true to setFlag in the same call.
                HomeScreenKt.setFlag(sheetOpen, true);
            }
            else {
                if ((Boolean) sheetOpen.getValue()) {
                    sheetOpen.setValue(Boolean.FALSE);
                }
                else if (HomeScreenKt.getOpen(menuOpen)) {
                    menuOpen.setValue(Boolean.FALSE);
                }
                else {
                    if ((Boolean) isHome.getValue()) {
                        // screen is written only when it differs from HOME, so a call that is
                        // already at HOME changes nothing.
                        if (screen.getValue() != Destination.HOME) {
                            screen.setValue(Destination.HOME);
                        }
                    }
                    else {
                        Navigator shopViewModel = navigator;

                        shopViewModel.messages.setValue(null);
                        shopViewModel.searchStore.setValue("");
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
