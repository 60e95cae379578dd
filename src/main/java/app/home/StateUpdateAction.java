/*
 * Turns one of seventeen numbered state updates, plus a default, into a no-argument callback over
 * a single captured state. Most kinds write true, false, null or a new PinStart. Kinds 6 and 8
 * pass the state to HomeScreenKt.setFlag, and kind 5 also settles the pending order held by
 * AppInitializer. Kinds 9 to 16 and the default read HomeScreenKt.firstEasing before writing.
 */
package app.home;

import androidx.compose.animation.core.Easing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import android.view.View;

import app.address.PinStart;

import model.Order;

import app.orders.AppInitializer;

import app.shop.AppStores;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public StateUpdateAction(View view, MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object voidresult = Unit.INSTANCE;
        MutableState mutablestate = state;
        // Kinds above 16 or below 0 fall to default and write null.
        switch(kind) {
        case 0:
            mutablestate.setValue(Boolean.TRUE);
            return voidresult;
        case 1: {
            // The fourth argument is true only when AppStores.holder.state holds null, read when
            // invoke runs rather than at construction.
            PinStart pinstart = new PinStart(null, null, null,
                    AppStores.holder.state.getValue() == null,
                    false, 23);
            mutablestate.setValue(pinstart);
            return voidresult;
        }
        case 2:
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        case 3:
            mutablestate.setValue(null);
            return voidresult;
        case 4:
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        case 5: {
            mutablestate.setValue(null);
            // The pending order is read before the holder is cleared, since reversing these steps
            // would lose its id. Its id is saved with the string celebrated_orders only when an
            // order is present, but the holder and the current order are cleared either way.
            AppInitializer appInitializer = AppInitializer.instance;
            kotlinx.coroutines.flow.MutableStateFlow<Order> holder = appInitializer.pendingOrder;
            Order order = (Order) holder.getValue();
            if (order != null) {
                appInitializer.saveFlag(order.getOrderId(), "celebrated_orders");
            }
            holder.setValue(null);
            appInitializer.setCurrentOrder(null);
            return voidresult;
        }
        case 6:
            // Unlike kinds 0, 9, 10 and 11, this passes true through setFlag instead of writing
            // the state directly.
            HomeScreenKt.setFlag(mutablestate, true);
            return voidresult;
        case 7:
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        case 8:
            HomeScreenKt.setFlag(mutablestate, true);
            return voidresult;
        case 9: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.TRUE);
            return voidresult;
        }
        case 10: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.TRUE);
            return voidresult;
        }
        case 11: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.TRUE);
            return voidresult;
        }
        case 12: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        }
        case 13: {
            // Same PinStart as kind 1, but built before firstEasing is read.
            PinStart pinstart = new PinStart(null, null, null,
                    AppStores.holder.state.getValue() == null,
                    false, 23);
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(pinstart);
            return voidresult;
        }
        case 14: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        }
        case 15: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(Boolean.FALSE);
            return voidresult;
        }
        case 16: {
            // Unlike kinds 1 and 13, the fourth and fifth arguments are fixed at true and do not
            // depend on AppStores.
            PinStart pinstart = new PinStart(null, null, null,
                    true, true, 7);
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(pinstart);
            return voidresult;
        }
        default: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(null);
            return voidresult;
        }
        }
    }
}
