/** Marker that updateThreadContext returns when the context has no thread context elements. */
@file:JvmName("UndefinedInstance")

package unnamed

@JvmField
val UNDEFINED_INSTANCE: Any = CodecJoiner("NO_THREAD_ELEMENTS", 5)
