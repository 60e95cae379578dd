package app.auth.model

/** What a sign-in check answers with: the account (AuthRepository returns it untyped). */
typealias TokenResponse = Any
