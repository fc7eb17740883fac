/*
 * Gson type token carrying ArrayList<HistoryRecord> so generic lists deserialize.
 */
package app.feed

import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.data.HistoryRecord

class HistoryListType : TypeTokenBase<ArrayList<HistoryRecord>>()
