/*
 * Executes one SQL statement against a caller-supplied SQLite connection, choosing the statement
 * by the integer queryId and binding the single Long value uin as its first parameter. Each call
 * prepares the statement, binds it, steps it and closes it in a finally block, so nothing is held
 * between calls and the same object can be invoked again with the same two fields. Read branches
 * map rows into NavigationEntity, DetailModel, NewsRead or SearchHistoryBean objects and return a
 * list, a single object or null. Write branches on history, navigation and searchhistory return
 * null, except the history delete, which returns the value of AppUtils.Companion.getChangesCount.
 */
package app.data

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.util2.AppUtils

/**
 * Runs the DAO query selected by [queryId] on the given connection, binding [uin] as the first argument.
 */
class QueryFunction(
  val uin: Long,
  val queryId: Int,
) : Function1<SQLiteConnection, Any?> {
  /**
   * Implements Function1 so the object can be passed wherever a block taking a connection is
   * expected. The return type is Any? because each branch yields a different shape: the
   * getChangesCount value for 0, an Int for 5, a MutableList for 1, 3, 4, 9 and 11, a nullable
   * DetailModel for 7, a nullable NewsRead for 8, and null for 2, 6, 10 and every other value.
   * Callers must cast the result according to the queryId they chose.
   */
  override fun invoke(p1: SQLiteConnection): Any? {
    // Branches never fall through. Each returns from inside its try, and the finally clause still
    // closes the statement after the return value has been computed.
    when (queryId) {
      0 -> {
        // Deletes every history row for uin. The count is read on the same connection p1 after
        // step and before the finally closes the statement.
        val _stmt: SQLiteStatement = p1.prepare("delete from history where uin= (?)")
        try {
          // SQLite parameter indices are 1-based, so the first ? is index 1.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          // A delete produces no result rows, so one step runs it to completion and its Boolean
          // result is ignored.
          _stmt.step()
          return AppUtils.Companion.getChangesCount(p1)
        } finally {
          // Closing in finally releases the prepared statement even when bindLong, step or the
          // count lookup throws.
          _stmt.close()
        }
      }
      1 -> {
        // Default entries for uin in ascending newIndex order. Unlike queryId 3, the type value
        // here is bound as a parameter rather than written into the SQL text.
        val _stmt: SQLiteStatement = p1.prepare("select * from navigation where uin=(?) and type = (?) order by newIndex asc")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          _argIndex = 2
          // The second ? takes the literal type value, and the first still holds uin.
          _stmt.bindText(_argIndex, "TYPE_DEFAULT")
          // Column positions are resolved once by name before the loop, so select * may return
          // columns in any order. getColumnIndexOrThrow throws if the result lacks one of these
          // names, which makes a renamed or dropped column fail here rather than inside the loop.
          val _columnIndexOfIndex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "index")
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfIconurl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfDesc: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "desc")
          val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserlocaliconpath: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLocalIconPath")
          val _columnIndexOfUsericontype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userIconType")
          val _columnIndexOfBackgroundcolortype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "backgroundColorType")
          val _columnIndexOfUin: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
          val _columnIndexOfUploadstatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uploadStatus")
          val _columnIndexOfDeleteflag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleteFlag")
          val _columnIndexOfNewindex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "newIndex")
          // Starts empty, so when no rows match the method returns an empty list, never null.
          val _result: MutableList<NavigationEntity> = mutableListOf()
          // Each true step is one row, and false means the result set is exhausted.
          while (_stmt.step()) {
            val _item: NavigationEntity
            _item = NavigationEntity()
            val _tmpIndex: Int
            // Integer columns are read as Long with no isNull check and narrowed with toInt, which
            // keeps only the low 32 bits: a stored 4294967297 becomes 1. Under SQLite's integer
            // conversion a NULL reads as 0.
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
            _item.index = _tmpIndex
            // Text columns are null-checked first, so a SQL NULL becomes Kotlin null instead of
            // being read as text.
            val _tmpId: String?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId)
            }
            // id, iconUrl, name, url and desc pass null through unchanged. Only type and
            // userLocalIconPath are forced non-null below.
            _item.id = _tmpId
            val _tmpIconurl: String?
            if (_stmt.isNull(_columnIndexOfIconurl)) {
              _tmpIconurl = null
            } else {
              _tmpIconurl = _stmt.getText(_columnIndexOfIconurl)
            }
            _item.iconUrl = _tmpIconurl
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            _item.url = _tmpUrl
            val _tmpDesc: String?
            if (_stmt.isNull(_columnIndexOfDesc)) {
              _tmpDesc = null
            } else {
              _tmpDesc = _stmt.getText(_columnIndexOfDesc)
            }
            _item.desc = _tmpDesc
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            // A row whose type is NULL makes !! throw NullPointerException. That aborts the whole
            // query after finally closes the statement, so no partial list is returned.
            _item.type = _tmpType!!
            val _tmpUserLocalIconPath: String?
            if (_stmt.isNull(_columnIndexOfUserlocaliconpath)) {
              _tmpUserLocalIconPath = null
            } else {
              _tmpUserLocalIconPath = _stmt.getText(_columnIndexOfUserlocaliconpath)
            }
            // The same rule as type applies: a NULL userLocalIconPath throws here.
            _item.userLocalIconPath = _tmpUserLocalIconPath!!
            val _tmpUserIconType: Int
            _tmpUserIconType = _stmt.getLong(_columnIndexOfUsericontype).toInt()
            _item.userIconType = _tmpUserIconType
            val _tmpBackgroundColorType: Int
            _tmpBackgroundColorType = _stmt.getLong(_columnIndexOfBackgroundcolortype).toInt()
            _item.backgroundColorType = _tmpBackgroundColorType
            val _tmpUin: Long
            // uin is kept as a full Long, unlike the other integer columns, which are narrowed.
            _tmpUin = _stmt.getLong(_columnIndexOfUin)
            _item.uin = _tmpUin
            val _tmpUploadStatus: Int
            _tmpUploadStatus = _stmt.getLong(_columnIndexOfUploadstatus).toInt()
            _item.uploadStatus = _tmpUploadStatus
            val _tmpDeleteFlag: Int
            _tmpDeleteFlag = _stmt.getLong(_columnIndexOfDeleteflag).toInt()
            _item.deleteFlag = _tmpDeleteFlag
            val _tmpNewIndex: Int
            _tmpNewIndex = _stmt.getLong(_columnIndexOfNewindex).toInt()
            _item.newIndex = _tmpNewIndex
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      2 -> {
        // Removes all navigation rows for uin regardless of type. The result of step is discarded,
        // so callers get no count here, unlike queryId 0.
        val _stmt: SQLiteStatement = p1.prepare("delete from navigation where uin= (?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        // null is returned only after finally has closed the statement.
        return null
      }
      3 -> {
        // Added entries for uin, at most 20 of them. These are the 20 with the smallest newIndex,
        // because ordering applies before the limit. The type filter is part of the SQL text here,
        // so only uin is bound.
        val _stmt: SQLiteStatement = p1.prepare("select * from navigation where uin= (?) and type = \"TYPE_ADDED\" order by newIndex asc limit 20")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          // The mapping below matches queryId 1 column for column. A change to NavigationEntity's
          // columns has to be made in queryId 1, 3 and 4 alike.
          val _columnIndexOfIndex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "index")
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfIconurl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfDesc: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "desc")
          val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserlocaliconpath: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLocalIconPath")
          val _columnIndexOfUsericontype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userIconType")
          val _columnIndexOfBackgroundcolortype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "backgroundColorType")
          val _columnIndexOfUin: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
          val _columnIndexOfUploadstatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uploadStatus")
          val _columnIndexOfDeleteflag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleteFlag")
          val _columnIndexOfNewindex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "newIndex")
          val _result: MutableList<NavigationEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: NavigationEntity
            _item = NavigationEntity()
            val _tmpIndex: Int
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
            _item.index = _tmpIndex
            val _tmpId: String?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId)
            }
            _item.id = _tmpId
            val _tmpIconurl: String?
            if (_stmt.isNull(_columnIndexOfIconurl)) {
              _tmpIconurl = null
            } else {
              _tmpIconurl = _stmt.getText(_columnIndexOfIconurl)
            }
            _item.iconUrl = _tmpIconurl
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            _item.url = _tmpUrl
            val _tmpDesc: String?
            if (_stmt.isNull(_columnIndexOfDesc)) {
              _tmpDesc = null
            } else {
              _tmpDesc = _stmt.getText(_columnIndexOfDesc)
            }
            _item.desc = _tmpDesc
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            // Throws on a NULL type, as in queryId 1.
            _item.type = _tmpType!!
            val _tmpUserLocalIconPath: String?
            if (_stmt.isNull(_columnIndexOfUserlocaliconpath)) {
              _tmpUserLocalIconPath = null
            } else {
              _tmpUserLocalIconPath = _stmt.getText(_columnIndexOfUserlocaliconpath)
            }
            // Throws on a NULL userLocalIconPath, as in queryId 1.
            _item.userLocalIconPath = _tmpUserLocalIconPath!!
            val _tmpUserIconType: Int
            _tmpUserIconType = _stmt.getLong(_columnIndexOfUsericontype).toInt()
            _item.userIconType = _tmpUserIconType
            val _tmpBackgroundColorType: Int
            _tmpBackgroundColorType = _stmt.getLong(_columnIndexOfBackgroundcolortype).toInt()
            _item.backgroundColorType = _tmpBackgroundColorType
            val _tmpUin: Long
            _tmpUin = _stmt.getLong(_columnIndexOfUin)
            _item.uin = _tmpUin
            val _tmpUploadStatus: Int
            _tmpUploadStatus = _stmt.getLong(_columnIndexOfUploadstatus).toInt()
            _item.uploadStatus = _tmpUploadStatus
            val _tmpDeleteFlag: Int
            _tmpDeleteFlag = _stmt.getLong(_columnIndexOfDeleteflag).toInt()
            _item.deleteFlag = _tmpDeleteFlag
            val _tmpNewIndex: Int
            _tmpNewIndex = _stmt.getLong(_columnIndexOfNewindex).toInt()
            _item.newIndex = _tmpNewIndex
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      4 -> {
        // All navigation rows for uin, of any type and with no limit, in ascending newIndex order.
        val _stmt: SQLiteStatement = p1.prepare("select * from navigation where uin= (?) order by newIndex asc")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _columnIndexOfIndex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "index")
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfIconurl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfDesc: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "desc")
          val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserlocaliconpath: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLocalIconPath")
          val _columnIndexOfUsericontype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userIconType")
          val _columnIndexOfBackgroundcolortype: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "backgroundColorType")
          val _columnIndexOfUin: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
          val _columnIndexOfUploadstatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uploadStatus")
          val _columnIndexOfDeleteflag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleteFlag")
          val _columnIndexOfNewindex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "newIndex")
          val _result: MutableList<NavigationEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: NavigationEntity
            _item = NavigationEntity()
            val _tmpIndex: Int
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
            _item.index = _tmpIndex
            val _tmpId: String?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId)
            }
            _item.id = _tmpId
            val _tmpIconurl: String?
            if (_stmt.isNull(_columnIndexOfIconurl)) {
              _tmpIconurl = null
            } else {
              _tmpIconurl = _stmt.getText(_columnIndexOfIconurl)
            }
            _item.iconUrl = _tmpIconurl
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            _item.url = _tmpUrl
            val _tmpDesc: String?
            if (_stmt.isNull(_columnIndexOfDesc)) {
              _tmpDesc = null
            } else {
              _tmpDesc = _stmt.getText(_columnIndexOfDesc)
            }
            _item.desc = _tmpDesc
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            // The same NULL rule for type and userLocalIconPath applies as in queryId 1.
            _item.type = _tmpType!!
            val _tmpUserLocalIconPath: String?
            if (_stmt.isNull(_columnIndexOfUserlocaliconpath)) {
              _tmpUserLocalIconPath = null
            } else {
              _tmpUserLocalIconPath = _stmt.getText(_columnIndexOfUserlocaliconpath)
            }
            _item.userLocalIconPath = _tmpUserLocalIconPath!!
            val _tmpUserIconType: Int
            _tmpUserIconType = _stmt.getLong(_columnIndexOfUsericontype).toInt()
            _item.userIconType = _tmpUserIconType
            val _tmpBackgroundColorType: Int
            _tmpBackgroundColorType = _stmt.getLong(_columnIndexOfBackgroundcolortype).toInt()
            _item.backgroundColorType = _tmpBackgroundColorType
            val _tmpUin: Long
            _tmpUin = _stmt.getLong(_columnIndexOfUin)
            _item.uin = _tmpUin
            val _tmpUploadStatus: Int
            _tmpUploadStatus = _stmt.getLong(_columnIndexOfUploadstatus).toInt()
            _item.uploadStatus = _tmpUploadStatus
            val _tmpDeleteFlag: Int
            _tmpDeleteFlag = _stmt.getLong(_columnIndexOfDeleteflag).toInt()
            _item.deleteFlag = _tmpDeleteFlag
            val _tmpNewIndex: Int
            _tmpNewIndex = _stmt.getLong(_columnIndexOfNewindex).toInt()
            _item.newIndex = _tmpNewIndex
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      5 -> {
        // Highest newIndex for uin; for example, rows with newIndex 2, 5 and 9 give 9. Without
        // GROUP BY, this aggregate returns a row even when uin has no navigation rows. That row's
        // value is NULL, which is read with getLong and no isNull check, so SQLite converts it to
        // 0.
        val _stmt: SQLiteStatement = p1.prepare("select max(newIndex) from navigation where uin=(?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _result: Int
          // The else branch returns 0 only if no row comes back at all.
          if (_stmt.step()) {
            // Column 0 is the only column, the max expression, and toInt narrows it like the other
            // integer reads.
            _result = _stmt.getLong(0).toInt()
          } else {
            _result = 0
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      6 -> {
        // Deletes only default-type navigation rows for uin, leaving other types in place, and
        // returns null.
        val _stmt: SQLiteStatement = p1.prepare("delete from navigation where uin=(?) and type=(?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          _argIndex = 2
          _stmt.bindText(_argIndex, "TYPE_DEFAULT")
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return null
      }
      7 -> {
        // Here the uin field is bound as news_id, so the same Long serves as a news identifier for
        // queryId 7 and 8. Because of limit 1, at most one row is mapped.
        val _stmt: SQLiteStatement = p1.prepare("select * from news_detail where news_id =? limit 1")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _columnIndexOfNewsId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "news_id")
          // news_id, publish_time and media_id are read as Long without null checks.
          val _columnIndexOfPublishTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "publish_time")
          val _columnIndexOfOriginalText: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "original_text")
          val _columnIndexOfNewsHeading: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "news_heading")
          val _columnIndexOfImagePath: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "image_path")
          val _columnIndexOfVideoUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "video_url")
          val _columnIndexOfContent: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "content")
          val _columnIndexOfMediaId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "media_id")
          val _columnIndexOfMediaName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "media_name")
          val _columnIndexOfMediaIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "media_icon")
          val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfVoiceUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "voice_url")
          val _columnIndexOfWebView: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "web_view")
          val _columnIndexOfSrcImageWh: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "src_image_wh")
          val _columnIndexOfRead: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "read")
          val _columnIndexOfDate: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfDateIndex: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "date_index")
          val _columnIndexOfLikeCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "like_count")
          // Stays null when no row matches, so callers must handle a missing detail.
          val _result: DetailModel?
          if (_stmt.step()) {
            // All columns are read into locals first and only then copied into a new DetailModel,
            // so no object is created if a read throws.
            val _tmpNewsId: Long
            _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
            val _tmpPublishTime: Long
            _tmpPublishTime = _stmt.getLong(_columnIndexOfPublishTime)
            val _tmpOriginalText: String?
            if (_stmt.isNull(_columnIndexOfOriginalText)) {
              _tmpOriginalText = null
            } else {
              _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
            }
            val _tmpNewsHeading: String?
            if (_stmt.isNull(_columnIndexOfNewsHeading)) {
              _tmpNewsHeading = null
            } else {
              _tmpNewsHeading = _stmt.getText(_columnIndexOfNewsHeading)
            }
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndexOfImagePath)) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
            }
            val _tmpVideoUrl: String?
            if (_stmt.isNull(_columnIndexOfVideoUrl)) {
              _tmpVideoUrl = null
            } else {
              _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
            }
            val _tmpContent: String?
            if (_stmt.isNull(_columnIndexOfContent)) {
              _tmpContent = null
            } else {
              _tmpContent = _stmt.getText(_columnIndexOfContent)
            }
            val _tmpMediaId: Long
            _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
            val _tmpMediaName: String?
            if (_stmt.isNull(_columnIndexOfMediaName)) {
              _tmpMediaName = null
            } else {
              _tmpMediaName = _stmt.getText(_columnIndexOfMediaName)
            }
            val _tmpMediaIcon: String?
            if (_stmt.isNull(_columnIndexOfMediaIcon)) {
              _tmpMediaIcon = null
            } else {
              _tmpMediaIcon = _stmt.getText(_columnIndexOfMediaIcon)
            }
            val _tmpType: Int
            // type and web_view are read without a null check, so NULL becomes 0 and values beyond
            // Int range are truncated.
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpVoiceUrl: String?
            if (_stmt.isNull(_columnIndexOfVoiceUrl)) {
              _tmpVoiceUrl = null
            } else {
              _tmpVoiceUrl = _stmt.getText(_columnIndexOfVoiceUrl)
            }
            val _tmpWebView: Int
            _tmpWebView = _stmt.getLong(_columnIndexOfWebView).toInt()
            val _tmpSrcImageWh: String?
            if (_stmt.isNull(_columnIndexOfSrcImageWh)) {
              _tmpSrcImageWh = null
            } else {
              _tmpSrcImageWh = _stmt.getText(_columnIndexOfSrcImageWh)
            }
            val _tmpRead: Boolean
            val _tmp: Int
            // read is stored as an integer, and any non-zero value becomes true: 1 and 2 both give
            // true, and only 0 gives false.
            _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
            _tmpRead = _tmp != 0
            val _tmpDate: String?
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmpDate = null
            } else {
              _tmpDate = _stmt.getText(_columnIndexOfDate)
            }
            // date_index and like_count are null-checked and kept as Long? and Int?, unlike the
            // other numeric columns of this row.
            val _tmpDateIndex: Long?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDateIndex)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDateIndex)
            }
            _tmpDateIndex = _tmp_1
            val _tmpLikeCount: Int?
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfLikeCount)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfLikeCount).toInt()
            }
            _tmpLikeCount = _tmp_2
            _result = DetailModel()
            _result.newsId = _tmpNewsId
            _result.publishTime = _tmpPublishTime
            _result.originalText = _tmpOriginalText
            _result.newsHeading = _tmpNewsHeading
            _result.imagePath = _tmpImagePath
            _result.videoUrl = _tmpVideoUrl
            _result.content = _tmpContent
            _result.mediaId = _tmpMediaId
            _result.mediaName = _tmpMediaName
            _result.mediaIcon = _tmpMediaIcon
            _result.type = _tmpType
            _result.voiceUrl = _tmpVoiceUrl
            _result.webView = _tmpWebView
            _result.srcImageWh = _tmpSrcImageWh
            _result.read = _tmpRead
            _result.date = _tmpDate
            _result.dateIndex = _tmpDateIndex
            _result.likeCount = _tmpLikeCount
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      8 -> {
        // Looks up one news_read row by news_id, again binding uin. The result is null when no row
        // exists, so a non-null result signals that the row is present.
        val _stmt: SQLiteStatement = p1.prepare("select * from news_read where news_id =? limit 1")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfNewsId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "news_id")
          // Only id and news_id are mapped, and any other column in news_read is ignored.
          val _result: NewsRead?
          if (_stmt.step()) {
            _result = NewsRead()
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            _result.id = _tmpId
            val _tmpNewsId: Long
            _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
            _result.newsId = _tmpNewsId
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      9 -> {
        // At most 20 searchhistory rows for uin whose uploaded flag is 0, newest createTime first.
        // With 25 such rows, the 5 oldest are left out.
        val _stmt: SQLiteStatement = p1.prepare("select * from searchhistory where uin=? and uploaded = 0 order by createTime desc limit 20")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfUin: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
          val _columnIndexOfData: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
          val _columnIndexOfUploaded: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uploaded")
          val _result: MutableList<SearchHistoryBean> = mutableListOf()
          while (_stmt.step()) {
            val _item: SearchHistoryBean
            // id is nullable, and a NULL id is passed to SearchHistoryBean as null.
            val _tmpId: Int?
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfId).toInt()
            }
            _tmpId = _tmp
            val _tmpUin: Long
            _tmpUin = _stmt.getLong(_columnIndexOfUin)
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            val _tmpCreateTime: Long
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
            val _tmpUploaded: Int
            _tmpUploaded = _stmt.getLong(_columnIndexOfUploaded).toInt()
            // A NULL data column becomes an empty string, so every bean gets non-null data.
            // Arguments are positional in the order id, uin, data, createTime, uploaded.
            _item = SearchHistoryBean(_tmpId,_tmpUin,_tmpData ?: "",_tmpCreateTime,_tmpUploaded)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      10 -> {
        // Removes every searchhistory row for uin, uploaded or not, and returns null.
        val _stmt: SQLiteStatement = p1.prepare("delete from searchhistory where uin=?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return null
      }
      11 -> {
        // All searchhistory rows for uin, uploaded or not and with no limit, newest first. The
        // mapping is identical to queryId 9.
        val _stmt: SQLiteStatement = p1.prepare("select * from searchhistory where uin=? order by createTime desc ")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfUin: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
          val _columnIndexOfData: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
          val _columnIndexOfUploaded: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "uploaded")
          val _result: MutableList<SearchHistoryBean> = mutableListOf()
          while (_stmt.step()) {
            val _item: SearchHistoryBean
            val _tmpId: Int?
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfId).toInt()
            }
            _tmpId = _tmp
            val _tmpUin: Long
            _tmpUin = _stmt.getLong(_columnIndexOfUin)
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            val _tmpCreateTime: Long
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
            val _tmpUploaded: Int
            _tmpUploaded = _stmt.getLong(_columnIndexOfUploaded).toInt()
            _item = SearchHistoryBean(_tmpId,_tmpUin,_tmpData ?: "",_tmpCreateTime,_tmpUploaded)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Any queryId not matched above lands here, including negative values and values above 11.
        // It sets uploaded from 1 back to 0 for uin's rows and leaves rows holding any other value
        // untouched. Afterwards those rows satisfy queryId 9's uploaded = 0 filter again.
        val _stmt: SQLiteStatement = p1.prepare("update searchhistory set uploaded = 0 where uin=? and uploaded = 1")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, uin)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return null
      }
    }
  }
}
