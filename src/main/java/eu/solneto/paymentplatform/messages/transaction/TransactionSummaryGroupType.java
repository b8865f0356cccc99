/*
 * Period sizes a transaction summary request can group its results by.
 */
package eu.solneto.paymentplatform.messages.transaction;

public enum TransactionSummaryGroupType {

    DAILY, WEEKLY, MONTHLY, YEARLY;
}
