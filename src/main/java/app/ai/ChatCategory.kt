/*
 * Fixes the six kinds of conversation as singletons of one sealed class, so a when over them can
 * be checked for completeness; each passes only resource ids to the constructor, and every kind
 * uses the same background picture.
 */
package app.ai

import com.tools.web.hi.browser.R

/**
 * What a conversation is about: its title and icon for the top bar, the welcome row's texts and
 * pictures, and the example questions offered under it (all resource ids).
 */
sealed class ChatCategory(
    val title: Int,
    val icon: Int,
    val headline: Int,
    val description: Int,
    val headerImage: Int,
    val backgroundImage: Int,
    val examples: List<Int>,
)

/**
 * Tarot and the horoscope below share the divine icon and header, and each offers three example
 * questions.
 */
object TarotCategory : ChatCategory(
    R.string.ai_tarot_title, R.drawable.ai_icon_divine, R.string.ai_tarot_headline, R.string.ai_tarot_description,
    R.drawable.ai_header_divine, R.drawable.ai_background,
    listOf(R.string.ai_tarot_example_1, R.string.ai_tarot_example_2, R.string.ai_tarot_example_3),
)

/**
 * Differs from tarot only in its strings.
 */
object HoroCategory : ChatCategory(
    R.string.ai_horo_title, R.drawable.ai_icon_divine, R.string.ai_horo_headline, R.string.ai_horo_description,
    R.drawable.ai_header_divine, R.drawable.ai_background,
    listOf(R.string.ai_horo_example_1, R.string.ai_horo_example_2, R.string.ai_horo_example_3),
)

/**
 * The four writing kinds from here on share the writing icon and header and offer two examples
 * each.
 */
object PolishCategory : ChatCategory(
    R.string.ai_polish_title, R.drawable.ai_icon_writing, R.string.ai_polish_headline, R.string.ai_polish_description,
    R.drawable.ai_header_writing, R.drawable.ai_background,
    listOf(R.string.ai_polish_example_1, R.string.ai_polish_example_2),
)

object ExpandCategory : ChatCategory(
    R.string.ai_expand_title, R.drawable.ai_icon_writing, R.string.ai_expand_headline, R.string.ai_expand_description,
    R.drawable.ai_header_writing, R.drawable.ai_background,
    listOf(R.string.ai_expand_example_1, R.string.ai_expand_example_2),
)

object AbbrCategory : ChatCategory(
    R.string.ai_abbr_title, R.drawable.ai_icon_writing, R.string.ai_abbr_headline, R.string.ai_abbr_description,
    R.drawable.ai_header_writing, R.drawable.ai_background,
    listOf(R.string.ai_abbr_example_1, R.string.ai_abbr_example_2),
)

/**
 * Like the other writing kinds, only its title, headline, description and examples set it apart.
 */
object ContiCategory : ChatCategory(
    R.string.ai_conti_title, R.drawable.ai_icon_writing, R.string.ai_conti_headline, R.string.ai_conti_description,
    R.drawable.ai_header_writing, R.drawable.ai_background,
    listOf(R.string.ai_conti_example_1, R.string.ai_conti_example_2),
)
