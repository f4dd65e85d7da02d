package com.valmerix.activity

import android.os.Bundle
import android.widget.TextView
import com.valmerix.R

/** Where a new user picks a course first; shows who is joining, from the extras sign-up passes. */
class JoinNewCourseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_new_course)
        val firstName = intent.getStringExtra("first_name") ?: ""
        findViewById<TextView>(R.id.tvJoinTitle).text = getString(R.string.join_course_title, firstName)
    }
}
