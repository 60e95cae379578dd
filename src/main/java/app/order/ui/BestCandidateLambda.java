/*
 * Runs one of three actions chosen by kind and casts its three untyped fields differently in each
 * branch. Kinds 0 and 1 give F.w a scope and a coroutine object built from a SheetState, and kind
 * 1 also attaches the callback to F.w's result. Any other kind picks a coupon from the cart total
 * and pushes it to the CartStore.
 */
package app.order.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import androidx.compose.animation.core.Easing;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.view.View;

import cart.CartStore;

import app.home.ResumeTaskSecond;

import model.CartTotals;
import app.coupons.Coupon;

import app.setup.ServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BestCandidateLambda implements Function0 {
    /**
     * Selects the branch. For kinds 0 and 1, first, second and third hold a scope, a SheetState
     * and a Function0; otherwise they hold two MutableStates and a CartStore.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BestCandidateLambda(View view, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Coupon candidate = null;
        switch (this.kind) {
            case 0: {
                ServiceProvider provider = new ServiceProvider(11);
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                Easing easing = OrderComponents.easing;
                app.coroutines.F.w(scope, null, null, new DismissCoroutine((SheetState) this.second, provider, (Function0) this.third, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                ResumeTaskSecond task = new ResumeTaskSecond((SheetState) this.second, null);
                // The CompletionLambda wrapping the callback is attached to F.w's result rather
                // than invoked here.
                app.coroutines.F.w((kotlinx.coroutines.CoroutineScope) this.first, null, null, task, 3)
                        .invokeOnCompletion(new CompletionLambda((Function0) this.third, 4));
                return Unit.INSTANCE;
            }
            default: {
                State couponsState = (MutableState) this.first;
                State codeState = (MutableState) this.second;
                CartStore playerDelegate = (CartStore) this.third;
                // Despite its name, couponsState holds CartTotals, and only its total is used,
                // both for eligibility and for discount amounts.
                double total = ((CartTotals) couponsState.getValue()).total;
                // Pick the eligible coupon with the largest discount, else the first available one
                List candidates = new ArrayList<>();
                for (Object coupon : (Iterable) Coupon.ALL) {
                    // A coupon is eligible when the total is at least its minimumTotal: with a
                    // total of 40, a coupon needing 50 is dropped and one needing 40 is kept.
                    if (total >= ((Coupon) coupon).minimumTotal) {
                        candidates.add(coupon);
                    }
                }
                Object best = null;
                Iterator iter = candidates.iterator();
                if (iter.hasNext()) {
                    best = iter.next();
                    if (iter.hasNext()) {
                        double bestAmount = ((Coupon) best).discountFor(total);
                        do {
                            Object next = iter.next();
                            double nextAmount = ((Coupon) next).discountFor(total);
                            // Only a strictly larger discount replaces the current best, so on a
                            // tie the earlier coupon in Coupon.ALL order wins: discounts 5, 8, 8
                            // pick the second coupon.
                            if (Double.compare(bestAmount, nextAmount) < 0) {
                                best = next;
                                bestAmount = nextAmount;
                            }
                        } while (iter.hasNext());
                    }
                }
                Coupon chosen = (Coupon) best;
                // A best coupon whose discount is zero or less is discarded, so the fallback below
                // applies.
                if (chosen != null && chosen.discountFor(total) > 0.0) {
                    candidate = chosen;
                }
                if (candidate == null) {
                    List available = (List) codeState.getValue();
                    // If firstOrNull returns null for the available list, no coupon is selected.
                    candidate = (Coupon) CollectionsKt.firstOrNull(available);
                }
                // With no coupon chosen, the store is left untouched; otherwise the coupon goes to
                // selectedCoupon.h before refresh is called.
                if (candidate != null) {
                    playerDelegate.selectedCoupon.h(candidate);
                    playerDelegate.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
