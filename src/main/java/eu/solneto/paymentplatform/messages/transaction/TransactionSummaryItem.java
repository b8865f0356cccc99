package eu.solneto.paymentplatform.messages.transaction;

import java.io.Serializable;

/**
 * One row of a transaction summary. The dates are strings and are not parsed here, so their format
 * is whatever the producer writes.
 */
public class TransactionSummaryItem implements Serializable {

    private static final long serialVersionUID = -6209490584615159695L;

    private String endDate;
    private String firstTransactionDate;
    private String lastTransactionDate;
    private String startDate;
    /**
     * Primitive totals default to 0, so an item that is never filled reads 0 and 0.0 rather than
     * null.
     */
    private long totalNumberOfTransactions;
    /**
     * Kept as its own total. This class never adds it to totalTransactionAmount or takes it away
     * from it.
     */
    private double totalTipAmount;
    /**
     * A double sum of many decimal amounts builds up rounding error. For example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double totalTransactionAmount;

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return the firstTransactionDate
     */
    public String getFirstTransactionDate() {
        return firstTransactionDate;
    }

    /**
     * @return the lastTransactionDate
     */
    public String getLastTransactionDate() {
        return lastTransactionDate;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return the totalNumberOfTransactions
     */
    public long getTotalNumberOfTransactions() {
        return totalNumberOfTransactions;
    }

    /**
     * @return the totalTipAmount
     */
    public double getTotalTipAmount() {
        return totalTipAmount;
    }

    /**
     * @return the totalTransactionAmount
     */
    public double getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @param firstTransactionDate
     *            the firstTransactionDate to set
     */
    public void setFirstTransactionDate(String firstTransactionDate) {
        this.firstTransactionDate = firstTransactionDate;
    }

    /**
     * @param lastTransactionDate
     *            the lastTransactionDate to set
     */
    public void setLastTransactionDate(String lastTransactionDate) {
        this.lastTransactionDate = lastTransactionDate;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @param totalNumberOfTransactions
     *            the totalNumberOfTransactions to set
     */
    public void setTotalNumberOfTransactions(long totalNumberOfTransactions) {
        this.totalNumberOfTransactions = totalNumberOfTransactions;
    }

    /**
     * @param totalTipAmount
     *            the totalTipAmount to set
     */
    public void setTotalTipAmount(double totalTipAmount) {
        this.totalTipAmount = totalTipAmount;
    }

    /**
     * @param totalTransactionAmount
     *            the totalTransactionAmount to set
     */
    public void setTotalTransactionAmount(double totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

}
