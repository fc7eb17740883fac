/*
 * Gson type token for a LinkedList of strings, the same type as token A.
 */
package app.locale

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class LinkedStringListTokenB : TypeToken<LinkedList<String>>()
