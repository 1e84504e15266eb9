package com.ixvoro.hbvpn.activitys

import android.view.View
import com.ixvoro.hbvpn.dialogs.DialogUpdate

class ChoiceClickListener(private val activity: WelcomeActivity, private val list: Array<String>, private val dialogUpdate: DialogUpdate, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only classId 0 is handled, mirroring the update dialog's Yes. list needs at least five
        // entries; other ids do nothing.
        when (classId) {
            0 -> {
                val isMandatory = list[4].contains("true")
                dialogUpdate.dialog.dismiss()
                if (isMandatory) dialogUpdate.dialog.show() else activity.CheckVPN(2)
            }
        }
    }
}
