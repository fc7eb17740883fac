package app.ai

/** What the chat screen's controls do: send the draft, or speak it. */
class ChatActions(private val viewModel: ChatViewModel) {

    fun send() {
        viewModel.submitText(viewModel.draftText.value)
    }

    fun voice() {
        viewModel.openTipDialog()
    }
}
