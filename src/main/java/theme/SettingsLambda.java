package theme;

import B4.j1_2;
import B4.q0_2;

import L.W_2;
import androidx.compose.runtime.MutableState;
import L.d_2;
import L.l_2;
import androidx.compose.runtime.Composer;

import L4.o_2;

import common.ViewStateLambda;

import e0.Y_2;
import e0.v_2;

import android.view.View;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import k0.G;
import k0.j_2;
import k0.k_2;
import k0.n_2;
import k0.r;
import k0.s_2;

import settings.ViewClickLambda;

import ui.ListRowsKt;

import androidx.compose.ui.platform.UriHandler;
import x0.i0_2;

/**
 * Kind 0, kind 1 and every other value each run a different body. The types cast from target and
 * argument differ per kind, and a mismatch throws ClassCastException.
 */
public final class SettingsLambda implements Y4.e {
  public final int kind;
  public final Object argument;
  public final Object target;

  public SettingsLambda(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    Object empty = Composer.Companion.getEmpty();
    kotlin.Unit voidResult = o_2.a;
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      case 0: {
        Composer composer = (Composer) object;
        // When the low two bits of the second argument equal 2 and C() is true, only Q() runs and
        // nothing is emitted. For example, 6 & 3 = 2.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          d_2.a(
              i0_2.f.a((androidx.compose.ui.unit.Density) target),
              (T.a_2) argument, composer, 8
          );
        }
        return voidResult;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          // The icon is cached in a static field and built only while that field is null. Later
          // calls reuse the same instance.
          ImageVector supportIcon = e3.f_2.h;
          if (supportIcon == null) {
            // The icon uses a 24-by-24 viewport, so the path coordinates below are in that space.
            k0.e iconBuilder = new k0.e(
                    "Filled.SupportAgent", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor = new Y_2(
                    v_2.b);
            q0_2 pathBuilder = j1_2.d(21.0f, 12.22f);
            pathBuilder.c(21.0f, 6.73f, 16.74f, 3.0f, 12.0f, 3.0f);
            pathBuilder.d(-4.69f, 0.0f, -9.0f, 3.65f, -9.0f, 9.28f);
            pathBuilder.c(2.4f, 12.62f, 2.0f, 13.26f, 2.0f, 14.0f);
            pathBuilder.m(2.0f);
            pathBuilder.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.f(1.0f);
            pathBuilder.m(-6.1f);
            pathBuilder.d(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
            pathBuilder.k(7.0f, 3.13f, 7.0f, 7.0f);
            pathBuilder.l(19.0f);
            pathBuilder.f(-8.0f);
            pathBuilder.m(2.0f);
            pathBuilder.f(8.0f);
            pathBuilder.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.m(-1.22f);
            pathBuilder.d(0.59f, -0.31f, 1.0f, -0.92f, 1.0f, -1.64f);
            pathBuilder.m(-2.3f);
            pathBuilder.c(22.0f, 13.14f, 21.59f, 12.53f, 21.0f, 12.22f);
            pathBuilder.b();
            k0.e.a(
                    iconBuilder, pathBuilder.b, 0, solidColor
            );
            Y_2 solidColor2 = new Y_2(
                    v_2.b
            );
            // Each list holds the nodes of one separate shape, added to the icon with its own
            // solid fill.
            ArrayList arrayList = new ArrayList(32);
            arrayList.add(new n_2(9.0f, 13.0f));
            arrayList.add(new k0.v_2(-1.0f, 0.0f));
            arrayList.add(new r(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f));
            arrayList.add(new r(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f));
            k0.e.a(iconBuilder, arrayList, 0, solidColor2);
            Y_2 solidColor3 = new Y_2(
                    v_2.b
            );
            ArrayList arrayList2 = new ArrayList(32);
            arrayList2.add(new n_2(15.0f, 13.0f));
            arrayList2.add(new k0.v_2(-1.0f, 0.0f));
            arrayList2.add(new r(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f));
            arrayList2.add(new r(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f));
            k0.e.a(iconBuilder, arrayList2, 0, solidColor3);
            Y_2 solidColor4 = new Y_2(
                    v_2.b
            );
            ArrayList arrayList3 = new ArrayList(32);
            arrayList3.add(new n_2(18.0f, 11.03f));
            arrayList3.add(new k_2(17.52f, 8.18f, 15.04f, 6.0f, 12.05f, 6.0f));
            arrayList3.add(new s_2(-3.03f, 0.0f, -6.29f, 2.51f, -6.03f, 6.45f));
            arrayList3.add(new s_2(2.47f, -1.01f, 4.33f, -3.21f, 4.86f, -5.89f));
            arrayList3.add(
                    new k_2(
                            12.19f, 9.19f, 14.88f, 11.0f, 18.0f, 11.03f));
            arrayList3.add(j_2.c);
            k0.e.a(iconBuilder, arrayList3, 0, solidColor4);
            supportIcon = iconBuilder.b();
            e3.f_2.h = supportIcon;
          }
          // Each V(key) in this class is matched by a q(false) once the click action is resolved.
          // Add or remove them only as a pair.
          composer2.startReplaceGroup(644454551);
          boolean viewChanged = composer2.changedInstance((View) target);
          Object clickAction = composer2.rememberedValue();
          // The action is rebuilt only when i() reports the View changed or nothing was stored
          // yet. f0 stores it so later passes reuse the same instance.
          if (viewChanged || clickAction == empty) {
            clickAction = new ViewStateLambda((View) target,
                    (MutableState) argument, 22
            );
            composer2.updateRememberedValue(clickAction);
          }
          Y4.a_2 helpClick = (Y4.a_2) clickAction;
          composer2.endReplaceGroup();
          // This row passes a subtitle and false, while the three rows in the default branch pass
          // null and true.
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
        if ((((Number) object2).intValue() & 3) == 2 && composer3.getSkipping()) {
          composer3.skipToGroupEnd();
        } else {
          ImageVector privacyIcon = c3.a_2.k;
          if (privacyIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.PrivacyTip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor5 = new Y_2(v_2.b);
            q0_2 pathBuilder2 = new q0_2(2);
            pathBuilder2.i(12.0f, 1.0f);
            pathBuilder2.g(3.0f, 5.0f);
            pathBuilder2.m(6.0f);
            pathBuilder2.d(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
            pathBuilder2.d(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
            pathBuilder2.l(5.0f);
            pathBuilder2.g(12.0f, 1.0f);
            pathBuilder2.g(12.0f, 1.0f);
            pathBuilder2.b();
            pathBuilder2.i(11.0f, 7.0f);
            pathBuilder2.f(2.0f);
            pathBuilder2.m(2.0f);
            pathBuilder2.f(-2.0f);
            pathBuilder2.l(7.0f);
            pathBuilder2.b();
            pathBuilder2.i(11.0f, 11.0f);
            pathBuilder2.f(2.0f);
            pathBuilder2.m(6.0f);
            pathBuilder2.f(-2.0f);
            pathBuilder2.l(11.0f);
            pathBuilder2.b();
            k0.e.a(iconBuilder, pathBuilder2.b, 0, solidColor5);
            // The chained assignment caches the icon and uses it in one step.
            privacyIcon = c3.a_2.k = iconBuilder.b();
          }
          composer3.startReplaceGroup(644462932);
          // Non-short-circuit | calls i() on both the View and the Z_2 every time, even when the
          // first already reports a change.
          boolean privacyChanged = composer3.changedInstance((View) target) | composer3.changedInstance((UriHandler) argument);
          Object privacyAction = composer3.rememberedValue();
          if (privacyChanged || privacyAction == empty) {
            // The three ViewClickLambda actions share target and argument. Only the trailing
            // selector 1, 2 or 3 differs.
            privacyAction = new ViewClickLambda(
                    (View) target, (UriHandler) argument, 1);
            composer3.updateRememberedValue(
                    privacyAction);
          }
          Y4.a_2 privacyClick = (Y4.a_2) privacyAction;
          composer3.endReplaceGroup();
          ListRowsKt.ListItemRow(
                  privacyIcon, "Privacy Policy", null, null,
                  true, privacyClick, composer3, 24624, 12
          );
          ListRowsKt.SectionDivider(0, composer3);
          ImageVector termsIcon = B5.f_2.c_3;
          if (termsIcon == null) {
            k0.e iconBuilder = new k0.e(
                    "Filled.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                    false, 96
            );
            int fillType = G.a;
            Y_2 solidColor6 = new Y_2(v_2.b);
            q0_2 pathBuilder3 = new q0_2(2);
            pathBuilder3.i(14.0f, 2.0f);
            pathBuilder3.g(6.0f, 2.0f);
            pathBuilder3.d(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            pathBuilder3.g(4.0f, 20.0f);
            pathBuilder3.d(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
            pathBuilder3.g(18.0f, 22.0f);
            pathBuilder3.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder3.g(20.0f, 8.0f);
            pathBuilder3.h(-6.0f, -6.0f);
            pathBuilder3.b();
            pathBuilder3.i(16.0f, 18.0f);
            pathBuilder3.g(8.0f, 18.0f);
            pathBuilder3.m(-2.0f);
            pathBuilder3.f(8.0f);
            pathBuilder3.m(2.0f);
            pathBuilder3.b();
            pathBuilder3.i(16.0f, 14.0f);
            pathBuilder3.g(8.0f, 14.0f);
            pathBuilder3.m(-2.0f);
            pathBuilder3.f(8.0f);
            pathBuilder3.m(2.0f);
            pathBuilder3.b();
            pathBuilder3.i(13.0f, 9.0f);
            pathBuilder3.g(13.0f, 3.5f);
            pathBuilder3.g(18.5f, 9.0f);
            pathBuilder3.g(13.0f, 9.0f);
            pathBuilder3.b();
            k0.e.a(iconBuilder, pathBuilder3.b, 0, solidColor6);
            termsIcon = iconBuilder.b();
            B5.f_2.c_3 = termsIcon;
          }
          // Each row uses its own fixed group key. Reusing a key from another row would mix up the
          // stored actions.
          composer3.startReplaceGroup(644471698);
          boolean termsChanged = composer3.changedInstance((View) target) | composer3.changedInstance((UriHandler) argument);
          Object termsAction = composer3.rememberedValue();
          if (termsChanged || termsAction == empty) {
            termsAction = new ViewClickLambda(
                    (View) target, (UriHandler) argument, 2);
            composer3.updateRememberedValue(termsAction);
          }
          Y4.a_2 termsClick = (Y4.a_2) termsAction;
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
            q0_2 pathBuilder4 = new q0_2(2);
            pathBuilder4.i(20.0f, 2.0f);
            pathBuilder4.g(4.0f, 2.0f);
            pathBuilder4.d(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            pathBuilder4.g(2.0f, 22.0f);
            pathBuilder4.h(4.0f, -4.0f);
            pathBuilder4.f(14.0f);
            pathBuilder4.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder4.g(22.0f, 4.0f);
            pathBuilder4.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder4.b();
            pathBuilder4.i(13.0f, 14.0f);
            pathBuilder4.f(-2.0f);
            pathBuilder4.m(-2.0f);
            pathBuilder4.f(2.0f);
            pathBuilder4.m(2.0f);
            pathBuilder4.b();
            pathBuilder4.i(13.0f, 10.0f);
            pathBuilder4.f(-2.0f);
            pathBuilder4.g(11.0f, 6.0f);
            pathBuilder4.f(2.0f);
            pathBuilder4.m(4.0f);
            pathBuilder4.b();
            k0.e.a(iconBuilder, pathBuilder4.b, 0, solidColor7);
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
          Y4.a_2 feedbackClick = (Y4.a_2) feedbackAction;
          composer3.endReplaceGroup();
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
