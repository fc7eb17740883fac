package ads.mediation

/**
 * What to read out of an object by reflection: [kind] is "METHOD" (call the method named
 * [target]), "FIELD_NAME" (the field named [target], of a type whose name holds [fieldType] when
 * given) or "FIELD_TYPE" (the first field whose type name holds [target]).
 */
interface ReflectionRequest {
    fun kind(): String

    fun target(): String

    fun fieldType(): String?
}
