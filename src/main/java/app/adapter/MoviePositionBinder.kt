package app.adapter

import app.feed.MovieItemViewModel

/** Hands a row's view model its place in the list (run by ActionDispatcher's last kind). */
class MoviePositionBinder(val viewModel: MovieItemViewModel, val position: Int)
