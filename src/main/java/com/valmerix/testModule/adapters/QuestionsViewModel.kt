package com.valmerix.testModule.adapters

import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.TestQuestion

/** Holds a test screen's questions, keyed by question id, across configuration changes. */
class QuestionsViewModel : ViewModel() {
    @JvmField
    val questionMap: HashMap<String, TestQuestion> = HashMap()
}
