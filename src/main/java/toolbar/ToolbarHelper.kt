package toolbar

/** Helper a screen keeps for its toolbar (BaseActivity.toolbarHelper). */
class ToolbarHelper
