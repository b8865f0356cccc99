/*
 * Request message carrying raw QR code content to resolve.
 */
package eu.solneto.paymentplatform.messages.qrcode;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

public class QrCodeResolutionRequest extends AbstractRequestMessage {

    private static final long serialVersionUID = 1L;
    private String qrCodeContent;

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    /**
     * Writes qrCodeContent, though bean tools see this setter as property barcodeContent.
     */
    public void setBarcodeContent(String barcodeContent) {
        this.qrCodeContent = barcodeContent;
    }

}
