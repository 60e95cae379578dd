package app.lists

typealias ItemKeyGetter = app.ui.ItemKeyLambda
