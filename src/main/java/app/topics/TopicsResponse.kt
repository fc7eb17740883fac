/*
 * Value holder for a topic list whose equality and hash treat the list as a set after a size
 * check; encryptedTopics is always empty here.
 */
package app.topics

import java.util.HashSet
import java.util.Objects

class TopicsResponse(val topics: List<Any?>) {
    val encryptedTopics: List<Any> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Sizes must match first, then the contents are compared as sets: [a, a, b] equals [a, b,
        // b], because both have size 3 and the set {a, b}.
        if (topics.size != other.topics.size) return false
        val thisTopicsSet = HashSet(topics)
        val otherTopicsSet = HashSet(other.topics)
        if (
            thisTopicsSet != otherTopicsSet
        ) {
            return false
        }
        val thisEncryptedTopicsSet = HashSet(encryptedTopics)
        val otherEncryptedTopicsSet = HashSet(other.encryptedTopics)
        return !(thisEncryptedTopicsSet != otherEncryptedTopicsSet)
    }

    override fun hashCode(): Int {
        // Hashes the same sets that equals compares, so equal objects get equal hashes.
        return Objects.hash(
                HashSet(topics),
                HashSet(encryptedTopics)
        )
    }

    override fun toString(): String =
            "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
}
