package app.signin

import L.*
import L.c0_2
import android.content.Context
import android.view.View

/** Content of the sign-in modal bottom sheet: animates between the sign-in steps. */
class SignInSheetContent(
    val uiState: c0_2<*>,
    val header: c0_2<*>,
    val footer: c0_2<*>,
    val titleText: c0_2<*>,
    val emailField: c0_2<*>,
    val passwordField: c0_2<*>,
    val submitAction: c0_2<*>,
    val errorState: c0_2<*>,
    val loadingState: c0_2<*>,
    val sheetState: Y4.a_2<*>,
    val onDismissRequest: Y4.c_2<*, *>,
    val context: Context,
    val anchorView: View,
    val modifier: c0.o_2,
    val contentModifier: c0.o_2,
    val navigator: m5.c_2,
    val isFullScreen: Boolean,
    val isTablet: Boolean,
    val isDarkTheme: Boolean
) : Y4.f_2<t.w_2, L.p_2, Int, Unit> {
    override fun b(scope: t.w_2, composer: L.p_2, changed: Int): Unit {
        // Nothing changed and the composer may skip: skip to the end of the group.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            // The cast throws ClassCastException if uiState holds anything other than a
            // SignInState.
            val currentStep = uiState.value as SignInState
            composer.V(-1924584842)
            var remembered = composer.L()
            // Create the transition spec once and keep it remembered.
            if (remembered === L.l_2.a) {
                remembered = M1.c_2(7)
                composer.f0(remembered)
            }
            // This cast holds only while the remembered slot contains nothing but the value stored
            // above.
            val transitionSpec = remembered as Y4.c_2<*, *>
            composer.q(false)
            // SignInForm takes header and footer before uiState, unlike this class's constructor.
            // Keep the arguments in SignInForm's order: several share the type c0_2, so a swap
            // would still compile.
            g.a_2.a(
                currentStep,
                null,
                transitionSpec,
                null,
                "sign_in_step",
                null,
                T.f_2.b(
                    -1115615057,
                    SignInForm(
                        header,
                        footer,
                        uiState,
                        titleText,
                        emailField,
                        passwordField,
                        submitAction,
                        errorState,
                        loadingState,
                        sheetState,
                        onDismissRequest,
                        context,
                        anchorView,
                        modifier,
                        contentModifier,
                        navigator,
                        isFullScreen,
                        isTablet,
                        isDarkTheme,
                    ),
                    composer
                ),
                composer,
                1597824,
                42
            )
        }
        // The skip path and the content path return the same L4.o_2.a.
        return L4.o_2.a
    }
}
