// Stand-in for the code scanner library (not served here): opens the camera, decodes its preview
// frames (NV21) with ZXing in the formats asked for, and hands the first code found to the
// callback; the preview then stops until startPreview() again.
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

@Suppress("DEPRECATION")
class CodeScanner(private val context: Context, private val view: CodeScannerView) {

    private var camera: Camera? = null
    private var autoFocusMode = AutoFocusMode.SAFE
    private var decodeCallback: DecodeCallback? = null
    private val reader = MultiFormatReader()

    fun setAutoFocusMode(mode: AutoFocusMode) {
        autoFocusMode = mode
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    fun setDecodeCallback(callback: DecodeCallback?) {
        decodeCallback = callback
    }

    fun startPreview() {
        val camera = camera ?: Camera.open().also { camera = it }
        val size = camera.parameters.previewSize
        camera.setPreviewCallback { data, _ -> decode(data, size.width, size.height) }
        camera.startPreview()
    }

    fun releaseResources() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    private fun decode(frame: ByteArray, width: Int, height: Int) {
        val source = PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            return
        } finally {
            reader.reset()
        }
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        decodeCallback?.onDecoded(result)
    }
}
