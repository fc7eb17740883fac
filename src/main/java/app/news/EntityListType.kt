/*
 * Gson type token carrying the generic type ArrayList<DetailModel> for deserialization.
 */
package app.news

import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.data.DetailModel

class EntityListType : TypeTokenBase<ArrayList<DetailModel>>()
