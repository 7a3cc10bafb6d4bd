/*
 * Builds a KProperty1 for the named property of ownerClass from its JVM signature and flags, via
 * Kotlin's reflection factory.
 */
package app.ui

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

internal fun createPropertyReference(
    ownerClass: Class<*>,
    propertyName: String,
    signature: String,
    flags: Int
): KProperty1<*, *> =
    Reflection.property1(PropertyReference1Impl(ownerClass, propertyName, signature, flags))
