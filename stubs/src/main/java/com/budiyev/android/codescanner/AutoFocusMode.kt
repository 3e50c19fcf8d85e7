// Stand-in for the code scanner library (not served here): how the camera focuses.
package com.budiyev.android.codescanner

enum class AutoFocusMode { SAFE, CONTINUOUS }
