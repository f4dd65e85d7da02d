package com.valmerix.datamodels

/** The slides of the welcome slider, as the backend sends them. */
data class SliderResponse(
    val status: Int = 0,
    val message: String? = null,
    val data: List<Slide> = emptyList(),
) {
    data class Slide(val title: String = "", val description: String = "")
}
