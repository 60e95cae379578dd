package nodes;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's constructor and setters under readable names (the same objects as w0.j_2's). */
public final class NodeSetters {
    public static final kotlin.jvm.functions.Function0<ComposeUiNode> constructor = w0.j_2.b;
    public static final kotlin.jvm.functions.Function2 setMeasurePolicy = w0.j_2.f;
    public static final kotlin.jvm.functions.Function2 setLocalMap = w0.j_2.e;
    public static final kotlin.jvm.functions.Function2 setKeyHash = w0.j_2.g;
    public static final kotlin.jvm.functions.Function2 setModifier = w0.j_2.d;
}
