/*
 * Body for hit/before, sending one required date_index_max value.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class DateIndexRequest(@SerializedName("date_index_max")
                       private val dateIndexMax: Long)
