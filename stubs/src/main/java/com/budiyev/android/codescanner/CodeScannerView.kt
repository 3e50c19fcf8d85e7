// Stand-in for the code scanner library (not served here): the view the scanner's camera preview
// belongs to.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
