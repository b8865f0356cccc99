/*
 * Shows the merchant's settings screen: four check boxes and a user reference field, each filled
 * from values read through DebugUtils when the screen is created. One CheckBoxListener receives
 * every box change, saves it at once, and keeps at least one of the Dynamic and Static payment
 * types ticked. The reference is edited in DialogRefActivity, started with request code 2, and the
 * value it returns is saved and shown in onActivityResult. Leaving through the back key or any
 * action bar item sets RESULT_OK for the calling screen.
 */
package eu.solneto.paymentplatform.androidmerchant.preferences;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DialogRefActivity;

import unnamed.DebugUtils;

public class PreferencesActivity extends SherlockActivity  implements View.OnClickListener
{
	
	private EditText userRefField;
	/**
	 * Counts how often the payment-type hint has been shown; it belongs to this activity instance,
	 * so it starts again at 0 whenever the screen is recreated.
	 */
	int toastCount=0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
	    // Only a successful result for request code 2, the code used in onClick, is handled, so a
	    // cancelled dialog leaves both the stored and the shown reference as they were.
	    if (resultCode == RESULT_OK)
	        if(requestCode == 2) 
	        {
	            // The dialog returns the value under the extra key "useref", while it is stored
	            // under "UserRef"; each key must match its other user.
	            String userRef = data.getExtras().getString("useref");
	            try 
				{
					DebugUtils.saveString(this, "UserRef", userRef);
				} 
				catch (Exception e) {}
				// If the save throws, the exception is dropped and the field still shows the new
				// reference, so screen and stored value can differ until the next onCreate.
				userRefField.setText(userRef);
			}
	}
	
	@Override
	public void onBackPressed()
	{
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) 
	{	
		// Only the edit button uses this listener, so any click opens the reference dialog;
		// request code 2 must match the check in onActivityResult.
		Intent editRef = new Intent(this,DialogRefActivity.class);
		startActivityForResult(editRef,2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.preferences);	    
	    this.setTitle(R.string.preferences);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);
	    
		final CheckBox cbDynamic;
		final CheckBox cbStatic;
		final CheckBox cbRef;
		final CheckBox cbType;
	    
		cbDynamic=(CheckBox)findViewById(R.id.cbDynamic);
		cbStatic=(CheckBox)findViewById(R.id.cbStatic);
		cbRef=(CheckBox)findViewById(R.id.cbDisplayRef);
		cbType=(CheckBox)findViewById(R.id.cbAmountType);
		
		userRefField=(EditText)findViewById(R.id.etUserRefStatic);
		String USERREF = DebugUtils.loadString(this,"UserRef");
		userRefField.setText(USERREF);
		Button editRef=(Button)findViewById(R.id.btnEditRef);
		editRef.setOnClickListener(this);
		
		// The check mark drawable is looked up by name among the platform resources, and the same
		// id is applied to all four boxes.
		int resId = Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android");
		cbRef.setButtonDrawable(resId);
		cbStatic.setButtonDrawable(resId);
		cbDynamic.setButtonDrawable(resId);
		cbType.setButtonDrawable(resId);
		
		// Each box is set from its stored flag before the listener is attached, so these
		// setChecked calls neither save anything nor trigger the payment-type rule.
		if(DebugUtils.isTrue(this, "Static"))
		{
			cbStatic.setChecked(true);
		}
		else
		{
			cbStatic.setChecked(false);
		}
		
		if(DebugUtils.isTrue(this, "Dynamic"))
		{			
			cbDynamic.setChecked(true);			
		}
		else
		{
			cbDynamic.setChecked(false);
		}
		
		if(DebugUtils.isTrue(this, "Ref_Field"))				
		{			
			cbRef.setChecked(true);			
		}
		else
		{
			cbRef.setChecked(false);	
		}
		
		if(DebugUtils.isTrue(this, "Entering_Amount"))				
		{			
			cbType.setChecked(true);			
		}
		else
		{
			cbType.setChecked(false);	
		}
		
		// A single listener serves all four boxes and tells them apart by view id.
		CheckBoxListener listener = new CheckBoxListener(this, cbDynamic, cbStatic, cbRef, cbType);
		
		cbRef.setOnCheckedChangeListener(listener);
		cbDynamic.setOnCheckedChangeListener(listener);
		cbStatic.setOnCheckedChangeListener(listener);
		cbType.setOnCheckedChangeListener(listener);
				
		TextView versionName=(TextView)findViewById(R.id.tvVersion);
		try 
		{
			// Shows "v." followed by the versionName of this app's own package.
			versionName.setText("v." + getPackageManager().getPackageInfo(getPackageName(),0).versionName);
		} catch (PackageManager.NameNotFoundException e) {}		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every action bar item, not only the home arrow, sets RESULT_OK and finishes the screen;
		// returning true marks the item as handled.
		setResult(RESULT_OK);
	    super.onOptionsItemSelected(item);
	    finish();		    
	    return true;	   
	}

	//enable / disable checkBoxes to define payment type( Dynamic or Static )... at least one option should to be chosen
	private static final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener
	{

		 /**
		  * Keeps the activity for its context and toastCount, and the boxes so their current
		  * states can be read on each change.
		  */
		 CheckBoxListener(PreferencesActivity activity, 
				 final CheckBox dynamicCheckBox, final CheckBox staticCheckBox, final CheckBox displayRefCheckBox, final CheckBox amountChoiceCheckBox)
	     {
			 this.activity = activity;
			 this.dynamicCheckBox=dynamicCheckBox;
			 this.staticCheckBox=staticCheckBox;
			 refCheckbox=displayRefCheckBox;
			 amountCheckbox=amountChoiceCheckBox;
	     }


	    /**
	     * Example: with both payment types ticked, unticking Dynamic finds Static ticked and saves
	     * Dynamic false. Unticking Static after that finds neither ticked, so the else branch
	     * ticks Static again and shows the hint.
	     */
	    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	    {
	        switch(button.getId())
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
	                // Ticking the box again calls this method once more for the same box, which
	                // then takes the first branch and saves true, so the stored flag stays true.
	                dynamicCheckBox.setChecked(true);
	                // toastCount is shared by both boxes, so the hint appears at most four times per
	                // screen (counts 0 to 3).
	                if(activity.toastCount <= 3)
	                {
	                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.payment_type_msg), Toast.LENGTH_LONG).show();
	                    activity.toastCount++;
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
	                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.payment_type_msg), Toast.LENGTH_LONG).show();
	                    activity.toastCount++;
	                }
	            }
	            break;


	        // The display-reference and amount-entry boxes have no rule attached: each toggle
	        // simply saves the new state.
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
}
