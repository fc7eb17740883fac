package app.text

object Builders {
    @JvmStatic
    fun startWith(text: String): StringBuilder = StringBuilder(text)
}
