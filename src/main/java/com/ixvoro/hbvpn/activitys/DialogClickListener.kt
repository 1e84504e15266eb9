/*
 * Yes-button handler for the VPN warning dialog: it closes the dialog, then reruns the activity's
 * VPN check with the same start mode.
 */
package com.ixvoro.hbvpn.activitys

import android.view.View
import com.ixvoro.hbvpn.dialogs.DialogExitApp

class DialogClickListener(
    private val activity: WelcomeActivity,
    private val dialogExitApp: DialogExitApp,
    private val modeStartApp: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogExitApp.Dismiss()
        activity.CheckVPN(modeStartApp)
    }
}
