/*
 * A text view that keeps the typeface it was given, including one set through XML, and switches it
 * to the bold style.
 */
package com.garvedor.freelivestream.Widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GoogleBoldTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
