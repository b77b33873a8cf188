package com.fd.baselib.utils

import kotlin.reflect.KFunction

/**
 * Base of a companion object that holds its class's single instance. The subclass names how the
 * instance is made (a no-argument constructor or function reference); instance makes it on first
 * read and returns the same one afterwards.
 */
abstract class BaseSingleton<T> {
    protected abstract val creator: KFunction<T>

    val instance: T by lazy {
        // A reference to a no-argument constructor or function is also a () -> T; invoking it
        // needs no kotlin-reflect, which KFunction.call() would.
        @Suppress("UNCHECKED_CAST")
        (creator as () -> T)()
    }
}
