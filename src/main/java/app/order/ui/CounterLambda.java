/*
 * Plus and minus actions for a per-product count kept in a snapshot map keyed by product id. Kind
 * 0 stores count plus one; any other kind stores count minus one, floored at zero.
 */
package app.order.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import app.model.Product;

public final class CounterLambda implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap map;
    public final Product item;
    public final int count;

    public CounterLambda(View view, androidx.compose.runtime.snapshots.SnapshotStateMap map, Product item, int count, int kind) {
        this.kind = kind;
        this.map = map;
        this.item = item;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        Integer value;
        switch (this.kind) {
            case 0:
                String id = this.item.id;
                // The new value is based on the captured count, not on the map's current value, so
                // invoking the same instance twice writes the same number.
                int result = this.count + 1;
                value = result;
                this.map.put(id, value);
                return Unit.INSTANCE;
            default:
                String id2 = this.item.id;
                int result2 = this.count - 1;
                // Floors at zero: a count of 0 would give -1, which becomes 0.
                if (result2 < 0) {
                    result2 = 0;
                }
                value = result2;
                this.map.put(id2, value);
                return Unit.INSTANCE;
        }
    }
}
