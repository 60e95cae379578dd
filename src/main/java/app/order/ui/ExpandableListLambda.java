/*
 * Action that applies an order's item list when open is true. Without animation, it writes the
 * items to CartStore.INSTANCE and calls onDone at once. With animation, it sets the expanded and
 * selected states and hands an OrderUpdateContinuation to F.w along with the scope.
 */
package app.order.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.view.View;

import cart.CartStore;

import model.Order;

import java.util.ArrayList;

public final class ExpandableListLambda implements Function0 {
    public final boolean open;
    public final boolean animated;
    public final ArrayList items;
    public final View anchor;
    public final Function0 onDone;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState expanded;
    public final androidx.compose.runtime.MutableState selected;
    public final Order state;
    public final Function1 onChange;

    public ExpandableListLambda(boolean open, boolean animated, ArrayList items, View anchor, Function0 onDone, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState expanded, androidx.compose.runtime.MutableState selected, Order state, Function1 onChange) {
        this.open = open;
        this.animated = animated;
        this.items = items;
        this.anchor = anchor;
        this.onDone = onDone;
        this.scope = scope;
        this.expanded = expanded;
        this.selected = selected;
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        // When open is false, invoking does nothing and returns Unit.
        if (this.open) {
            ArrayList items = this.items;
            if (!this.animated) {
                CartStore store = CartStore.INSTANCE;
                store.setItems(items);
                this.onDone.invoke();
            } else {
                // Both states are set before the continuation is created, and the continuation
                // then receives these same selected and expanded states.
                this.expanded.setValue(Boolean.TRUE);
                this.selected.setValue(null);
                // The continuation receives the items, the order, the anchor view, onChange and
                // both states.
                OrderUpdateContinuation task = new OrderUpdateContinuation(items, this.state, this.anchor, this.onChange, this.selected, this.expanded, null);
                app.coroutines.F.w(this.scope, null, null, task, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
