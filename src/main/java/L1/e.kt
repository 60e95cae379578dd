package L1

import app.setup.ServiceProvider

/** ServiceProvider under its short name, as a click action: invoking runs the kind's factory. */
class e(kind: Int) : Y4.a_2<Any?> {
    private val provider = ServiceProvider(kind)

    override fun invoke(): Any? = provider()
}
