/*
 * Works as one composable body whose kind picks the settings content it draws. Kind 0 provides the
 * target Density as LocalDensity to the composable held in argument. Kind 1 draws the help row,
 * and every other kind draws the privacy, terms and complaints rows with a divider between each.
 * The row kinds build each vector icon only while its static field is null and cache it there.
 * Each click action is remembered in the composer and rebuilt only when the View or UriHandler
 * instance changes. The types held in target and argument must match the kind, or the casts throw.
 */
package theme;

import androidx.compose.runtime.MutableState;
import runtime.CompositionLocals;
import androidx.compose.runtime.Composer;

import common.ViewStateLambda;

import e0.Y_2;
import e0.v_2;

import android.view.View;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import k0.G;

import settings.ViewClickLambda;

import ui.ListRowsKt;

import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import kotlin.jvm.functions.Function0;

public final class SettingsLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  /**
   * Selects the branch in invoke: 0, 1, or any other value for the default branch.
   */
  public final int kind;
  /**
   * Holds the content lambda for kind 0, a MutableState for kind 1, and a UriHandler for every
   * other kind.
   */
  public final Object argument;
  /**
   * Holds a Density for kind 0 and a View for every other kind.
   */
  public final Object target;

  public SettingsLambda(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  /**
   * The first argument must be the Composer and the second the changed flags as a Number; every
   * branch returns Unit.
   */
  @Override
  public final Object invoke(Object object, Object object2) {
    // The composer's empty marker, compared with rememberedValue to detect a slot that has never
    // been filled.
    Object empty = Composer.Companion.getEmpty();
    kotlin.Unit voidResult = kotlin.Unit.INSTANCE;
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      case 0: {
        Composer composer = (Composer) object;
        // When the low two bits of the second argument equal 2 and getSkipping() is true, only
        // skipToGroupEnd() runs and nothing is emitted. For example, 6 & 3 = 2.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // Wraps the argument lambda so that it composes with the target Density provided as
          // LocalDensity.
          CompositionLocals.provide(
              CompositionLocalsKt.getLocalDensity().provides((androidx.compose.ui.unit.Density) target),
              (kotlin.jvm.functions.Function2) argument, composer, 8
          );
        }
        return voidResult;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        // Same skip test as kind 0, applied to this branch's composer.
        if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          // The icon is built only while the static field is still null. The result is stored
          // back, so later passes, and any other code reading that field, reuse the same
          // ImageVector.
          ImageVector supportIcon = e3.f_2.h;
          if (supportIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.SupportAgent", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor = new Y_2(
                    v_2.b);
            // The first path uses absolute and relative commands and is closed before its nodes
            // are handed to the builder as the first node list.
            PathBuilder pathBuilder = new PathBuilder().moveTo(21.0f, 12.22f);
            pathBuilder.curveTo(21.0f, 6.73f, 16.74f, 3.0f, 12.0f, 3.0f);
            pathBuilder.curveToRelative(-4.69f, 0.0f, -9.0f, 3.65f, -9.0f, 9.28f);
            pathBuilder.curveTo(2.4f, 12.62f, 2.0f, 13.26f, 2.0f, 14.0f);
            pathBuilder.verticalLineToRelative(2.0f);
            pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(1.0f);
            pathBuilder.verticalLineToRelative(-6.1f);
            pathBuilder.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
            pathBuilder.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
            pathBuilder.verticalLineTo(19.0f);
            pathBuilder.horizontalLineToRelative(-8.0f);
            pathBuilder.verticalLineToRelative(2.0f);
            pathBuilder.horizontalLineToRelative(8.0f);
            pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.verticalLineToRelative(-1.22f);
            pathBuilder.curveToRelative(0.59f, -0.31f, 1.0f, -0.92f, 1.0f, -1.64f);
            pathBuilder.verticalLineToRelative(-2.3f);
            pathBuilder.curveTo(22.0f, 13.14f, 21.59f, 12.53f, 21.0f, 12.22f);
            pathBuilder.close();
            k0.e.a(
                    iconBuilder, pathBuilder.getNodes(), 0, solidColor
            );
            Y_2 solidColor2 = new Y_2(
                    v_2.b
            );
            // MoveTo(9, 13) then a relative move of -1 starts at (8, 13). The two arcs of radius 1
            // go to (10, 13) and back, tracing a full circle of radius 1 centred on (9, 13). The
            // next list does the same around (15, 13).
            ArrayList arrayList = new ArrayList(32);
            arrayList.add(new PathNode.MoveTo(9.0f, 13.0f));
            arrayList.add(new PathNode.RelativeMoveTo(-1.0f, 0.0f));
            arrayList.add(new PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f));
            arrayList.add(new PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f));
            k0.e.a(iconBuilder, arrayList, 0, solidColor2);
            Y_2 solidColor3 = new Y_2(
                    v_2.b
            );
            ArrayList arrayList2 = new ArrayList(32);
            arrayList2.add(new PathNode.MoveTo(15.0f, 13.0f));
            arrayList2.add(new PathNode.RelativeMoveTo(-1.0f, 0.0f));
            arrayList2.add(new PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f));
            arrayList2.add(new PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f));
            k0.e.a(iconBuilder, arrayList2, 0, solidColor3);
            Y_2 solidColor4 = new Y_2(
                    v_2.b
            );
            ArrayList arrayList3 = new ArrayList(32);
            // This node list is written directly as PathNode objects rather than through a
            // PathBuilder, and needs the explicit Close at its end.
            arrayList3.add(new PathNode.MoveTo(18.0f, 11.03f));
            arrayList3.add(new PathNode.CurveTo(17.52f, 8.18f, 15.04f, 6.0f, 12.05f, 6.0f));
            arrayList3.add(new PathNode.RelativeCurveTo(-3.03f, 0.0f, -6.29f, 2.51f, -6.03f, 6.45f));
            arrayList3.add(new PathNode.RelativeCurveTo(2.47f, -1.01f, 4.33f, -3.21f, 4.86f, -5.89f));
            arrayList3.add(
                    new PathNode.CurveTo(
                            12.19f, 9.19f, 14.88f, 11.0f, 18.0f, 11.03f));
            arrayList3.add(PathNode.Close.INSTANCE);
            k0.e.a(iconBuilder, arrayList3, 0, solidColor4);
            // b() runs only after all four node lists are added, and its result is what the static
            // field caches.
            supportIcon = iconBuilder.b();
            e3.f_2.h = supportIcon;
          }
          // Each startReplaceGroup(key) in this class is matched by an endReplaceGroup() once the click action is resolved.
          // Add or remove them only as a pair.
          composer2.startReplaceGroup(644454551);
          // changedInstance compares the View with the instance recorded on the previous pass in
          // this group.
          boolean viewChanged = composer2.changedInstance((View) target);
          Object clickAction = composer2.rememberedValue();
          // The action is rebuilt only when changedInstance reports the View changed or nothing was stored
          // yet. updateRememberedValue stores it so later passes reuse the same instance.
          if (viewChanged || clickAction == empty) {
            // The new action receives the View, the MutableState from argument and the value 22,
            // so a new View instance yields a new action bound to it.
            clickAction = new ViewStateLambda((View) target,
                    (MutableState) argument, 22
            );
            composer2.updateRememberedValue(clickAction);
          }
          Function0 helpClick = (Function0) clickAction;
          composer2.endReplaceGroup();
          // The row gets the cached icon, the title, the subtitle and the remembered action; the
          // trailing ints are passed unchanged.
          ListRowsKt.ListItemRow(
              supportIcon, "Help & support",
              "Questions, WhatsApp and email", null, false,
              helpClick, composer2, 432, 24
          );
        }
        return voidResult;
      }
      default: {
        Composer composer3 = (Composer) object;
        // Same skip test as the other kinds, applied to this branch's composer.
        if ((((Number) object2).intValue() & 3) == 2 && composer3.getSkipping()) {
          composer3.skipToGroupEnd();
        } else {
          // Uses the same lazy static caching as the help icon, in a separate field for this icon.
          ImageVector privacyIcon = c3.a_2.k;
          if (privacyIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.PrivacyTip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor5 = new Y_2(v_2.b);
            PathBuilder pathBuilder2 = new PathBuilder();
            pathBuilder2.moveTo(12.0f, 1.0f);
            pathBuilder2.lineTo(3.0f, 5.0f);
            pathBuilder2.verticalLineToRelative(6.0f);
            pathBuilder2.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
            pathBuilder2.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
            pathBuilder2.verticalLineTo(5.0f);
            pathBuilder2.lineTo(12.0f, 1.0f);
            pathBuilder2.lineTo(12.0f, 1.0f);
            pathBuilder2.close();
            // After the outer outline closes, two rectangles follow as separate closed subpaths.
            // The first spans x 11 to 13 and y 7 to 9, and the second spans x 11 to 13 and y 11 to
            // 17.
            pathBuilder2.moveTo(11.0f, 7.0f);
            pathBuilder2.horizontalLineToRelative(2.0f);
            pathBuilder2.verticalLineToRelative(2.0f);
            pathBuilder2.horizontalLineToRelative(-2.0f);
            pathBuilder2.verticalLineTo(7.0f);
            pathBuilder2.close();
            pathBuilder2.moveTo(11.0f, 11.0f);
            pathBuilder2.horizontalLineToRelative(2.0f);
            pathBuilder2.verticalLineToRelative(6.0f);
            pathBuilder2.horizontalLineToRelative(-2.0f);
            pathBuilder2.verticalLineTo(11.0f);
            pathBuilder2.close();
            k0.e.a(iconBuilder, pathBuilder2.getNodes(), 0, solidColor5);
            // The chained assignment stores the built icon in the static field and the local
            // variable at once.
            privacyIcon = c3.a_2.k = iconBuilder.b();
          }
          // Each of the three rows below uses its own group key, so each keeps its own remembered
          // action slot.
          composer3.startReplaceGroup(644462932);
          // Non-short-circuit | calls changedInstance on both the View and the UriHandler every time, even when the
          // first already reports a change.
          boolean privacyChanged = composer3.changedInstance((View) target) | composer3.changedInstance((UriHandler) argument);
          Object privacyAction = composer3.rememberedValue();
          if (privacyChanged || privacyAction == empty) {
            // The trailing 1, 2 and 3 passed to ViewClickLambda are the only difference between
            // the three actions built in this branch.
            privacyAction = new ViewClickLambda(
                    (View) target, (UriHandler) argument, 1);
            composer3.updateRememberedValue(
                    privacyAction);
          }
          Function0 privacyClick = (Function0) privacyAction;
          composer3.endReplaceGroup();
          // The three rows here pass null as the third argument and true as the fifth, whereas the
          // help row passes a subtitle and false.
          ListRowsKt.ListItemRow(
                  privacyIcon, "Privacy Policy", null, null,
                  true, privacyClick, composer3, 24624, 12
          );
          // Dividers sit only between rows, so none follows the last row.
          ListRowsKt.SectionDivider(0, composer3);
          // Cached in a static field of another class, so the next pass rebuilds the icon only if
          // something sets that field back to null.
          ImageVector termsIcon = B5.f_2.c_3;
          if (termsIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor6 = new Y_2(v_2.b);
            PathBuilder pathBuilder3 = new PathBuilder();
            pathBuilder3.moveTo(14.0f, 2.0f);
            pathBuilder3.lineTo(6.0f, 2.0f);
            pathBuilder3.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            pathBuilder3.lineTo(4.0f, 20.0f);
            pathBuilder3.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
            pathBuilder3.lineTo(18.0f, 22.0f);
            pathBuilder3.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder3.lineTo(20.0f, 8.0f);
            pathBuilder3.lineToRelative(-6.0f, -6.0f);
            pathBuilder3.close();
            // Two 8 by 2 bars follow as closed subpaths, both spanning x 8 to 16, one from y 16 to
            // 18 and one from y 12 to 14.
            pathBuilder3.moveTo(16.0f, 18.0f);
            pathBuilder3.lineTo(8.0f, 18.0f);
            pathBuilder3.verticalLineToRelative(-2.0f);
            pathBuilder3.horizontalLineToRelative(8.0f);
            pathBuilder3.verticalLineToRelative(2.0f);
            pathBuilder3.close();
            pathBuilder3.moveTo(16.0f, 14.0f);
            pathBuilder3.lineTo(8.0f, 14.0f);
            pathBuilder3.verticalLineToRelative(-2.0f);
            pathBuilder3.horizontalLineToRelative(8.0f);
            pathBuilder3.verticalLineToRelative(2.0f);
            pathBuilder3.close();
            // Going from (13, 9) to (13, 3.5) to (18.5, 9) and back closes a right triangle with
            // both legs 5.5 long.
            pathBuilder3.moveTo(13.0f, 9.0f);
            pathBuilder3.lineTo(13.0f, 3.5f);
            pathBuilder3.lineTo(18.5f, 9.0f);
            pathBuilder3.lineTo(13.0f, 9.0f);
            pathBuilder3.close();
            k0.e.a(iconBuilder, pathBuilder3.getNodes(), 0, solidColor6);
            termsIcon = iconBuilder.b();
            B5.f_2.c_3 = termsIcon;
          }
          composer3.startReplaceGroup(644471698);
          // Both instances are checked, so a new UriHandler with an unchanged View still rebuilds
          // the action.
          boolean termsChanged = composer3.changedInstance((View) target) | composer3.changedInstance((UriHandler) argument);
          Object termsAction = composer3.rememberedValue();
          if (termsChanged || termsAction == empty) {
            termsAction = new ViewClickLambda(
                    (View) target, (UriHandler) argument, 2);
            composer3.updateRememberedValue(termsAction);
          }
          Function0 termsClick = (Function0) termsAction;
          composer3.endReplaceGroup();
          ListRowsKt.ListItemRow(
                  termsIcon, "Terms & Conditions", null,
                  null, true, termsClick, composer3,
                  24624, 12
          );
          ListRowsKt.SectionDivider(0, composer3);
          ImageVector feedbackIcon = g.a_2.d;
          if (feedbackIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.Feedback", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor7 = new Y_2(v_2.b);
            PathBuilder pathBuilder4 = new PathBuilder();
            pathBuilder4.moveTo(20.0f, 2.0f);
            pathBuilder4.lineTo(4.0f, 2.0f);
            pathBuilder4.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            pathBuilder4.lineTo(2.0f, 22.0f);
            pathBuilder4.lineToRelative(4.0f, -4.0f);
            pathBuilder4.horizontalLineToRelative(14.0f);
            pathBuilder4.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder4.lineTo(22.0f, 4.0f);
            pathBuilder4.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder4.close();
            // A 2 by 2 square spanning x 11 to 13 and y 12 to 14, then a 2 by 4 bar spanning y 6
            // to 10 in the same columns, are added as separate closed subpaths.
            pathBuilder4.moveTo(13.0f, 14.0f);
            pathBuilder4.horizontalLineToRelative(-2.0f);
            pathBuilder4.verticalLineToRelative(-2.0f);
            pathBuilder4.horizontalLineToRelative(2.0f);
            pathBuilder4.verticalLineToRelative(2.0f);
            pathBuilder4.close();
            pathBuilder4.moveTo(13.0f, 10.0f);
            pathBuilder4.horizontalLineToRelative(-2.0f);
            pathBuilder4.lineTo(11.0f, 6.0f);
            pathBuilder4.horizontalLineToRelative(2.0f);
            pathBuilder4.verticalLineToRelative(4.0f);
            pathBuilder4.close();
            k0.e.a(iconBuilder, pathBuilder4.getNodes(), 0, solidColor7);
            feedbackIcon = iconBuilder.b();
            g.a_2.d = feedbackIcon;
          }
          composer3.startReplaceGroup(644480439);
          boolean feedbackChanged = composer3.changedInstance((View) target) | composer3.changedInstance((UriHandler) argument);
          Object feedbackAction = composer3.rememberedValue();
          if (feedbackChanged || feedbackAction == empty) {
            feedbackAction = new ViewClickLambda(
                    (View) target, (UriHandler) argument, 3);
            composer3.updateRememberedValue(feedbackAction);
          }
          Function0 feedbackClick = (Function0) feedbackAction;
          composer3.endReplaceGroup();
          // The last row in this branch, so no divider follows it.
          ListRowsKt.ListItemRow(
                  feedbackIcon, "Complaints & Copyright",
                  null, null, true, feedbackClick,
                  composer3, 24624, 12
          );
        }
        return voidResult;
      }
    }
  }
}
