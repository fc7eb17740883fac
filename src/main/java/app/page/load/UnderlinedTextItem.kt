/*
 * Wraps a MediaInfo as a list row. It copies the info's text fields, turning null into an empty
 * string, and keeps an underlined copy of the home URL.
 */
package app.page.load

class UnderlinedTextItem(entity: app.data.remote.MediaInfo) : app.page.load.RowItem {
    val source: app.data.remote.MediaInfo = entity

    val title: String = entity.icon ?: ""
    val subtitle: String = entity.contact ?: ""
    val styledText: android.text.SpannedString

    init {
        val builder = android.text.SpannableStringBuilder()
        val span = android.text.style.UnderlineSpan()
        // The start is read before the append, so it is 0 and the underline covers the whole URL.
        // An empty URL gives a zero-length span.
        val length = builder.length
        builder.append(entity.homeUrl ?: "")
        builder.setSpan(span, length, builder.length, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        styledText = android.text.SpannedString(builder)
    }

    val label: String = entity.name ?: ""
    val detail: String = entity.about ?: ""
    val enabled: Boolean = true

    override fun matchesItem(o: Any?): Boolean {
        // The class does not override equals, so this compares identity: a row matches only
        // itself.
        return this == o
    }

    override fun isHeader(o: Any?): Boolean {
        return false
    }

    val clickAction: app.base.BindingState2 = app.base.BindingState2(1, app.translate.SwitchLambda(this, 4))
}
