package com.valmerix.datamodels

/**
 * One question of a test: its text, its options and the index of the right option.
 * [selectedOption] is the index the user chose, -1 while unanswered.
 */
class TestQuestion(
    var questionId: String = "",
    var question: String = "",
    var options: ArrayList<String> = ArrayList(),
    var correctOption: Int = 0,
) {
    var selectedOption: Int = -1
}
