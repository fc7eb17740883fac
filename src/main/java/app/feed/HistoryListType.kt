package app.feed

import app.data.HistoryRecord

/**
 * As a subclass, its ArrayList<HistoryRecord> type argument stays in class metadata despite
 * erasure.
 */
class HistoryListType : TypeTokenBase<ArrayList<HistoryRecord>>()
