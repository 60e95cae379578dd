/*
 * Hands Java callers ComposeUiNode's node factory and four setters, each read once when the class
 * loads.
 */
package nodes;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's constructor and setters, which Kotlin sees as internal and Java can read. */
public final class NodeSetters {
    public static final kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
    /**
     * The setters are raw Function2 values that take the node, then the value. NodeUpdate.set and
     * applyCompositeKeyHash pass them to the composer's apply.
     */
    public static final kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
