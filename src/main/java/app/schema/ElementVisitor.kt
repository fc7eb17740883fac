package app.schema

/** Visits the int values of an element in order. */
interface ElementVisitor {
    fun visit(writer: Element, value: Int)
}
