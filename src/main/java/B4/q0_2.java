package B4;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/** Short name for vector.PathBuilder: b is its node list, the methods its path commands. */
public final class q0_2 {
    private final PathBuilder builder = new PathBuilder();
    public final List<PathNode> b = builder.getNodes();

    /** The int is a merge tag the callers pass; it means nothing here. */
    public q0_2(int tag) {
    }

    public void b() { builder.close(); }
    public void c(float x1, float y1, float x2, float y2, float x3, float y3) { builder.curveTo(x1, y1, x2, y2, x3, y3); }
    public void d(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3); }
    public void f(float dx) { builder.horizontalLineToRelative(dx); }
    public void g(float x, float y) { builder.lineTo(x, y); }
    public void h(float dx, float dy) { builder.lineToRelative(dx, dy); }
    public void i(float x, float y) { builder.moveTo(x, y); }
    public void k(float dx1, float dy1, float dx2, float dy2) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2); }
    public void l(float y) { builder.verticalLineTo(y); }
    public void m(float dy) { builder.verticalLineToRelative(dy); }
}
