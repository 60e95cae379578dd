package app.wallet.animation

/** Declared for UiLambda's wallet confetti: one particle (colour packed); the wallet issue fills it. */
data class Particle(val angle: Float, val speed: Float, val color: Long, val radius: Float)
