package app.ai

/**
 * What the AI center runs when each of its sections is first laid out on screen; the screen that
 * owns [viewModel] sets them, and until then they do nothing.
 */
class AdPriceResolver(@JvmField val viewModel: AiCenterViewModel) {
    var onDailyShown: () -> Unit = {}
    var onSummaryShown: () -> Unit = {}
    var onWeeklyShown: () -> Unit = {}
    var onMonthlyShown: () -> Unit = {}
}
