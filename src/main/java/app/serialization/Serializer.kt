/*
 * Names a KSerializer of any type; star projection forbids calling serialize.
 */
package app.serialization

typealias Serializer = kotlinx.serialization.KSerializer<*>
