package eu.solneto.paymentplatform.messages.transaction;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.util.Date;

public class TransactionSummaryRequest extends AbstractRequestMessage {

    private static final long serialVersionUID = 1731173991725204477L;

    /**
     * java.util.Date is mutable and is stored by reference, so changing a passed Date later
     * changes this request. No check requires startDate to come before endDate.
     */
    private Date endDate;
    /**
     * Null until set, and no grouping is chosen by default.
     */
    private TransactionSummaryGroupType groupType;
    private Date startDate;

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @return the groupType
     */
    public TransactionSummaryGroupType getGroupType() {
        return groupType;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @param groupType
     *            the groupType to set
     */
    public void setGroupType(TransactionSummaryGroupType groupType) {
        this.groupType = groupType;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

}
