package typeinfo

import java.lang.reflect.Type

/** Names the type of the data it stands for. */
interface TypeProvider {
    fun getDataType(): Type
}
