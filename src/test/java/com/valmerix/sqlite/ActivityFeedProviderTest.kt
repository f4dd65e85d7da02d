/*
 * Checks the activity-feed content provider through the app's content resolver. Rows are added
 * through the table URI; the URI each insert returns addresses that row alone and is used for
 * reading, updating and deleting it. Reads go through the column helper, which orders rows by _id.
 * Inserting without feed data, or using an unknown path, must throw and leave the table empty.
 */
package com.valmerix.sqlite

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityFeedProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    /**
     * The table URI; appending a row id, as insert's returned URI does, narrows reads and writes
     * to that one row.
     */
    private val feed = Uri.parse("content://com.valmerix.engineeringactivity_feed/activity_feed_offline")


    @Test
    fun feedRowsAreInsertedReadUpdatedAndDeletedById() {
        resolver.insert(feed, values("feed_data" to "{\"post\":1}"))
        val second = resolver.insert(feed, values("feed_data" to "{\"post\":2}"))!!
        // Reading the table URI returns every row in insert order, while the row URI returns only
        // the second row.
        assertEquals(listOf("{\"post\":1}", "{\"post\":2}"), resolver.column(feed, "feed_data"))
        assertEquals(listOf("{\"post\":2}"), resolver.column(second, "feed_data"))

        // Update and delete on a row URI each report exactly one affected row.
        assertEquals(1, resolver.update(second, values("feed_data" to "{\"post\":3}"), null, null))
        assertEquals(listOf("{\"post\":3}"), resolver.column(second, "feed_data"))

        assertEquals(1, resolver.delete(second, null, null))
        assertEquals(listOf("{\"post\":1}"), resolver.column(feed, "feed_data"))
    }

    @Test
    fun insertWithoutDataOrUnknownUriThrowsAndWritesNothing() {
        assertThrows(IllegalArgumentException::class.java) {
            // A row without feed data is refused, and the empty column read that follows shows
            // nothing was written.
            resolver.insert(feed, values("other" to "x"))
        }
        assertEquals(emptyList<String>(), resolver.column(feed, "feed_data"))

        // Same authority, unknown path: both query and delete throw instead of returning nothing.
        val unknown = Uri.parse("content://com.valmerix.engineeringactivity_feed/timeline_poll")
        assertThrows(IllegalArgumentException::class.java) { resolver.query(unknown, null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.delete(unknown, null, null) }
    }
}
