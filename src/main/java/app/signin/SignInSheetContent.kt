package app.signin

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Content of the sign-in modal bottom sheet: animates between the sign-in steps. */
class SignInSheetContent(
    val uiState: MutableState<*>,
    val header: MutableState<*>,
    val footer: MutableState<*>,
    val titleText: MutableState<*>,
    val emailField: MutableState<*>,
    val passwordField: MutableState<*>,
    val submitAction: MutableState<*>,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val sheetState: Function0<*>,
    val onDismissRequest: Function1<*, *>,
    val context: Context,
    val anchorView: View,
    val modifier: FocusRequester,
    val contentModifier: FocusRequester,
    val navigator: CoroutineScope,
    val isFullScreen: Boolean,
    val isTablet: Boolean,
    val isDarkTheme: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer may skip: skip to the end of the group.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException if uiState holds anything other than a
            // SignInState.
            val currentStep = uiState.value as SignInState
            composer.startReplaceGroup(-1924584842)
            var remembered = composer.rememberedValue()
            // Create the transition spec once and keep it remembered.
            if (remembered === Composer.Empty) {
                remembered = M1.CrossFade(7)
                composer.updateRememberedValue(remembered)
            }
            // This cast holds only while the remembered slot contains nothing but the value stored
            // above.
            val transitionSpec = remembered as Function1<*, *>
            composer.endReplaceGroup()
            // SignInForm takes header and footer before uiState, unlike this class's constructor.
            // Keep the arguments in SignInForm's order: several share the type MutableState, so a swap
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
        // The skip path and the content path return the same Unit.
        return Unit
    }
}
