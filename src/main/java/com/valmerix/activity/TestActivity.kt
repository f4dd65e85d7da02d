package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The test player that the AI practice test opens (extras relatedQuizData or relatedQuizId, and
 * aiWithTestId). This version of the app lacks it: a plain, empty screen that opens.
 */
class TestActivity : AppCompatActivity()
