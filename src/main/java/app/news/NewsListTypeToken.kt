/*
 * Gson type token that keeps the element type of an ArrayList<NewsCategory> for deserialization.
 */
package app.news

import app.data.HistoryRecord as NewsCategory
import java.util.ArrayList

class NewsListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<NewsCategory>>()
