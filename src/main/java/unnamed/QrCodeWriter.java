package unnamed;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Encodes text as a QR code with ZXing.
 */
public final class QrCodeWriter {

	/**
	 * hints may be null. Any encoding failure is thrown as a QrWriterException.
	 */
	public final EncodedMatrix encode(String contents, BarcodeFormat format, int width, int height,
			Hashtable<EncodeHintType, Object> hints) throws QrWriterException {
		Map<com.google.zxing.EncodeHintType, Object> zxingHints =
				new EnumMap<com.google.zxing.EncodeHintType, Object>(com.google.zxing.EncodeHintType.class);
		if (hints != null) {
			for (Map.Entry<EncodeHintType, Object> hint : hints.entrySet()) {
				zxingHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
			}
		}
		try {
			return new EncodedMatrix(new QRCodeWriter().encode(contents,
					com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, zxingHints));
		} catch (WriterException | IllegalArgumentException e) {
			throw new QrWriterException(e);
		}
	}
}
