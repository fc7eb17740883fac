/*
 * Reuses ResultActivity, setting resultMode to -1 at construction.
 */
package com.tools.web.hi.browser.ui.focus

import app.focus.ResultActivity

class FocusResultActivity : ResultActivity() {
    init {
        resultMode = -1
    }
}
