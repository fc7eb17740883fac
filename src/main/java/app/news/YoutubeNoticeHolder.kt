package app.news

import androidx.recyclerview.widget.RecyclerView

/** The row of a YouTube news with its notice. */
class YoutubeNoticeHolder(val binding: LayoutYoutubeNoticeCardBinding) : RecyclerView.ViewHolder(binding.root)
