/*
 * Home screen where the user picks one of three exercise groups and then, in a small dialog, the
 * basic or advanced routine. Each group button or panel writes
 * ActionListActivity.currentActionIndex before opening that dialog. The dialog then writes
 * ActionAcitivity.selectIndex before starting ActionAcitivity and finishing this screen, so both
 * static indices are set before the next screen reads them. showTips and showAppListWindows are
 * static and take the calling activity, so ActionListActivity opens the same dialogs. The back key
 * returns to StartActivity, and the options menu uses the same ids as the one in
 * ActionListActivity.
 */
package lanbetra.stretchexercises.lite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends Activity {
	public static boolean isfinsh = false;
	int tmp = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title bar has to come before setContentView, which the platform enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.homeactivity);
		// Runs after setContentView because it looks up the six group views in the inflated
		// layout.
		enteAction();
		// The banner is appended to mainLayout2 and starts loading at once with an empty request.
		AdView adView = new AdView(this, AdSize.SMART_BANNER,"YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout2);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		Button tips = (Button)findViewById(R.id.t);
	    tips.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showTips(HomeActivity.this);
			}
		});  
		appListbutton();  
	    ImageView contactme = (ImageView)findViewById(R.id.homecontact);
	    contactme.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=androidcap.myyoga&feature=search_result")));
			}
		});    			
	}
	/**
	 * Wires two controls per group, a button and a panel, and both controls of a pair set the same
	 * index: item_0 and act_a give 0, item_1 and act_b give 1, item_2 and act_c give 2. Each click
	 * then opens the routine selector, which relies on this index being set first.
	 */
	private void enteAction() {
		RelativeLayout item_a = (RelativeLayout)findViewById(R.id.act_a);
		RelativeLayout item_b = (RelativeLayout)findViewById(R.id.act_b);
		RelativeLayout item_c = (RelativeLayout)findViewById(R.id.act_c);
		Button item_0 = (Button)findViewById(R.id.item_button_0);
		Button item_1 = (Button)findViewById(R.id.item_button_1);
		Button item_2 = (Button)findViewById(R.id.item_button_2);
		item_0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 0;
				showSelectorWindows();
			}
		});
		item_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 1;
				showSelectorWindows();
			}
		});
		item_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 2;
				showSelectorWindows();
			}
		});

		item_a.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 0;
				showSelectorWindows();
			}
		});
		item_b.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 1;
				showSelectorWindows();
			}
		});
		item_c.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListActivity.currentActionIndex = 2;
				showSelectorWindows();
			}
		});
	}
	/**
	 * Builds a tips dialog sized in density-independent units. The values 300 and 400 are
	 * multiplied by the display density and truncated to int, so at density 1.5 the window is 450
	 * by 600 pixels.
	 */
	public static void showTips(Activity context) {

		Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
		dialog.getWindow().setBackgroundDrawable(
		context.getResources().getDrawable(R.drawable.info_bg));
		dialog.getWindow().setLayout(
				(int) (300 * context.getResources().getDisplayMetrics().density),
				(int) (400 * context.getResources().getDisplayMetrics().density));
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dialog, null);
		// requestFeature is allowed only before the content view is set, so this call must stay
		// ahead of setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(layout);
		
		((TextView)dialog.findViewById(R.id.title)).setText(R.string.tipstitle);
		((TextView)dialog.findViewById(R.id.content)).setText(R.string.tipsmassege);
		dialog.show();
	}
	
    /**
     * Opens the shared app list dialog from this screen's R.id.c button.
     */
    private void appListbutton() {
         Button  appListButton = (Button)findViewById(R.id.c);
         appListButton.setOnClickListener(new View.OnClickListener() {
   			public void onClick(View v) {
   				showAppListWindows(HomeActivity.this);
   			}
   		});
		}
	/**
	 * Shows a list dialog of four other apps. Row i combines images[i] with entry i of the
	 * apps_name, apps_name_context and app_name_uri arrays. Tapping a row opens its URI with an
	 * ACTION_VIEW intent through the calling activity, and the moreApp button opens a fixed
	 * product page. The parameter is final because the listeners capture it.
	 */
	public static void showAppListWindows(final Activity pragram) {
		   int[] images = new int [] {
				 R.drawable.yogamoment	, 
				 R.drawable.officyoga,
				 R.drawable.soundsleepmt,
				 R.drawable.brainwavetunner
		   };
	      String [] bigString = pragram.getResources().getStringArray(R.array.apps_name);
	      String[] smallString = pragram.getResources().getStringArray(R.array.apps_name_context);
		  final String[] uriStrings = pragram.getResources().getStringArray(R.array.app_name_uri);

		  Dialog dialog = new Dialog(pragram,android.R.style.Theme_Light_Panel);
		  LayoutInflater inflater = LayoutInflater.from(pragram);
		  View layout = inflater.inflate(R.layout.app_list, null);
		  dialog.setContentView(layout);
	      final ListView listView = (ListView)dialog.findViewById(R.id.mylistview);
	      ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	      // The loop bound is the image count, not the length of the string arrays. Extra strings
	      // are ignored, and an array with fewer than four entries throws.
	      for(int i=0;i<images.length;i++)
	      {
	        HashMap<String, Object> map = new HashMap<String, Object>();
	        map.put("ItemImage",images[i]);//加入图片
	        map.put("ItemTitle",bigString[i]);//加入标题文字
	        map.put("ItemText",smallString[i]);//加入内容文字
	        listItem.add(map);
	      }
	      //生成适配器的Item和动态数组对应的元素
	      SimpleAdapter listItemAdapter = new SimpleAdapter(pragram,listItem,//数据源   
	          R.layout.listviewitem_2,//ListItem的XML实现
	          //动态数组与ImageItem对应的子项          
	          new String[] {"ItemImage","ItemTitle","ItemText"},   
	          //ImageItem的XML文件里面的一个ImageView,两个TextView ID
	          new int[] {R.id.itemIcon,R.id.itemTile,R.id.itemtext}
	      );
	      
	      //添加并且显示
          listView.setAdapter(listItemAdapter);  
          listView.setFocusable(false);
	      listView.setOnItemClickListener(new OnItemClickListener(){
    	    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
    		// position equals the row index used when the list was built, so the URI matches the
    		// title shown in that row.
    		Uri uri = Uri.parse(uriStrings[position]);
    		pragram.startActivity(new Intent(Intent.ACTION_VIEW, uri));					
    			}
    		});
		      Button moreApp = (Button)dialog.findViewById(R.id.moreApp);
		      moreApp.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/products.php"));
	            pragram.startActivity(intent);					
	          }
	        });		
	      dialog.show();
	}   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Same ids and shortcuts as the menu in ActionListActivity, matched by the switch in
		// onOptionsItemSelected.
		menu.add(Menu.NONE, 8, Menu.NONE, R.string.MoreApps).setIcon(
				android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M');
		menu.add(Menu.NONE, 10, Menu.NONE, R.string.set).setIcon(
				android.R.drawable.ic_menu_preferences)
				.setAlphabeticShortcut('S');
		menu.add(Menu.NONE, 5, Menu.NONE, R.string.about_Name).setIcon(
				android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');
		menu.add(Menu.NONE, 11, Menu.NONE, R.string.exit).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel)
				.setAlphabeticShortcut('E');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch ends by returning true, so any selection, unknown ids included, is reported
		// as handled.
		switch (item.getItemId()) {
		case 5:
			StartActivity.displayAbout(this);
			break;
		case 8: {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri
							.parse("http://apps.example/products.php")));
			break;
		}
		case 10: {
			startActivity(new Intent(this, SetActivity.class));
			break;
		}
		case 11:
			StartActivity.showExitWindows(this);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The down event of the back key opens StartActivity and finishes this screen. Returning true
	 * keeps the default back handling from also running.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			Intent intent = new Intent(this,StartActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);

	}
	/**
	 * Dialog for choosing the basic routine (selectIndex 0) or the advanced one (1) for the group
	 * already stored in currentActionIndex. Each button sets the index, starts ActionAcitivity,
	 * dismisses the dialog and finishes this screen, in that order.
	 */
	private void showSelectorWindows() {
	  Dialog  dialog = new Dialog(this);
	  LayoutInflater inflater = LayoutInflater.from(this);
	  View layout = inflater.inflate(R.xml.select, null);
      // requestWindowFeature on the dialog must come before its setContentView.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                         WindowManager.LayoutParams.FLAG_FULLSCREEN);	  
	  dialog.setContentView(layout); 
	  dialog.getWindow().setBackgroundDrawableResource(R.drawable.select_bg);
	  Button baseButton = (Button)dialog.findViewById(R.id.basicstretching);
	  baseButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			ActionAcitivity.selectIndex = 0;
			startActivity(new Intent(HomeActivity.this,ActionAcitivity.class));
		    dialog.dismiss();
		    finish();	
		}
	});
	  Button advancedButton = (Button)dialog.findViewById(R.id.AdvancedStretching);
	  advancedButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		    ActionAcitivity.selectIndex = 1;
		    startActivity(new Intent(HomeActivity.this,ActionAcitivity.class));
		    dialog.dismiss();
		    finish();	
		}
	});
	 dialog.show();
	 // The size is set after show. The values 278 and 190 are scaled by the display density, so at
	 // density 2.0 the dialog is 556 by 380 pixels.
	 dialog.getWindow().setLayout(
				(int) (278 * getResources().getDisplayMetrics().density),
				(int) (190 * getResources().getDisplayMetrics().density));	  	  
	}
}
