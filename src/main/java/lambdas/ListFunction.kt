package lambdas

/** A lazy list's content type per index (D.N_2). */
typealias ListFunction = D.N_2
