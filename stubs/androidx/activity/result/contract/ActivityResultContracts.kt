// Stand-in for androidx.activity.result.contract.ActivityResultContracts (not served here).
package androidx.activity.result.contract

class ActivityResultContracts {
    /**
     * Empty here; androidx's contract turns the launch intent and its reply into an
     * ActivityResult.
     */
    class StartActivityForResult
}
