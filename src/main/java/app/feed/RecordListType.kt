package app.feed

import app.data.HistoryRecord
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the ArrayList<HistoryRecord> type available to Gson at runtime.
 */
class RecordListType : TypeToken<ArrayList<HistoryRecord>>()
