/*
 * Checks the course provider through the content resolver. Course rows are written through the
 * table URI, and the URI each insert returns addresses only that row, for reads, updates and
 * deletes. An insert that lacks the date column must throw and leave the table empty, and an
 * unknown path must throw for reads and writes.
 */
package com.valmerix.sqlite

import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private val courses = Uri.parse("content://com.valmerix.engineering/courses")

    /**
     * Builds a row with all three columns the provider needs; the failure test drops the date to
     * show it is required.
     */
    private fun course(id: String, data: String) =
        values("course_id" to id, "course_string" to data, "course_date" to "2026-12-01")


    @Test
    fun rowsAreInsertedReadUpdatedAndDeletedByCourseId() {
        resolver.insert(courses, course("11", "algebra"))
        // the URI that insert returns addresses the new row
        val item = resolver.insert(courses, course("12", "physics"))!!
        assertEquals(listOf("algebra", "physics"), resolver.column(courses, "course_string"))
        assertEquals(listOf("physics"), resolver.column(item, "course_string"))

        assertEquals(1, resolver.update(item, values("course_string" to "optics"), null, null))
        // Updating through the row URI changes only that row; the first course keeps its text.
        assertEquals(listOf("algebra", "optics"), resolver.column(courses, "course_string"))

        assertEquals(1, resolver.delete(item, null, null))
        // After the delete only the first course id is left.
        assertEquals(listOf("11"), resolver.column(courses, "course_id"))
    }

    @Test
    fun insertWithoutDateOrUnknownUriThrowsAndWritesNothing() {
        val noDate = ContentValues().apply { put("course_id", "11"); put("course_string", "algebra") }
        assertThrows(IllegalArgumentException::class.java) { resolver.insert(courses, noDate) }
        assertEquals(emptyList<String>(), resolver.column(courses, "course_id"))

        // Same authority, unknown path: query and insert both throw.
        val unknown = Uri.parse("content://com.valmerix.engineering/chapters")
        assertThrows(IllegalArgumentException::class.java) { resolver.query(unknown, null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.insert(unknown, course("1", "x")) }
    }
}
