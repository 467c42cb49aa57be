/*
 * Builds a dialog with the loading message, a default ProgressBar as its view and a cancel button;
 * the cancel button has no listener, so tapping it only dismisses the dialog.
 */
package com.garvedor.freelivestream.Fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garvedor.freelivestream.R

/** Shown while an interstitial ad loads; the user may close it. */
class LoadingAdDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setMessage(R.string.loading_ad)
                .setView(ProgressBar(requireContext()))
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
