/*
 * Scans QR codes with the camera and opens the user details screen with the decoded text. The
 * scanner is built in onViewCreated. Its preview follows the lifecycle: onResume starts it and
 * onPause releases it. The decoded text is logged and passed under the "ARG_QR" key.
 */
package com.health.shield.presentation.screen.scan

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import core.presentation.core.BaseFragment
import doh.health.shield.R
import timber.log.Timber

class ScanFragment : BaseFragment(R.layout.fragment_scan) {

    private lateinit var codeScanner: CodeScanner

    private companion object {
        val TAG = ScanFragment::class.java.simpleName
    }

    override fun onPause() {
        // codeScanner is lateinit and is assigned in onViewCreated, which must run before these
        // lifecycle calls. The camera is released before super.onPause so it is freed as the
        // fragment leaves the foreground.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val activity = requireActivity()
        codeScanner = CodeScanner(
            activity,
            requireView().findViewById(R.id.scanner_view)
        )

        // Only QR codes are decoded; other barcode formats are ignored.
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE)
        codeScanner.setFormats(listOf(BarcodeFormat.QR_CODE))
        codeScanner.setDecodeCallback {
            // Navigation is posted to the UI thread, so the decode callback need not run on the
            // main thread.
            activity.runOnUiThread {
                Timber.tag(TAG).i(it.text)
                navController.navigate(
                    R.id.action_show_user_details,
                    Bundle().apply {
                        // The destination must read the decoded text with this same key.
                        putString("ARG_QR", it.text)
                    }
                )
            }
        }

        requireView().findViewById<CodeScannerView>(R.id.scanner_view).setOnClickListener {
            // Tapping the scanner view starts the preview again.
            codeScanner.startPreview()
        }

        requireView().findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            activity.onBackPressed()
        }
    }
}
