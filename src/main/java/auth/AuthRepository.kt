package auth

typealias AuthRepository = app.auth.AuthRepository
