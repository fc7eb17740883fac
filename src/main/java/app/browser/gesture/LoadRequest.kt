package app.browser.gesture

/** One load of a model: its key and the fetcher that gets the data. */
typealias LoadRequest = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
