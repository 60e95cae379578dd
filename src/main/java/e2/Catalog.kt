package e2

/** UiLambda kind 9: a catalog and its items. */
class Catalog(val items: List<*>)
