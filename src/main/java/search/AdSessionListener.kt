/*
 * Captures a nullable-string list type for Gson, used to read cached hotwords.
 */
package search

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AdSessionListener : TypeToken<ArrayList<String?>?>()
