package eu.solneto.paymentplatform.androidmerchant.preferences;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import eu.solneto.paymentplatform.androidmerchant.R;

import unnamed.DebugUtils;

//enable / disable checkBoxes to define payment type( Dynamic or Static )... at least one option should to be chosen
final class PreferencesActivity$1 implements CompoundButton.OnCheckedChangeListener
{

	 /**
	  * The boxes are held here so that each case can read the state of the other payment type box.
	  */
	 PreferencesActivity$1(PreferencesActivity preferencesactivity, 
			 final CheckBox dynamecCheckBox, final CheckBox staticCheckBox, final CheckBox displayRefCheckBox, final CheckBox amountChoiceCheckBox)
     {
		 activity = preferencesactivity;
		 dynamicCheckBox=dynamecCheckBox;
		 this.staticCheckBox=staticCheckBox;
		 refCheckbox=displayRefCheckBox;
		 amountCheckbox=amountChoiceCheckBox;
     }


    /**
     * Dynamic and Static must never both be unchecked. Unchecking one while the other is off
     * re-checks it instead of saving false.
     */
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        switch(compoundbutton.getId())
        {

        case R.id.cbDynamic: 
            if(dynamicCheckBox.isChecked())
            {
            	DebugUtils.saveBool(activity, "Dynamic",true);
            } else
            if(staticCheckBox.isChecked() == true)
            {
            	DebugUtils.saveBool(activity, "Dynamic",false);
            } else
            {
                // Re-checking calls this listener again with the box checked, which saves
                // "Dynamic" as true.
                dynamicCheckBox.setChecked(true);
                // toastCount is shared by both boxes, so the hint appears at most four times per
                // screen (counts 0 to 3). A duration of 1 is Toast.LENGTH_LONG.
                if(activity.toastCount <= 3)
                {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.payment_type_msg), 1);
                    toast.show();
                    PreferencesActivity preferencesactivity = activity;
                    preferencesactivity.toastCount = 1 + preferencesactivity.toastCount;
                }
            }
            break;

        case R.id.cbStatic: 
            if(staticCheckBox.isChecked())
            {
            	DebugUtils.saveBool(activity, "Static",true);
            } else
            if(dynamicCheckBox.isChecked() == true)
            {
            	DebugUtils.saveBool(activity, "Static",false);
            } else
            {
                staticCheckBox.setChecked(true);
                if(activity.toastCount <= 3)
                {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.payment_type_msg), 1);
                    toast.show();
                    PreferencesActivity preferencesactivity = activity;
                    preferencesactivity.toastCount = 1 + preferencesactivity.toastCount;
                }
            }
            break;


        // The display-ref and amount-type flags have no constraint and are stored exactly as
        // checked.
        case R.id.cbDisplayRef: 
            if(refCheckbox.isChecked())
            {
            	DebugUtils.saveBool(activity, "Ref_Field",true);
            } else
            {
            	DebugUtils.saveBool(activity, "Ref_Field",false);
            }
            break;


        case R.id.cbAmountType: 
            if(amountCheckbox.isChecked())
            {
            	DebugUtils.saveBool(activity, "Entering_Amount",true);
            } else
            {
            	DebugUtils.saveBool(activity, "Entering_Amount",false);
            }
            break;
        }
    }

    private PreferencesActivity activity;

    private final CheckBox dynamicCheckBox;
    private final CheckBox staticCheckBox;
    private final CheckBox refCheckbox;
    private final CheckBox amountCheckbox;

}
