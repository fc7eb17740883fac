package app.db

import app.data.HistoryWriteDao
import app.work.EncodeRequest

/** Told when an encode starts, with the store it writes its record to. */
interface RecordStore {
    fun onEncodeStart(request: EncodeRequest, store: HistoryWriteDao)
}
