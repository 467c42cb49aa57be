/*
 * Adds nothing to AppCompatTextView; it takes a context and optional XML attributes.
 */
package com.garvedor.freelivestream.Widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GoogleRegularTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
