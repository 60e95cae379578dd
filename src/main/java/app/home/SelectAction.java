/*
 * Records a non-empty label in search history and then passes the stored selection to onSelect;
 * both kinds follow these same steps.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.Selection;

import app.shop.SearchHistory;

public final class SelectAction implements Function0 {
    public final int kind;
    public final String label;
    public final Function1 onSelect;
    /**
     * Passed to onSelect unchanged on every invoke.
     */
    public final Selection value;

    public SelectAction(String label, Function1 onSelect, Selection value, int kind) {
        this.kind = kind;
        this.label = label;
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // An empty label skips only the history step and onSelect still runs. The label is
                // recorded before onSelect is called.
                if (label.length() > 0) {
                    SearchHistory.recordSearchTerm(label);
                }
                onSelect.invoke(value);
                return Unit.INSTANCE;
            default:
                if (label.length() > 0) {
                    SearchHistory.recordSearchTerm(label);
                }
                onSelect.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
