package com.garvedor.freelivestream.Fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garvedor.freelivestream.R

/** Tells that the stream is a third party's; its watch button opens the stream under the "link" argument. */
class DisclaimerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val link = requireArguments().getString("link")
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer)
                .setPositiveButton(R.string.watch) { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
