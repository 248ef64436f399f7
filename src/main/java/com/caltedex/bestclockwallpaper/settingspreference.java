/*
 * Settings screen for a clock wallpaper. onCreate loads each option from tools.GetParam into
 * preference widgets, the widgets edit SharedPreferences while the screen is open, and Save writes
 * the values back through tools.AddParam when the back key is pressed, then closes the activity.
 * Colors pass in and out through the ColorDialogPreference objects via tools.SetColor and
 * tools.getargb, while list, text and check-box values are read back from SharedPreferences.
 * Summaries are filled once at the end of onCreate and afterwards by the change listener
 * registered between onResume and onPause.
 */
package com.caltedex.bestclockwallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;

import java.io.IOException;

public class settingspreference extends PreferenceActivity implements OnSharedPreferenceChangeListener
{
	
	/**
	 * Path of the wallpaper image. It starts as the stored pImage value, is replaced by
	 * onActivityResult when a picture is picked, and is written out only by Save.
	 */
	public String image="";
	private Preference pRate=null;
	private Preference pShare=null;
	private ListPreference pTickType=null;
	private ListPreference pNumberType=null;
	private ListPreference pFontType=null;
	private ColorDialogPreference pDialColor=null;
	private ColorDialogPreference pHourHandColor=null;
	private ColorDialogPreference pMinuteHandColor=null;
	private ColorDialogPreference pSecondHandColor=null;
	private ColorDialogPreference pBackgroundColor=null;
	private ColorDialogPreference pHourNumberColor=null;
	private ColorDialogPreference pDayNumberColor=null;
	private ColorDialogPreference pOutsideBorderColor1=null;
	private ColorDialogPreference pOutsideBorderColor2=null;
	private CheckBoxPreference pShowTopBigDate=null;
	private ColorDialogPreference pTopDateDayColor=null;
	private CheckBoxPreference pShowBattery=null;
	private ColorDialogPreference pBatteryLevelColor=null;
	private ColorDialogPreference pBatteryLevelInnerColor=null;
	private ColorDialogPreference pBatteryLevelTextColor=null;
	private EditTextPreference pLogoText=null;
	private ColorDialogPreference pLogoColor=null;
	private ColorDialogPreference pWorldClock=null;
	private CheckBoxPreference pShowImage=null;
	private Preference pImage=null;
	private CheckBoxPreference pShowDayNight=null;
	private CheckBoxPreference pMissedCall=null;
	private CheckBoxPreference pUnreadMessage=null;
	private CheckBoxPreference pShoWorldclock=null;
	private Preference pCountryList=null; 
	private CheckBoxPreference pRandomColor=null;
	private CheckBoxPreference pShoDigitalClock=null; 
	private ColorDialogPreference pDigitalClock=null;
	
	
	/**
	 * Default SharedPreferences of this activity. Save reads list, text and check-box values from
	 * here rather than from the widget fields.
	 */
	SharedPreferences sp=null;
	
	@SuppressWarnings("deprecation")
	@Override protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try {
			// An IOException from the copy is swallowed, so the screen still opens and goes on to
			// CreateDB and the tools.GetParam reads below.
			tools.CopyDataBase(false, this);
		} catch (IOException e) {
		}
		tools.CreateDB(this);
		// The preference tree must be inflated before any findPreference call. Every key looked up
		// below must exist in R.xml.settings with the matching widget type, or the cast throws
		// ClassCastException or a later call on a null field throws.
		addPreferencesFromResource(R.xml.settings);
		
		tools.displayInterstitial(settingspreference.this);
		
		sp=PreferenceManager.getDefaultSharedPreferences(settingspreference.this);
		getListView().setBackgroundColor(Color.WHITE);

		
		
		pRate=findPreference("pRate");
		pShare=findPreference("pShare");
		pTickType=(ListPreference)findPreference("pTickType");
		
		pNumberType=(ListPreference)findPreference("pNumberType");
		pFontType=(ListPreference)findPreference("pFontType");
		pRandomColor=(CheckBoxPreference)findPreference("pRandomColor");
		
		
		pDialColor=(ColorDialogPreference)findPreference("pDialColor");
		pHourHandColor=(ColorDialogPreference)findPreference("pHourHandColor");
		pMinuteHandColor=(ColorDialogPreference)findPreference("pMinuteHandColor"); 
		pSecondHandColor=(ColorDialogPreference)findPreference("pSecondHandColor");
		pBackgroundColor=(ColorDialogPreference)findPreference("pBackgroundColor"); 
		pHourNumberColor=(ColorDialogPreference)findPreference("pHourNumberColor");

		pDayNumberColor=(ColorDialogPreference)findPreference("pDayNumberColor");
		pOutsideBorderColor1=(ColorDialogPreference)findPreference("pOutsideBorderColor1");
		pOutsideBorderColor2=(ColorDialogPreference)findPreference("pOutsideBorderColor2");
		pShowTopBigDate=(CheckBoxPreference)findPreference("pShowTopBigDate"); 
		pTopDateDayColor=(ColorDialogPreference)findPreference("pTopDateDayColor");

		pShowBattery=(CheckBoxPreference)findPreference("pShowBattery"); 
		pBatteryLevelColor=(ColorDialogPreference)findPreference("pBatteryLevelColor");
		pBatteryLevelInnerColor=(ColorDialogPreference)findPreference("pBatteryLevelInnerColor");
		pBatteryLevelTextColor=(ColorDialogPreference)findPreference("pBatteryLevelTextColor");
				
		pLogoText=(EditTextPreference)findPreference("pLogoText");
		pLogoColor=(ColorDialogPreference)findPreference("pLogoColor");
		
		pWorldClock=(ColorDialogPreference)findPreference("pWorldClock");
		pShowImage=(CheckBoxPreference)findPreference("pShowImage");
		pImage=findPreference("pImage");
		pShowDayNight=(CheckBoxPreference)findPreference("pShowDayNight");
		pMissedCall=(CheckBoxPreference)findPreference("pMissedCall"); 

		pUnreadMessage=(CheckBoxPreference)findPreference("pUnreadMessage");
		pShoWorldclock=(CheckBoxPreference)findPreference("pShoWorldclock");
		pCountryList=findPreference("pCountryList");
	
		pShoDigitalClock=(CheckBoxPreference)findPreference("pShoDigitalClock"); 
		pDigitalClock=(ColorDialogPreference)findPreference("pDigitalClock");
		



		// Opens the system image picker with request code 1. The chosen picture comes back through
		// onActivityResult.
		pImage.setOnPreferenceClickListener(new OnPreferenceClickListener() { @Override public boolean onPreferenceClick(Preference preference) 
				{
			Intent i=new Intent(android.content.Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, 1);
			tools.displayInterstitial(settingspreference.this);
			return true;
				}});
			
		
		pRate.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				// The market scheme targets the store app. If no activity handles it, the catch
				// opens the web store page for the same package instead; that second startActivity
				// call has no guard of its own.
				Uri uri = Uri.parse("market://details?id=" + settingspreference.this.getApplication().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
		        try
		        {
		            startActivity(goToMarket);
		        }
		        catch (ActivityNotFoundException e)
		        {
		            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + settingspreference.this.getApplication().getPackageName())));
		        }  
		        tools.displayInterstitial(settingspreference.this);
				return true;

			}
			
		});
		
		pShare.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
			
				// The shared text is a fixed plain-text string and is not built from the running
				// package name as the rate link is.
				Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Sample app at: https://play.google.com/store/apps/details?id=com.samplestudio.bestclockwallpaper");
			    sendIntent.setType("text/plain");
			    startActivity(sendIntent);
			    tools.displayInterstitial(settingspreference.this);
				return true;

			}
			
		});

		// ListPreference.setValue also persists the value to SharedPreferences. The change
		// listener is only registered in onResume, so these writes update no summaries, which is
		// why InitSummary runs at the end of onCreate.
		pTickType.setValue(String.valueOf(tools.ToInt(tools.GetParam("pTickType"))));
		pNumberType.setValue(String.valueOf(tools.ToInt(tools.GetParam("pNumberType"))));
		pFontType.setValue(String.valueOf(tools.ToInt(tools.GetParam("pFontType"))));
		
		// Each color preference gets its stored value together with a literal four-part comma
		// list. The summaries later show only the r, g and b parts of the preference.
		tools.SetColor(pDialColor, tools.GetParam("pDialColor"), "0,247,150,70");
		tools.SetColor(pHourHandColor, tools.GetParam("pHourHandColor"), "0,128,100,162");
		tools.SetColor(pMinuteHandColor, tools.GetParam("pMinuteHandColor"), "0,75,172,198");
		tools.SetColor(pSecondHandColor, tools.GetParam("pSecondHandColor"), "0,192,80,77");
		tools.SetColor(pBackgroundColor, tools.GetParam("pBackgroundColor"), "0,0,0,0");
		tools.SetColor(pHourNumberColor, tools.GetParam("pHourNumberColor"), "0,155,187,89");
		tools.SetColor(pDayNumberColor, tools.GetParam("pDayNumberColor"), "0,155,187,89");
	
		tools.SetColor(pOutsideBorderColor1, tools.GetParam("pOutsideBorderColor1"), "0,247,150,70");
		tools.SetColor(pOutsideBorderColor2, tools.GetParam("pOutsideBorderColor2"), "0,255,222,0");
		

		// Most stored flags use "1" for hidden, so the check box is inverted
		if (tools.ToInt(tools.GetParam("pShowTopBigDate"))==1)
		{
			pShowTopBigDate.setChecked(false);
		}
		else
		{
			pShowTopBigDate.setChecked(true);
		}
		
		tools.SetColor(pTopDateDayColor, tools.GetParam("pTopDateDayColor"), "0,0,185,254");


		if (tools.ToInt(tools.GetParam("pShowBattery"))==1)
		{
			pShowBattery.setChecked(false);
		}
		else
		{
			pShowBattery.setChecked(true);
		}

		
		
		
		tools.SetColor(pBatteryLevelColor, tools.GetParam("pBatteryLevelColor"), "0,0,186,255");
		tools.SetColor(pBatteryLevelInnerColor, tools.GetParam("pBatteryLevelInnerColor"), "0,0,186,255");
		tools.SetColor(pBatteryLevelTextColor, tools.GetParam("pBatteryLevelTextColor"), "0,0,186,255");
		pLogoText.setText(tools.GetParam("pLogoText"));
		tools.SetColor(pLogoColor, tools.GetParam("pLogoColor"), "0,0,192,255");
		tools.SetColor(pWorldClock, tools.GetParam("pWorldClock"), "0,0,192,255");
		
		// pShowImage is not inverted, and any stored value other than 0 checks the box. Save
		// writes it back as "1" when checked.
		if (tools.ToInt(tools.GetParam("pShowImage"))==0)
		{
			pShowImage.setChecked(false);
		}
		else
		{
			pShowImage.setChecked(true);
		}
		// Only the path is loaded here; pImage has no widget state of its own beyond its click
		// handler.
		image=tools.GetParam("pImage");
		
		
		if (tools.ToInt(tools.GetParam("pShowDayNight"))==1)
		{
			pShowDayNight.setChecked(false);
		}
		else
		{
			pShowDayNight.setChecked(true);
		}

		
		if (tools.ToInt(tools.GetParam("pMissedCall"))==1)
		{
			pMissedCall.setChecked(false);
		}
		else
		{
			pMissedCall.setChecked(true);
		}

		if (tools.ToInt(tools.GetParam("pUnreadMessage"))==1)
		{
			pUnreadMessage.setChecked(false);
		}
		else
		{
			pUnreadMessage.setChecked(true);
		}
		
		// Opens the Countries activity. Its results are not read back here.
		pCountryList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        public boolean onPreferenceClick(Preference preference) {
	            Intent i=new Intent(settingspreference.this,Countries.class);
	            startActivity(i);
	            tools.displayInterstitial(settingspreference.this);
	            return true;
	        }
	    });
		
		// pShoWorldclock is stored directly, so 1 checks the box, unlike the inverted flags above;
		// Save mirrors this by writing "1" when checked.
		if (tools.ToInt(tools.GetParam("pShoWorldclock"))==1)
		{
			pShoWorldclock.setChecked(true);
		}
		else
		{
			pShoWorldclock.setChecked(false);
		}

		
		
		// pRandomColor follows the inverted rule: stored 1 gives an unchecked box, and Save writes
		// "0" when it is checked.
		if (tools.ToInt(tools.GetParam("pRandomColor"))==1)
		{
			pRandomColor.setChecked(false);
		}
		else
		{
			pRandomColor.setChecked(true);
		}
		
		
		tools.SetColor(pDigitalClock, tools.GetParam("pDigitalClock"), "0,90,150,168");

		// pShoDigitalClock is stored directly like pShoWorldclock, so 1 means checked.
		if (tools.ToInt(tools.GetParam("pShoDigitalClock"))==1)
		{
			pShoDigitalClock.setChecked(true);
		}
		else
		{
			pShoDigitalClock.setChecked(false);
		}

		// Fills every summary once now that all widgets hold their loaded values. Check boxes and
		// plain preferences pass through without a summary change.
		InitSummary(pTickType);
		InitSummary(pNumberType);
		InitSummary(pFontType);
		InitSummary(pDialColor);
		InitSummary(pHourHandColor);
		InitSummary(pMinuteHandColor);
		InitSummary(pSecondHandColor);
		InitSummary(pBackgroundColor);
		InitSummary(pHourNumberColor);
		InitSummary(pDayNumberColor);
		InitSummary(pOutsideBorderColor1);
		InitSummary(pOutsideBorderColor2);
		InitSummary(pShowTopBigDate);
		InitSummary(pTopDateDayColor);
		InitSummary(pShowBattery);
		InitSummary(pBatteryLevelColor);
		InitSummary(pBatteryLevelInnerColor);
		InitSummary(pBatteryLevelTextColor);
		InitSummary(pLogoText);
		InitSummary(pLogoColor);
		InitSummary(pWorldClock);
		InitSummary(pShowImage);
		InitSummary(pImage);
		InitSummary(pShowDayNight);
		InitSummary(pMissedCall);
		InitSummary(pUnreadMessage);
		InitSummary(pShoWorldclock);
		InitSummary(pCountryList);
		InitSummary(pRandomColor);
		InitSummary(pDigitalClock);
		InitSummary(pShoDigitalClock);



	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result carrying data is treated as the picked image, whatever the request code. A
		// cancel leaves image unchanged.
		if (resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                // The query asks only for the file path column, so the index looked up below
                // refers to that single column.
                // No cursor, no row or no path column keeps the previous path too.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            String picturePath = cursor.getString(columnIndex);
                            image=picturePath;
                        }
                    }
                    cursor.close();
                }
                tools.displayInterstitial(settingspreference.this);
            }
		}
		
		
	}
	
	@Override 
	public void onDestroy()
	{
		// This unregisters again after onPause already did. Unregistering a listener that is not
		// registered has no effect.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The listener is active only while the screen is in the foreground. Edits made through
		// the dialogs then refresh the matching summary at once.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// findPreference returns null for a key with no widget on this screen, and
		// UpdatePrefSummary does nothing for null because every instanceof test fails.
		UpdatePrefSummary(findPreference(key));
	}
	
	/**
	 * Recurses into categories so that every leaf preference gets its summary. Each call,
	 * recursive ones included, also calls tools.displayInterstitial.
	 */
	public void InitSummary(Preference p)
	{
		if (p instanceof PreferenceCategory)
		{ 
			PreferenceCategory pCat=(PreferenceCategory)p;
			for(int i=0;i<pCat.getPreferenceCount();i++) 
			{
				InitSummary(pCat.getPreference(i)); 
			}
		}
		else
		{
			UpdatePrefSummary(p);
		}
		tools.displayInterstitial(settingspreference.this);
	}
	
	
	
	
	/**
	 * Static, and reads nothing but the preference itself, so it can refresh a summary from any
	 * state.
	 */
	public static void UpdatePrefSummary(Preference p)
	{ 
		if (p instanceof ListPreference)
		{
			ListPreference pref=(ListPreference)p;
			String deger="";
			if (pref.getEntry()!=null)
			{
				// Each percent sign is doubled because ListPreference may treat its summary as a
				// format string. An entry such as "50%" would otherwise be read as a format
				// specifier. When the value matches no entry, getEntry is null and the summary is
				// cleared.
				deger=pref.getEntry().toString().replaceAll("%","%%");
			}
			p.setSummary(deger);
		}
		if (p instanceof EditTextPreference)
		{
			EditTextPreference pref=(EditTextPreference)p;
			p.setSummary(pref.getText());
		}
		if (p instanceof ColorDialogPreference)
		{
			ColorDialogPreference pref=(ColorDialogPreference)p;
			// Only red, green and blue are shown. For example r_color 247, g_color 150 and b_color
			// 70 give the summary "247,150,70".
			String color=pref.r_color+","+pref.g_color+","+pref.b_color;
			p.setSummary(color);
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
	      switch(keyCode)
	      {
	         // Back is consumed here and never reaches the superclass. Save calls finish itself,
	         // so the screen still closes, but only after the values are written.
	         case KeyEvent.KEYCODE_BACK:
	        	 tools.displayInterstitial(settingspreference.this);
	        	 Save(); 
	        	 ret=true;
	            break;
	         default:
	        	 ret=super.onKeyDown(keyCode, event);
	            break;
	      }
		return ret;
		}
	
	/**
	 * The only place where edits reach tools.AddParam. Leaving the screen any other way than the
	 * back key writes nothing.
	 */
	private void Save()
	{
		
		 
		// List values round-trip through tools.ToInt, with defaults "0", "0" and "-1" when
		// SharedPreferences holds no value for the key.
		tools.AddParam("pTickType", String.valueOf(tools.ToInt(sp.getString("pTickType", "0"))));
		tools.AddParam("pNumberType", String.valueOf(tools.ToInt(sp.getString("pNumberType", "0"))));
		tools.AddParam("pFontType", String.valueOf(tools.ToInt(sp.getString("pFontType","-1"))));

		tools.AddParam("pDialColor", tools.getargb(pDialColor));
		tools.AddParam("pHourHandColor", tools.getargb(pHourHandColor));
		tools.AddParam("pMinuteHandColor", tools.getargb(pMinuteHandColor));
		tools.AddParam("pSecondHandColor", tools.getargb(pSecondHandColor));
		tools.AddParam("pBackgroundColor", tools.getargb(pBackgroundColor));
		tools.AddParam("pHourNumberColor", tools.getargb(pHourNumberColor));
		tools.AddParam("pDayNumberColor", tools.getargb(pDayNumberColor));
		tools.AddParam("pOutsideBorderColor1", tools.getargb(pOutsideBorderColor1));
		tools.AddParam("pOutsideBorderColor2", tools.getargb(pOutsideBorderColor2));
		
		// The inverted flags write "0" for a checked box and "1" otherwise, the reverse of the
		// load in onCreate. For example, a checked pShowTopBigDate is saved as "0" and loads back
		// as checked.
		if (sp.getBoolean("pShowTopBigDate",false))
		{
			tools.AddParam("pShowTopBigDate", "0");
		}
		else
		{
			tools.AddParam("pShowTopBigDate", "1");
		}

		tools.AddParam("pTopDateDayColor", tools.getargb(pTopDateDayColor));
		
		
		if (sp.getBoolean("pShowBattery",false))
		{
			tools.AddParam("pShowBattery", "0");
		}
		else
		{
			tools.AddParam("pShowBattery", "1");
		}
		

		tools.AddParam("pBatteryLevelColor", tools.getargb(pBatteryLevelColor));
		tools.AddParam("pBatteryLevelInnerColor", tools.getargb(pBatteryLevelInnerColor));
		tools.AddParam("pBatteryLevelTextColor", tools.getargb(pBatteryLevelTextColor));
		// When SharedPreferences has no pLogoText value, the literal "Best Clock" is stored.
		tools.AddParam("pLogoText", String.valueOf(sp.getString("pLogoText","Best Clock")));
		tools.AddParam("pLogoColor", tools.getargb(pLogoColor));
		tools.AddParam("pWorldClock", tools.getargb(pWorldClock));
		
		
		
		
		// Direct flag: checked writes "1", matching the ==0 test used when loading.
		if (sp.getBoolean("pShowImage",false))
		{
			tools.AddParam("pShowImage", "1");
		}
		else
		{
			tools.AddParam("pShowImage", "0");
		}


		tools.AddParam("pImage", image);
		
		// pImagePeriod is saved from SharedPreferences with a default of "10", although onCreate
		// neither loads nor shows it through a field.
		tools.AddParam("pImagePeriod", String.valueOf(tools.ToInt(sp.getString("pImagePeriod", "10"))));

		
		if (sp.getBoolean("pShowDayNight",false))
		{
			tools.AddParam("pShowDayNight", "0");
		}
		else
		{
			tools.AddParam("pShowDayNight", "1");
		}
		
		

		
		if (sp.getBoolean("pMissedCall",false))
		{
			tools.AddParam("pMissedCall", "0");
		}
		else
		{
			tools.AddParam("pMissedCall", "1");
		}

		
		

		// Direct flag: checked writes "1", matching the ==1 test used when loading.
		if (sp.getBoolean("pShoWorldclock",false))
		{
			tools.AddParam("pShoWorldclock", "1");
		}
		else
		{
			tools.AddParam("pShoWorldclock", "0");
		}

		
		if (sp.getBoolean("pUnreadMessage",false))
		{
			tools.AddParam("pUnreadMessage", "0");
		}
		else
		{
			tools.AddParam("pUnreadMessage", "1");
		}

		if (sp.getBoolean("pRandomColor",false))
		{
			tools.AddParam("pRandomColor", "0");
		}
		else
		{
			tools.AddParam("pRandomColor", "1");
		}
		
		
		tools.AddParam("pDigitalClock", tools.getargb(pDigitalClock));
	
		// Direct flag, the same as pShoWorldclock.
		if (sp.getBoolean("pShoDigitalClock",false))
		{
			tools.AddParam("pShoDigitalClock", "1");
		}
		else
		{
			tools.AddParam("pShoDigitalClock", "0");
		}
				
		
		// Every value is written before finish. displayInterstitial still runs afterwards on the
		// finishing activity.
		finish();
		tools.displayInterstitial(settingspreference.this);
	}
	
}
