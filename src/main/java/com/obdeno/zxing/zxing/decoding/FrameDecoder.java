/*
 * Runs on ScanHandler's decode thread as its handler's callback: each DECODE message carries a
 * preview frame in obj and its width and height in arg1 and arg2. The frame's luminance is read in
 * full by one MultiFormatReader whose hints are set once in the constructor, and the reader is
 * reset after every attempt. A miss sends DECODE_FAILED; a hit sends DECODE_SUCCEEDED with the
 * Result and a thumbnail bitmap under "barcode_bitmap".
 */
package com.obdeno.zxing.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/** Decode-thread side of ScanHandler: reads a code from one camera frame (YUV, luminance first). */
final class FrameDecoder implements Handler.Callback {
	private final ScanHandler scanHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	FrameDecoder(ScanHandler scanHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.scanHandler = scanHandler;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// With no formats given, only QR, EAN-13 and Code 128 are tried.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128) : decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
	}

	@Override
	public boolean handleMessage(Message message) {
		if (message.what != ScanHandler.DECODE) {
			// Returning false passes other messages on to the Handler's own handleMessage.
			return false;
		}
		byte[] data = (byte[]) message.obj;
		int width = message.arg1, height = message.arg2;
		Result result = null;
		PlanarYUVLuminanceSource source = null;
		try {
			source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException | IllegalArgumentException e) {
			result = null;
		} finally {
			reader.reset();
		}
		if (result == null) {
			scanHandler.sendEmptyMessage(ScanHandler.DECODE_FAILED);
			return true;
		}
		Message success = Message.obtain(scanHandler, ScanHandler.DECODE_SUCCEEDED, result);
		Bundle bundle = new Bundle();
		bundle.putParcelable("barcode_bitmap", Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
		success.setData(bundle);
		success.sendToTarget();
		return true;
	}
}
