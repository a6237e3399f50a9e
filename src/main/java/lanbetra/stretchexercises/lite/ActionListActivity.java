/*
 * Shows the list of stretches for one routine. Two static indices pick the routine, and
 * HomeActivity sets both before this screen starts: ActionAcitivity.selectIndex chooses the first
 * level of each lookup table and currentActionIndex the second. onCreate goes fullscreen, builds
 * the list through getActionList, adds an ad banner and wires the tips, contact and app-list
 * buttons. Tapping a row stores its position in currentActItemIndex and hands over to
 * ActionAcitivity. The back key returns to HomeActivity, and the options menu reaches
 * StartActivity helpers and SetActivity.
 */
package lanbetra.stretchexercises.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionListActivity extends Activity{
	ListView actionListView;
	/**
	 * Exercise group chosen on the home screen, 0 to 2. It is the second index into actionIcons
	 * and actTitle and the only index into homeTitle, so a value above 2 overflows those arrays.
	 */
	public static int currentActionIndex = 0;
	/**
	 * Position of the tapped row, written just before ActionAcitivity is started.
	 */
	public static int currentActItemIndex = 0;	
	/**
	 * Icon drawables indexed as [selectIndex][currentActionIndex][row]. getActionList reads one
	 * icon per title, so each inner array must be at least as long as the matching title string
	 * array; for example [0][2] holds 9 icons, enough for up to 9 rows.
	 */
	public static int [][][] actionIcons = {
		{
		   {
			R.drawable.act_icon_0_0,R.drawable.act_icon_0_1,
			R.drawable.act_icon_0_2,R.drawable.act_icon_0_3,R.drawable.act_icon_0_4,
		   },
		   {
			R.drawable.act_icon_1_0,R.drawable.act_icon_1_1,
			R.drawable.act_icon_1_2,R.drawable.act_icon_1_3,R.drawable.act_icon_1_4
			,R.drawable.act_icon_1_5,
		   },
		   {
			R.drawable.act_icon_2_0,R.drawable.act_icon_2_1,
			R.drawable.act_icon_2_2,R.drawable.act_icon_2_3,R.drawable.act_icon_2_4
			,R.drawable.act_icon_2_5,R.drawable.act_icon_2_6,
			R.drawable.act_icon_2_7,R.drawable.act_icon_2_8
		   },		   		   		   		   
	    },
	    {
	    	{
				   R.drawable.act_icon_d_0,R.drawable.act_icon_d_1,
				   R.drawable.act_icon_d_2,R.drawable.act_icon_d_3,R.drawable.act_icon_d_4
				   ,R.drawable.act_icon_d_5
	    	},
	    	{
				   R.drawable.act_icon_e_0,R.drawable.act_icon_e_1,
				   R.drawable.act_icon_e_2,R.drawable.act_icon_e_3,R.drawable.act_icon_e_4
				   ,R.drawable.act_icon_e_5	    		
	    	},
	    	{
				   R.drawable.act_icon_f_0,R.drawable.act_icon_f_1,
				   R.drawable.act_icon_f_2,R.drawable.act_icon_f_3,R.drawable.act_icon_f_4
				   ,R.drawable.act_icon_f_5,R.drawable.act_icon_f_6,
				   R.drawable.act_icon_f_7	    		
	    	},
	    }
 };	
	
	
	/**
	 * String resources with the same [selectIndex][currentActionIndex][row] shape as actionIcons
	 * and the same row counts per group: 5, 6 and 9 in the first set, then 6, 6 and 8.
	 */
	public static int  [][][] actItemText = {
		{
		   {
			R.string.act_a_0,R.string.act_a_1,R.string.act_a_2,
			R.string.act_a_3,R.string.act_a_4,
		   },
		   { 
			R.string.act_b_0,R.string.act_b_1,R.string.act_b_2,
			R.string.act_b_3,R.string.act_b_4,
			R.string.act_b_5,		     		   
		   },
		   {
			R.string.act_c_0,R.string.act_c_1,R.string.act_c_2,R.string.act_c_3
			,R.string.act_c_4,R.string.act_c_5,R.string.act_c_6,R.string.act_c_7
			,R.string.act_c_8,
		   },	   		   		   		   
		},
		{
			{
			 R.string.act_d_0,R.string.act_d_1,R.string.act_d_2,R.string.act_d_3
			 ,R.string.act_d_4,R.string.act_d_5,
			},
		  	{
			 R.string.act_e_0,R.string.act_e_1,R.string.act_e_2,R.string.act_e_3
			 ,R.string.act_e_4,R.string.act_e_5,		
		  	},
		  	{
			 R.string.act_f_0,R.string.act_f_1,R.string.act_f_2,R.string.act_f_3
			 ,R.string.act_f_4,R.string.act_f_5,R.string.act_f_6,R.string.act_f_7
			 ,		
		  	},		 		  
		}
	};

/**
 * For each [selectIndex][currentActionIndex] pair, slot 0 names the array resource of row titles
 * and slot 1 the array of row descriptions. The length of the title array sets how many rows the
 * list gets.
 */
public static int [][][] actTitle = {
	 {
		{R.array.acton_Title_0,R.array.acton_text_0},
		{R.array.acton_Title_1,R.array.acton_text_1},
		{R.array.acton_Title_2,R.array.acton_text_2},		
	},
	{
		{R.array.acton_Title_d,R.array.acton_text_d},	
		{R.array.acton_Title_e,R.array.acton_text_e},
		{R.array.acton_Title_f,R.array.acton_text_f},
	}		
};	
//说明标题	
public static int [] homeTitle = {
	R.string.home_item_title_0,
	R.string.home_item_title_1,
	R.string.home_item_title_2	
};
	
	public static boolean isfinsh = false;		
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature must run before setContentView, otherwise the platform throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	            
		setContentView(R.layout.actionlistactivity);
		setActionListView();
		// The banner is appended as the last child of mainLayout1 and starts loading at once with
		// an empty request.
		AdView adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
 	    LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout1);
 	    layout.addView(adView);
 	    adView.loadAd(new AdRequest());
 	    Button tips = (Button)findViewById(R.id.t);
 	    tips.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HomeActivity.showTips(ActionListActivity.this);
			}
		});    		      
 	    ImageView contactme = (ImageView)findViewById(R.id.homecontact);
 	    contactme.setOnClickListener(new OnClickListener() {
 	    	public void onClick(View v) {
 	    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=androidcap.myyoga&feature=search_result")));
 			}
 		});    

		
 	    appListbutton();		
    }
    /**
     * Must run after setContentView, because both the list and the title view are looked up in the
     * inflated layout.
     */
    private void setActionListView() {
		actionListView   = getActionList(this);
		actionListView .setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			     // The static index is set before the next screen starts. finish then removes this
			     // list from the back stack, so leaving ActionAcitivity does not come back here
			     // through the stack.
			     currentActItemIndex = position;
			     Intent intent = new Intent(ActionListActivity.this,ActionAcitivity.class);
			     startActivity(intent);
			     finish();  
			}		
		});
		TextView titlt = (TextView)findViewById(R.id.title);	
		   // The heading depends only on currentActionIndex, so the basic and advanced routines of
		   // the same group share it.
		   titlt.setText(homeTitle[currentActionIndex]);	
	}   
    /**
     * Static, and it needs only an activity whose layout contains an R.id.actionlist ListView. For
     * example, selectIndex 1 with currentActionIndex 2 reads acton_Title_f and acton_text_f and
     * icons from act_icon_f_0 onward.
     */
    public static ListView  getActionList(Activity activity) {
    	ListView actionListView = (ListView)activity.findViewById(R.id.actionlist);
	    // 生成动态数组，加入数据	
	    String[] actionTitle = activity.getResources().getStringArray(
	    		actTitle[ActionAcitivity.selectIndex][currentActionIndex][0]);
	    String[] actionText = activity.getResources().getStringArray(
	    		actTitle[ActionAcitivity.selectIndex][currentActionIndex][1]);	    
	    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	    // One row per title. actionText and the icon row use the same i, so each must have at
	    // least as many entries as actionTitle, otherwise this loop throws
	    // ArrayIndexOutOfBoundsException.
	    for(int i=0;i<actionTitle.length;i++)
	    {
	      HashMap<String, Object> map = new HashMap<String, Object>();
	      map.put("ItemIcon", actionIcons[ActionAcitivity.selectIndex][currentActionIndex][i]);//加入动作图标图像
	      map.put("ItemTitle", actionTitle[i]);//动作标题
	      map.put("ItemText", actionText[i]);//动作的说明
	      listItem.add(map);
	    }
	    // 生成适配器的Item和动态数组对应的元素
	    SimpleAdapter listItemAdapter = new SimpleAdapter(activity,listItem,// 数据源
	      R.layout.actionitem,// ListItem的XML实现
	      //动态数组与ImageItem对应的子项        
	      new String[] {"ItemIcon","ItemTitle","ItemText"}, 
	      
	      //ImageItem的XML文件里面的一个ImageView,两个TextView ID
	      new int[] {R.id.action_icon,R.id.action_title,R.id.action_text}
	    ); 
         // A divider height of 0 removes the separator lines between rows.
         actionListView.setAdapter(listItemAdapter); 
         actionListView.setDividerHeight(0);
		return actionListView;						
	}

	   /**
	    * Same wiring as HomeActivity.appListbutton, but on this screen's R.id.c button; it opens
	    * the shared app list dialog.
	    */
	   private void appListbutton() {
           Button  appListButton = (Button)findViewById(R.id.c);
           appListButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick(View v) {
     				HomeActivity.showAppListWindows(ActionListActivity.this);
     			}
     		});
		}        
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 5, 8, 10 and 11 are the values matched in onOptionsItemSelected, and the order
		// of the add calls sets the menu order.
		menu.add(Menu.NONE,8
				,Menu.NONE,R.string.MoreApps).setIcon(android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M');
		menu.add(Menu.NONE,10
				,Menu.NONE,R.string.set).setIcon(android.R.drawable.ic_menu_preferences).setAlphabeticShortcut('S');
		menu.add(Menu.NONE,5
				,Menu.NONE,R.string.about_Name).setIcon(android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');
		menu.add(Menu.NONE,11
				,Menu.NONE,R.string.exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel).setAlphabeticShortcut('E');		
		return true;
	}
   @Override
public boolean onOptionsItemSelected(MenuItem item) {
	    
	    // Every branch, unknown ids included, ends by returning true, so any selection is reported
	    // as handled.
	    switch (item.getItemId()) {
			case 5:{
				StartActivity.displayAbout(this);
				break;
			}
			case 8:{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/products.php")));
				break;
			}
			case 10:{
				startActivity(new Intent(this,SetActivity.class));
				break;
			}
			case 11:{
				StartActivity.showExitWindows(this);
				break;
			}			
			default:
				break;
		}
			return true;
		}
	/**
	 * Only the down event of the back key is caught. It opens HomeActivity and finishes this
	 * screen, and returning true keeps the default back handling from also running.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		   if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
		     && event.getAction() == KeyEvent.ACTION_DOWN) {

				Intent intent = new Intent(this,HomeActivity.class);	
				startActivity(intent);
				finish();
		    return true;
		   }
		   return super.dispatchKeyEvent(event);

		  }
}
