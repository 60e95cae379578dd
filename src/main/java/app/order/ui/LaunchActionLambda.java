/*
 * Action that resets three UI states and then hands a CancelOrderCoroutine to F.w along with the
 * scope. Both kinds set stateA to false and stateB to true and clear stateC before creating the
 * coroutine object, which also receives stateC and stateB. The two kinds differ only in the
 * boolean given to CancelOrderCoroutine: true for kind 0 and false for any other kind.
 */
package app.order.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import model.Order;

import app.orders.AppInitializer;

public final class LaunchActionLambda implements Function0 {
    /**
     * Only 0 is told apart; it decides the boolean passed to CancelOrderCoroutine.
     */
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState stateA;
    public final androidx.compose.runtime.MutableState stateB;
    public final androidx.compose.runtime.MutableState stateC;
    public final AppInitializer config;
    public final Order item;
    public final View view;
    public final Function0 callback;

    public LaunchActionLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, AppInitializer config, Order item, View view, Function0 callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.config = config;
        this.item = item;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Boolean trueValue;
        switch (this.kind) {
            case 0: {
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                // The state writes come before the coroutine object is created, so stateC is
                // already null and stateB already true when both are passed into it.
                this.stateA.setValue(Boolean.FALSE);
                trueValue = Boolean.TRUE;
                this.stateB.setValue(trueValue);
                this.stateC.setValue(null);
                app.coroutines.F.w(scope, null, null, new CancelOrderCoroutine(this.config, this.item, true, this.view, this.callback, this.stateC, this.stateB, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                this.stateA.setValue(Boolean.FALSE);
                trueValue = Boolean.TRUE;
                this.stateB.setValue(trueValue);
                this.stateC.setValue(null);
                // Same steps as kind 0, except the third constructor argument is false.
                app.coroutines.F.w(scope, null, null, new CancelOrderCoroutine(this.config, this.item, false, this.view, this.callback, this.stateC, this.stateB, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
