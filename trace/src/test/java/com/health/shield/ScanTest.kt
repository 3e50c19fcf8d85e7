/*
 * Opens the scanner from the main menu and feeds frames straight into the camera's preview
 * callback. Only a decodable QR code of a registered person may lead to their details. The camera
 * is read by reflection, first from the fragment's codeScanner field and then from the scanner's
 * camera field, so renaming either field breaks these tests. Frames are NV21: a full-size
 * luminance plane followed by half as many chroma bytes.
 */
package com.health.shield

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.widget.TextView
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trace.server.TraceServer

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class ScanTest : TraceTest() {

    @Test
    fun aScannedQrCodeOpensThatPersonsDetails() {
        val sara = TraceServer.Person("UNIFIED_ID", "12345", "Sara")
        startAtMain { users += sara }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        menu(0)
        waitFor("scan")
        val camera = camera()
        val size = camera.parameters.previewSize
        // The size width * height * 3 / 2 is one NV21 frame; for example, 640 by 480 gives 460800
        // bytes. A frame with every byte equal carries no code, so the screen stays on scan.
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { 0x7f })
        settle()
        assertEquals("scan", screen)

        // qrOf gives the text that the server encodes for this person.
        shadowOf(camera).invokePreviewCallback(frame(server.qrOf(sara), size.width, size.height))
        waitFor("details")
        assertEquals("Sara", fragment.requireView().findViewById<TextView>(R.id.details_name).text.toString())
    }

    @Test
    fun scanAsksForTheCameraFirst() {
        startAtMain()
        menu(0)
        val request = shadowOf(activity).lastRequestedPermission
        // Without the camera permission, the menu item only requests it and the screen stays on
        // main.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        assertEquals("main", screen)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Passing the grant back through onRequestPermissionsResult lets the app go on to the scan
        // screen.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("scan")
        assertEquals("scan", screen)
    }

    private fun camera(): Camera {
        val scanner = fragment.javaClass.getDeclaredField("codeScanner").apply { isAccessible = true }.get(fragment) as CodeScanner
        return CodeScanner::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
    }

    /** An NV21 camera frame showing [text] as a QR code. */
    private fun frame(text: String, width: Int, height: Int): ByteArray {
        // Encoding at the frame's own size makes the code fill the whole preview.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val frame = ByteArray(width * height * 3 / 2) { 0x80.toByte() }
        // Each luminance byte at y * width + x becomes 0 for a set module and 0xff otherwise. The
        // chroma bytes after width * height keep the 0x80 they were filled with.
        for (y in 0 until height) for (x in 0 until width) frame[y * width + x] = if (matrix[x, y]) 0 else 0xff.toByte()
        return frame
    }
}
