/*
 * Wraps an XML resource parser for vector drawables, reading float attributes with fallbacks and
 * gathering the configuration flags the read values depend on. Equality, hashing and the text form
 * use only the parser and those flags, so the path builder plays no part.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.PathBuilder
import util.AttributeUtils

class AndroidVectorParser(
    val parser: XmlResourceParser,
) {
    val pathBuilder = PathBuilder(
        21,
        false,
    ).apply {
        buffer = FloatArray(64)
    }

    fun getNamedFloat(
        a: TypedArray,
        name: String,
        resId: Int,
        default: Float,
    ): Float {
        val hasAttr = AttributeUtils.hasAttribute(
            parser,
            name,
        )
        // If the XML element lacks the attribute, the default is returned without reading the
        // typed array.
        val value = if (hasAttr) {
            a.getFloat(
                resId,
                default,
            )
        } else {
            default
        }
        // The typed array's configuration flags are merged even when the default was used.
        addChangingConfigurations(
            a.changingConfigurations,
        )
        return value
    }

    fun addChangingConfigurations(
        value: Int,
    ) {
        // Bitwise OR only adds flags: 0b01 followed by 0b10 leaves 0b11, and nothing here removes
        // them.
        changingConfigurations = changingConfigurations or value
    }

    private var changingConfigurations: Int = 0

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (parser != other.parser) {
            return false
        }
        if (changingConfigurations != other.changingConfigurations) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + changingConfigurations.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$parser, config=$changingConfigurations)"
}
