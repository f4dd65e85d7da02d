package com.valmerix.contentLearn

import androidx.appcompat.app.AppCompatActivity

/**
 * The document viewer that the AI tools open (extras conId and contentType). Its real screen comes
 * with the content viewer (Hilt_DocViewerActivity, ContentViewModel); until then a plain, empty
 * screen that opens.
 */
class DocViewerActivity : AppCompatActivity()
