package e2

/** Declared for UiLambda kind 9: a catalog and its items; the catalog issue fills it. */
class Catalog(val items: List<*>)
