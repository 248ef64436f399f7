/*
 * Shows a searchable list of cities from tools.GetCities, each row with a checkbox whose state is
 * written back through tools.SetSelectedCountry. Every change to the search text reruns
 * GetCountries, which copies the cursor into city objects and installs a fresh adapter. Both a row
 * click and a checkbox click persist a city's selected flag by its id. An interstitial is shown
 * when the screen opens and again when back is pressed.
 */
package com.caltedex.bestclockwallpaper;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Countries extends Activity {
	private ListView lvList;
    MyCustomAdapter dataAdapter = null;
    EditText etArama;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listbysearch);
        lvList = findViewById(R.id.lvList);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView parent, View view, int position,
        			long id) {
        		// The clicked item comes from the superclass list, which holds the same city
        		// objects that the checkbox listener updates.
        		city _city=(city) parent.getItemAtPosition(position);
        		tools.SetSelectedCountry(_city.UID,_city.selected);
        	}
        });
        
        etArama = findViewById(R.id.etArama);
        etArama.addTextChangedListener(new TextWatcher() {
        
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				GetCountries();
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
        	
        GetCountries();
        tools.displayInterstitial(Countries.this);
    }
    public void GetCountries(){
    	Cursor c = tools.GetCities(etArama.getText().toString());
    	
    	ArrayList<city> cityList = new ArrayList<city>();
    	// Walks positions 0 to count minus one, so an empty cursor leaves an empty list and an
    	// empty adapter.
    	for (int i=0;i<=c.getCount()-1;i++){
    		if (c.moveToPosition(i)){
    			String sehir=String.valueOf(tools.dbVal(c, "SEHIR", tools.ColType.metin));
    			String gmt=String.valueOf(tools.dbVal(c, "GMT", tools.ColType.metin));
    			// Keeps the text between the first character and the first ")", so "(+03:00) Name"
    			// becomes "+03:00"; a value with no ")" makes substring throw.
    			gmt=gmt.substring(1, gmt.indexOf(")"));
    			// The flag is read as text and parsed, so 0 means unselected and any other number
    			// means selected.
    			int selected=Integer.parseInt(String.valueOf(tools.dbVal(c, "selected", tools.ColType.metin)));
    			int id=Integer.parseInt(String.valueOf(tools.dbVal(c, "_id", tools.ColType.metin)));
    			city _city;
    			if (selected==0){
    				_city = new city(sehir, gmt, false,id);
    			}else{
    				_city = new city(sehir, gmt, true,id);
    			}
    					
    			cityList.add(_city);
    		}
    	}
        // The cursor is closed only after all rows are copied into city objects, since the adapter
        // never reads it.
        c.close();
    
        //create an adapter from the city list
        dataAdapter = new MyCustomAdapter(this,R.layout.rowcountry, cityList);
     // Assign adapter to ListView
        lvList.setAdapter(dataAdapter);

    }
    
    
    
    
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back shows an interstitial, finishes the activity and consumes the key so the default
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			tools.displayInterstitial(Countries.this);
			Countries.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    private class MyCustomAdapter extends ArrayAdapter<city> {

		private ArrayList<city> cityList;
 
		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<city> cityList) {
			super(context, textViewResourceId, cityList);
			// addAll copies references, so this private list and the superclass list share the
			// same city objects.
			this.cityList = new ArrayList<city>();
			this.cityList.addAll(cityList);
		}

		private class ViewHolder {
			TextView gmt;
			CheckBox name;
			TextView UID;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.rowcountry, null);

				holder = new ViewHolder();
				holder.name = convertView.findViewById(R.id.SEHIR);
				holder.gmt = convertView.findViewById(R.id.GMT);
				holder.UID = convertView.findViewById(R.id.UID);
				convertView.setTag(holder);

				// The listener is attached once per inflated view and reads its city from the tag,
				// which each bind below replaces, so a recycled row acts on the city it currently
				// shows.
				holder.name.setOnClickListener( new View.OnClickListener() {  
					public void onClick(View v) {  
						CheckBox cb = (CheckBox) v ;
						city _city = (city) cb.getTag();
						_city.setSelected(cb.isChecked());
						tools.SetSelectedCountry(_city.UID,_city.selected);
						}
					});  
					
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			city _city = cityList.get(position);
			holder.gmt.setText(_city.getGmt());
			holder.UID.setText(String.valueOf(_city.getUID()));
			holder.name.setText(_city.getName());
			// setChecked does not fire the click listener, so rebinding a row writes nothing back.
			holder.name.setChecked(_city.isSelected());
			holder.name.setTag(_city);

			return convertView;

		}

	}
}
