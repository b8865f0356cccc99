/*
 * Empty interface with no members; it serves only as a type.
 */
package eu.solneto.paymentplatform.messages.validation.paymentaccount;

public interface BankAccountGroup {
}
