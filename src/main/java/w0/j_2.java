package w0;

import androidx.compose.ui.node.ComposeUiNode;

/** Short names for ComposeUiNode's constructor and setters, as fields and (other names) as getters. */
public final class j_2 {
    public static final kotlin.jvm.functions.Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final kotlin.jvm.functions.Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final kotlin.jvm.functions.Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final kotlin.jvm.functions.Function2 d = ComposeUiNode.Companion.getSetModifier();

    public static kotlin.jvm.functions.Function0<ComposeUiNode> a() { return b; }
    public static kotlin.jvm.functions.Function2 c() { return f; }
    public static kotlin.jvm.functions.Function2 e() { return e; }
    public static kotlin.jvm.functions.Function2 b() { return g; }
    public static kotlin.jvm.functions.Function2 d() { return d; }
}
