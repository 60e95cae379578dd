package h5

/** A library type that app.image.state.ComposeLambdas' kind 6 picks out of its argument; nothing else names it. */
interface z_2
