/*
 * Opens the shared AI chat screen in tarot mode by defaulting KEY_AI_TYPE to 20; an extra set by
 * the caller is kept.
 */
package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import android.os.Bundle

class AiDivineTarotActivity : AiChatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!intent.hasExtra("KEY_AI_TYPE")) {
            intent.putExtra(
                "KEY_AI_TYPE",
                20,
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        if (!intent.hasExtra("KEY_AI_TYPE")) {
            intent.putExtra(
                "KEY_AI_TYPE",
                20,
            )
        }
        // AiChatActivity.onNewIntent passes this patched intent to handleIntent.
        super.onNewIntent(intent)
    }
}
