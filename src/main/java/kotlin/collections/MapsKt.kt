package kotlin.collections

/**
 * Returns the empty read-only map.
 */
@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Calculate the initial capacity of a map.
 */
@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int {
    // We are not coercing the value to a valid one and not throwing an exception. It is up to the caller to
    // properly handle negative values.
    return if (expectedSize < 3) expectedSize + 1 else if (expectedSize < 1073741824) expectedSize + expectedSize / 3 else Int.MAX_VALUE
}

/**
 * Puts all the given [pairs] into this [MutableMap].
 *
 */
public inline fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for (i in pairs.indices) {
        val (key, value) = pairs[i]
        put(key, value)
    }
}

/**
 * Puts all the elements of the given collection into this [MutableMap].
 *
 */
public inline fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // Pairs are put in iteration order, so a later pair with a duplicate key replaces the earlier
    // value. An empty iterable leaves the map unchanged.
    for ((key, value) in pairs) {
        put(key, value)
    }
}
