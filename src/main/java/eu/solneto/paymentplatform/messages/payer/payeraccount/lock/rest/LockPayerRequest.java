/*
 * Request message, extending AbstractRequestMessage, that identifies a payer to lock by birth
 * date, IBAN and phone number, all held as plain strings.
 */
package eu.solneto.paymentplatform.messages.payer.payeraccount.lock.rest;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;
import eu.solneto.paymentplatform.messages.validation.IBAN;

import java.io.Serializable;

public class LockPayerRequest extends AbstractRequestMessage implements Serializable {

	private static final long			serialVersionUID	= -4901709991625190744L;
	/**
	 * Birth date stays a String with no format check.
	 */
	private String				birthDate;

	@IBAN
	private String				ibanAccountNumber;

	private String				phoneNumber;

	public String getBirthDate() {
		return this.birthDate;
	}

	public String getIbanAccountNumber() {
		return this.ibanAccountNumber;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setIbanAccountNumber(String ibanAccountNumber) {
		this.ibanAccountNumber = ibanAccountNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
