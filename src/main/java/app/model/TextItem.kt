/*
 * Plain menu entry whose title is exactly the given text.
 */
package app.model

class TextItem(
    val text: String,
) : MenuItem2() {

    override fun getTitleOrEmpty(): String {
        return text
    }
}
