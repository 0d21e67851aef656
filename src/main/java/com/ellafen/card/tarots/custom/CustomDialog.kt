/*
 * Builds an AlertDialog from four strings passed through the fragment's arguments Bundle. Callers
 * create it with newInstance and may then attach a ButtonListener. The button handlers read that
 * listener only when a button is clicked, so it can be set at any point before the click. An empty
 * or missing string leaves out the matching title, message or button.
 */
package com.ellafen.card.tarots.custom

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellafen.card.tarots.BaseActivity
import com.ellafen.card.tarots.R

class CustomDialog : DialogFragment() {

    companion object Factory {
        /**
         * Stores the strings under the same keys that onCreateDialog reads back. Keeping them in
         * arguments lets them survive recreation of the fragment.
         */
        fun newInstance(title: String, message: String, positive: String, negative: String): CustomDialog = CustomDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positive", positive)
                putString("negative", negative)
            }
        }
    }

    interface ButtonListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it stays null
     * until setButtonListener is called again, and the buttons then only dismiss the dialog.
     */
    var listener: ButtonListener? = null
        private set

    fun setButtonListener(listener: ButtonListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positive = arguments?.getString("positive")
        val negative = arguments?.getString("negative")

        // The cast needs the host activity to be a BaseActivity, otherwise it throws
        // ClassCastException.
        return (activity as BaseActivity).let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogStyle)

            title?.let {
                if (it.isNotEmpty())
                builder.setTitle(title)
            }

            message?.let {
                if (it.isNotEmpty())
                builder.setMessage(message)
            }

            positive?.let {
                if (it.isNotEmpty())
                builder.setPositiveButton(it) { dialog, which ->
                    listener?.onPositive()
                }
            }

            negative?.let {
                if (it.isNotEmpty())
                builder.setNegativeButton(it) { dialog, which ->
                    listener?.onNegative()
                }
            }

            builder.create()
        }
    }
}
