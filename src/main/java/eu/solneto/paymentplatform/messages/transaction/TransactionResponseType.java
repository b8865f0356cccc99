/*
 * Three response variants for a transaction request; TransactionRequest defaults to DEFAULT.
 */
package eu.solneto.paymentplatform.messages.transaction;

public enum TransactionResponseType {

    DEFAULT, TRANSACTIONLISTONLY, ALL;
}
