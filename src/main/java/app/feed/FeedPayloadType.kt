/*
 * Captures the generic TokenObjectList type, so cached JSON can be read back as that type.
 */
package app.feed

import app.data.remote.TokenObjectList
import com.google.gson.reflect.TypeToken

class FeedPayloadType : TypeToken<TokenObjectList>()
