package app.order.ui

typealias ShopSortOrder = app.model.Category
