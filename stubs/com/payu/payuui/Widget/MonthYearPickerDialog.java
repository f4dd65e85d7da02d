package com.payu.payuui.Widget;

import android.app.DatePickerDialog;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for PayU's card-expiry picker (PayU sample "sdkui" module): a dialog whose choice goes to
 * {@link #listener} as (null, 0, month, year).
 */
public class MonthYearPickerDialog extends DialogFragment {
    public DatePickerDialog.OnDateSetListener listener;
}
