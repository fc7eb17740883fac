/*
 * Gson type token that describes a LinkedList of strings.
 */
package app.locale

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class LinkedStringListTokenA : TypeToken<LinkedList<String>>()
