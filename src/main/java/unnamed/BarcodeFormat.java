package unnamed;

/**
 * Barcode formats QrCodeWriter can encode.
 */
public enum BarcodeFormat {
	QR_CODE;
}
