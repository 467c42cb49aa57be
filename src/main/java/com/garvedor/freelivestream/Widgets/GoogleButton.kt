/*
 * Adds nothing to AppCompatButton; it takes a context and optional XML attributes.
 */
package com.garvedor.freelivestream.Widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class GoogleButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
