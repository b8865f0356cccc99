/*
 * Shows the digits typed into an amount field as a value with two decimals, keeping the raw digits
 * itself. beforeTextChanged marks each user edit as an append or a removal, and afterTextChanged
 * applies it and rewrites the field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import eu.solneto.digicash.client.androidlibrary.merchant.EditTextAmount;

import java.text.DecimalFormat;

public final class AmountTextWatcher implements TextWatcher{
	
	private boolean isDeleting = false;
	private boolean isTyping = false;
	private String digits = "";
	/**
	 * Odd after a user edit and even after the echo that setText in afterTextChanged triggers, so
	 * both callbacks can skip that echo by parity.
	 */
	private int changeCount = 0;
	
	private EditTextAmount amountField;
	
	public AmountTextWatcher(EditTextAmount amountField) {
		this.amountField = amountField;
	}

	public final void afterTextChanged(Editable s) {
		try{
			changeCount++;
			if(changeCount%2==1) {
				if(amountField.length() == 0) {
					// A cleared field, as the screens' reset leaves it, clears the digits.
					digits = "";
				} else if(isTyping) {
					digits += amountField.getText().toString().charAt(amountField.getText().toString().length()-1);
					isTyping = false;
				} else if(isDeleting) {
					digits = digits.substring(0, digits.length()-1);
					isDeleting = false;
				}
				if(digits.compareTo("")==0) {
					amountField.setText("");
				}
				else {
					// The digits "123" become 123 / 100 = 1.23, shown as "1.23" with the default
					// locale's decimal separator.
					amountField.setText(new DecimalFormat("0.00").format(Double.valueOf(digits)/100));
				}
				// Keeps the caret at the end, so the next append starts at the field length.
				amountField.setSelection(amountField.getText().length());
			}
		} catch(Exception e) {
			// No echo followed, so the count goes back and the next edit is read as the user's.
			changeCount--;
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
		// Acts only at even counts, before a user edit. A change starting at the field's end is an
		// append, and any earlier start is handled as removing the last digit.
		if((start == amountField.length()) && changeCount%2 == 0) {
			isTyping = true;
			isDeleting = false;
		} 
		else if((start < amountField.length()) && changeCount%2 == 0) {
			isTyping = false;
			isDeleting = true;
		}
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
