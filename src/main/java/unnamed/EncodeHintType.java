package unnamed;

/**
 * Hints QrCodeWriter passes on to the encoder.
 */
public enum EncodeHintType {
	CHARACTER_SET;
}
