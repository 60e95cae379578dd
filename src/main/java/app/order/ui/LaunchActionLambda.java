package app.order.ui;

import android.view.View;

import model.Order;

import app.orders.AppInitializer;

/**
 * kind 0 launches the cancel coroutine with true and any other kind launches it with false.
 * Otherwise the two branches are identical.
 */
public final class LaunchActionLambda implements Y4.a_2 {
    public final int kind;
    public final m5.c_2 scope;
    public final L.c0_2 stateA;
    public final L.c0_2 stateB;
    public final L.c0_2 stateC;
    public final AppInitializer config;
    public final Order item;
    public final View view;
    public final Y4.a_2 callback;

    public LaunchActionLambda(m5.c_2 scope, L.c0_2 stateA, L.c0_2 stateB, L.c0_2 stateC, AppInitializer config, Order item, View view, Y4.a_2 callback, int kind) {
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
                m5.c_2 scope = this.scope;
                // States are reset before the launch: stateA false, stateB true, stateC null. The
                // coroutine then starts with stateC cleared.
                this.stateA.setValue(Boolean.FALSE);
                trueValue = Boolean.TRUE;
                this.stateB.setValue(trueValue);
                this.stateC.setValue(null);
                // The coroutine receives stateC and stateB, the same objects that were reset just
                // above, along with view and callback.
                app.coroutines.F.w(scope, null, null, new CancelOrderCoroutine(this.config, this.item, true, this.view, this.callback, this.stateC, this.stateB, null), 3);
                return L4.o_2.a;
            }
            default: {
                m5.c_2 scope = this.scope;
                this.stateA.setValue(Boolean.FALSE);
                trueValue = Boolean.TRUE;
                this.stateB.setValue(trueValue);
                this.stateC.setValue(null);
                app.coroutines.F.w(scope, null, null, new CancelOrderCoroutine(this.config, this.item, false, this.view, this.callback, this.stateC, this.stateB, null), 3);
                return L4.o_2.a;
            }
        }
    }
}
