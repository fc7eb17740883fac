/*
 * Gson type token used to parse JSON into ArrayList<DetailModel>.
 */
package app.notify

import app.data.DetailModel
import com.google.gson.reflect.TypeToken as TypeTokenBase

class PageListTypeToken : TypeTokenBase<ArrayList<DetailModel>>()
