package com.tools.web.hi.browser.ui.translate

/** The conversation screen's list adapter, made once per screen for its chat list. */
class ChatAdapter(val activity: TransChatActivity)
