package app.adapter

import app.feed.MovieItemViewModel
import movie.model.MovieSummary

/** Hands a row's view model the movie it is to show (run by ActionDispatcher kind 15). */
class MovieItemBinder(val viewModel: MovieItemViewModel, val entity: MovieSummary)
