package app.locale

import C7.a_2
import java.util.LinkedList

/**
 * Fixes the type argument to LinkedList<String>; adds no members.
 */
class LinkedStringListTokenA : a_2<LinkedList<String>>()
