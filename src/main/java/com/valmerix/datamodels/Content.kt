package com.valmerix.datamodels

/** An entry of a saved content list: its title and its id. */
data class Content(val title: String?, val contentId: String)
