// Stand-in for Material Components' FloatingActionButton (not served from Maven Central):
// a plain Button, so that a layout can give it a word, that shows and hides at once.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class FloatingActionButton(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {

	fun show() {
		visibility = VISIBLE
	}

	fun hide() {
		visibility = GONE
	}
}
