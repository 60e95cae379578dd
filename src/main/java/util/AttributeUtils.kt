package util

import org.xmlpull.v1.XmlPullParser

/** androidx.core's TypedArrayUtils.hasAttribute. */
object AttributeUtils {
    /** Whether the tag the parser is at carries the android: attribute name. */
    fun hasAttribute(parser: XmlPullParser, name: String): Boolean =
        parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
}
