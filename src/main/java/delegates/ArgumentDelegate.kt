package delegates

import kotlin.properties.ReadWriteProperty

/** A property delegate that keeps a value in a fragment's arguments, keyed by the property's name. */
typealias ArgumentDelegate = ReadWriteProperty<Any, Any?>
