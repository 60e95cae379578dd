package x0

/** Short name for the software keyboard controller. */
typealias L0_2 = androidx.compose.ui.platform.SoftwareKeyboardController
