package app.locale

import C7.a_2
import java.util.LinkedList

/**
 * Same type binding to LinkedList<String>, as a separate class.
 */
class LinkedStringListTokenB : a_2<LinkedList<String>>()
