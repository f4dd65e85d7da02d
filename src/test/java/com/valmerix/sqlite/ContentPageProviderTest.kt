/*
 * Checks the offline content-page provider across three tables: content pages keyed by content id,
 * saved lists keyed by list name, and offline questions. Rows are written through table URIs and
 * then addressed by the row URI insert returns or by appending the key. The tests show which
 * updates are allowed, that question inserts notify observers, that the MIME type names the table
 * for both table and row URIs, and that unknown paths throw.
 */
package com.valmerix.sqlite

import android.database.ContentObserver
import android.net.Uri
import com.valmerix.sqlite.DatabaseContract.OfflineContentContract
import com.valmerix.sqlite.DatabaseContract.SavedListContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentPageProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private val content = OfflineContentContract.CONTENT_URI
    private val lists = SavedListContract.CONTENT_URI
    /**
     * The questions table is reached by a literal path under the content-page authority.
     */
    private val questions = Uri.parse("content://com.valmerix.engineeringcontent_page/questions_offline")


    @Test
    fun contentRowsAreInsertedReadUpdatedAndDeletedByContentId() {
        resolver.insert(content, values("content_id" to "501", "content_page_data" to "{\"a\":1}"))
        // the URI that insert returns addresses the new row
        val item = resolver.insert(content, values("content_id" to "502", "content_page_data" to "{\"b\":2}"))!!
        assertEquals(listOf("501", "502"), resolver.column(content, "content_id"))
        assertEquals(listOf("{\"b\":2}"), resolver.column(item, "content_page_data"))

        // 40 goes in as an int but is read back through getString, so it comes out as "40".
        assertEquals(1, resolver.update(item, values("content_scroll_position" to 40), null, null))
        assertEquals(listOf("40"), resolver.column(item, "content_scroll_position"))

        assertEquals(1, resolver.delete(item, null, null))
        assertEquals(listOf("501"), resolver.column(content, "content_id"))
    }

    @Test
    fun listUpdateChecksTheDataKeyItChanges() {
        resolver.insert(lists, values("list_name" to "recent", "list_data" to "[]"))
        // Saved lists are addressed by name, so the row URI appends the list name, not an id.
        val item = Uri.withAppendedPath(lists, "recent")
        // Renaming a list without touching its data is allowed; a null list_data is not.
        assertEquals(1, resolver.update(item, values("list_name" to "recent2"), null, null))
        // values keeps a null as a real null, which the provider refuses for list_data.
        val nullData = values("list_data" to null)
        assertThrows(IllegalArgumentException::class.java) {
            resolver.update(Uri.withAppendedPath(lists, "recent2"), nullData, null, null)
        }
        // The refused update leaves the stored data unchanged.
        assertEquals(listOf("[]"), resolver.column(Uri.withAppendedPath(lists, "recent2"), "list_data"))
    }

    @Test
    fun questionInsertNotifiesAndReportsQuestionTypes() {
        var changed: Uri? = null
        // notifyForDescendants is true, so a change reported for any URI under the questions path
        // reaches this observer.
        resolver.registerContentObserver(questions, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) { changed = uri }
        })
        resolver.insert(questions, values("post_id" to "p1", "post_data" to "{}"))
        // Idling the main looper delivers any notification that was posted, so the observer has
        // run before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(questions, changed)
        // The MIME types for the table and for one row both end with the table name.
        assertTrue(resolver.getType(questions)!!.endsWith("/questions_offline"))
        assertTrue(resolver.getType(Uri.withAppendedPath(questions, "p1"))!!.endsWith("/questions_offline"))
    }

    @Test
    fun insertWithoutKeyOrUnknownUriThrowsAndWritesNothing() {
        assertThrows(IllegalArgumentException::class.java) {
            // A content page without its content id is refused, and nothing is stored.
            resolver.insert(content, values("content_page_data" to "{}"))
        }
        assertEquals(emptyList<String>(), resolver.column(content, "content_id"))

        // An unknown path under the base URI throws for query and for update alike.
        val unknown = Uri.withAppendedPath(DatabaseContract.BASE_CONTENT_URI, "notes_offline")
        assertThrows(IllegalArgumentException::class.java) { resolver.query(unknown, null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.update(unknown, values("a" to "b"), null, null) }
    }
}
