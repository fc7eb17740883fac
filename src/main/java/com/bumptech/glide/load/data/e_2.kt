package com.bumptech.glide.load.data

/** Shrunk name of Glide's DataFetcher. */
typealias e_2 = DataFetcher<*>
