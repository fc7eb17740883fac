package json.writer

/** A key of the values a JSON codec keeps for each serial descriptor; keys are compared by identity. */
class o_2<T>
