package unnamed;

public final class QrWriterException extends Exception {

	public QrWriterException(Throwable cause) {
		super(cause);
	}
}
