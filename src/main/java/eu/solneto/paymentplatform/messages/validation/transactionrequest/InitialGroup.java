/*
 * Empty interface with no members; usable only as a type token.
 */
package eu.solneto.paymentplatform.messages.validation.transactionrequest;

public interface InitialGroup {
}
