/*
 * Request for a payer's transaction history, paged by a start position and a row count on top of
 * the inherited request fields.
 */
package eu.solneto.paymentplatform.messages.transaction;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

public class TransactionHistoryRequest extends AbstractRequestMessage {

    private static final long serialVersionUID = 1L;
    
    /**
     * Primitive longs default to 0, so an unset row count, payer id or start position reads as 0,
     * not null.
     */
    private long numberOfRows;
    private long payerId;
    private long startPaginationPosition;
    
    public long getNumberOfRows() {
        return numberOfRows;
    }

    public long getPayerId() {
        return payerId;
    }

    public long getStartPaginationPosition() {
        return startPaginationPosition;
    }

    public void setNumberOfRows(long numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public void setPayerId(long payerId) {
        this.payerId = payerId;
    }

    public void setStartPaginationPosition(long startPaginationPosition) {
        this.startPaginationPosition = startPaginationPosition;
    }
    
}
