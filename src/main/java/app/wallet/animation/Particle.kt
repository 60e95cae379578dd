package app.wallet.animation

/** One confetti particle: direction (radians), speed, packed colour and radius. */
data class Particle(val angle: Float, val speed: Float, val color: Long, val radius: Float)
