package app.chat.manager

import com.google.mlkit.common.sdkinternal.ExecutorSelector

/** The settings of the recognizers' instance pool, as the component registrar hands them out. */
class PoolConfig

/** The pool of recognizer instances, built by the component registrar from its [config] and the [executor] they run on. */
class PoolManager(@JvmField val config: PoolConfig?, @JvmField val executor: ExecutorSelector?)
