package com.valmerix.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The flashcard player that the AI tools open (extras content_ID, courseId, TITLE, DURATION). This
 * version of the app lacks it: a plain, empty screen that opens.
 */
class FlashCardActivityNew : AppCompatActivity()
