package com.valmerix.activity

/** The screen that hosts a study plan; HeaderPlannerFragment only declares a field of this type. */
interface StudyPlanHost
