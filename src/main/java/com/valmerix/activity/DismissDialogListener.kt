/*
 * Dialog button listener that just dismisses the dialog on any click.
 */
package com.valmerix.activity

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
