package app.signin

internal typealias StatesCallback = AuthFieldCallback
