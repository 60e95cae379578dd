package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Short name for a composable lambda instance: (key, block, tracked) hands on to composableLambdaInstance. */
public final class a_2 implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>,
        kotlin.jvm.functions.Function3<Object, Composer, Integer, kotlin.Unit>,
        kotlin.jvm.functions.Function4<Object, Object, Composer, Integer, kotlin.Unit> {
    private final ComposableLambda lambda;

    public a_2(int key, Object block, boolean tracked) {
        // A block that is a composable lambda already is used as it is: wrapping it again fails.
        lambda = block instanceof ComposableLambda ? (ComposableLambda) block : ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public kotlin.Unit invoke(Composer composer, Integer changed) {
        lambda.invoke(composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.Unit invoke(Object p1, Composer composer, Integer changed) {
        lambda.invoke(p1, composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.Unit invoke(Object p1, Object p2, Composer composer, Integer changed) {
        lambda.invoke(p1, p2, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
