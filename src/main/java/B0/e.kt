package B0

/** A when over an enum met a value it has no branch for. */
class e(kind: Int) : NoWhenBranchMatchedException()
