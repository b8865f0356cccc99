/*
 * An EditText subclass that adds no behaviour and has only the context-and-attributes constructor
 * that layout inflation calls.
 */
package eu.solneto.digicash.client.androidlibrary.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The amount field of the payment screens.
 */
public class EditTextAmount extends EditText {

	public EditTextAmount(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
