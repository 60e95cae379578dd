/*
 * Two actions share one class, and each constructor fixes kind and fills the untyped fields. Kind
 * 0 replaces the CartStore items with an order's items and then runs a callback; kind 1 rewrites a
 * search query and focuses its input.
 */
package app.order.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import cart.CartStore;

import model.Order;

import screens.SearchScreenKt;

import java.util.ArrayList;

public final class DispatchLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchLambda(View view, CartStore store, Order item, Function0 callback) {
        this.kind = 0;
        this.first = store;
        this.second = item;
        this.third = callback;
    }

    /**
     * Sets kind 1 and stores the query text, the focus requester and the query state in first,
     * second and third.
     */
    public DispatchLambda(String query, androidx.compose.ui.focus.FocusRequester keyboard, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.first = query;
        this.second = keyboard;
        this.third = state;
    }

    @Override
    public final Object invoke() {
        String query;
        switch (this.kind) {
            case 0:
                // setItems runs before the callback, so the callback is reached only after the
                // store has been given the new items; an exception from setItems skips the
                // callback.
                ArrayList items = ((Order) this.second).items;
                ((CartStore) this.first).setItems(items);
                ((Function0) this.third).invoke();
                return Unit.INSTANCE;
            default:
                // A trailing space is appended to the query: "pizza" becomes "pizza ". The query
                // is updated before the focus request.
                query = (String) this.first + " ";
                SearchScreenKt.updateQuery((androidx.compose.runtime.MutableState) this.third, query);
                ((androidx.compose.ui.focus.FocusRequester) this.second).requestFocus();
                return Unit.INSTANCE;
        }
    }
}
