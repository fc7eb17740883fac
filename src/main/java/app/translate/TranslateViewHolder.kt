package app.translate

/** A row of the conversation list, under the name the view model's holder factory makes it by. */
typealias TranslateViewHolder = ItemClickBinder
