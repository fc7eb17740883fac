/*
 * Wraps a Kotlin reflection type as an invariant type projection.
 */
package app.browser.reflect

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

fun invariantProjection(type: KType): KTypeProjection {
    return KTypeProjection(KVariance.INVARIANT, type)
}
