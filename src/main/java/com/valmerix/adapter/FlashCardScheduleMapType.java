/*
 * Gson type token that keeps the generic string-to-ScheduleItem-list map type available at
 * runtime.
 */
package com.valmerix.adapter;

import com.valmerix.datamodels.ScheduleItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public final class FlashCardScheduleMapType extends TypeToken<Map<String,? extends ArrayList<ScheduleItem>>> {
}
