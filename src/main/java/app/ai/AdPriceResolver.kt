package app.ai

/**
 * What the AI center runs when it is opened on an entry (the deep-link offer's codes) and laid out:
 * each opens that entry's tool as the center's own tile does ([NavigationAction]): 235 the
 * horoscope, 346 the PDF scan, 568 AI writing (its first scene), 787 text translation.
 */
class AdPriceResolver(@JvmField val viewModel: AiCenterViewModel) {
    var onDailyShown: () -> Unit = NavigationAction(viewModel, 9)
    var onSummaryShown: () -> Unit = NavigationAction(viewModel, 10)
    var onWeeklyShown: () -> Unit = NavigationAction(viewModel, 1)
    var onMonthlyShown: () -> Unit = NavigationAction(viewModel, 7)
}
