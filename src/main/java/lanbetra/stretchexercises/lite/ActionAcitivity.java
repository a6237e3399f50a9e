/*
 * Shows one stretch exercise as a series of still frames and lets the user step through them by
 * swiping, by the arrow buttons or by numbered dots. The frames are chosen by static indices held
 * in ActionListActivity. onCreate restores the animation settings, starts a timer and wires the
 * views; initView ends by calling setItem, which builds the dots for the current item and shows
 * its first frame. Every frame change goes through itemIndex, the two alternating image views in
 * the flipper, and setSelectButton, which keeps the dot highlight and the arrows in step. A
 * background timer posts to a main-thread handler that advances frames with wraparound, and a
 * slide-down list lets the user pick another item of the same action.
 */
package lanbetra.stretchexercises.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class ActionAcitivity extends Activity {
	/**
	 * Frame drawables indexed as
	 * [selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][frame].
	 * There are two outer groups of three actions each. Actions have five to nine items, and items
	 * have one to four frames, so every index must be checked against these ragged lengths rather
	 * than a fixed size. For example, act_c_1 has a single frame, which hides the arrows and dots
	 * and makes auto-play skip that item.
	 */
	int[][][][] allActions = { // 动作编号
			{
			// A
			{ { R.drawable.act_a_0_0, R.drawable.act_a_0_1,
					R.drawable.act_a_0_2 }, 
					{ R.drawable.act_a_1_0, R.drawable.act_a_1_1,
							R.drawable.act_a_1_2 }, 
					{ R.drawable.act_a_2_0, R.drawable.act_a_2_1,
									R.drawable.act_a_2_2 },
					{ R.drawable.act_a_3_0, R.drawable.act_a_3_1 }, 
					{ R.drawable.act_a_4_0, R.drawable.act_a_4_1 }, },
			// B
			{ { R.drawable.act_b_0_0, R.drawable.act_b_0_1,
					R.drawable.act_b_0_2 }, 
					{ R.drawable.act_b_1_0, R.drawable.act_b_1_1,
							R.drawable.act_b_1_2 },
					{R.drawable.act_b_2_0, R.drawable.act_b_2_1},
					{ R.drawable.act_b_3_0, R.drawable.act_b_3_1}, 
					{ R.drawable.act_b_4_0, R.drawable.act_b_4_1 }, 
					{ R.drawable.act_b_5_0, R.drawable.act_b_5_1,
												R.drawable.act_b_5_2 } },
			// C
			{ { R.drawable.act_c_0_0, R.drawable.act_c_0_1}, 
					{ R.drawable.act_c_1_0 }, 
					{ R.drawable.act_c_2_0, R.drawable.act_c_2_1 },
					{ R.drawable.act_c_3_0, R.drawable.act_c_3_1,R.drawable.act_c_3_2 }, 
					{ R.drawable.act_c_4_0, R.drawable.act_c_4_1,R.drawable.act_c_4_2 }, 
					{ R.drawable.act_c_5_0, R.drawable.act_c_5_1,R.drawable.act_c_5_2 },
					{ R.drawable.act_c_6_0, R.drawable.act_c_6_1,R.drawable.act_c_6_2 },
					{ R.drawable.act_c_7_0, R.drawable.act_c_7_1 ,R.drawable.act_c_7_2 }, 
					{ R.drawable.act_c_8_0, R.drawable.act_c_8_1,R.drawable.act_c_8_2 }, },
			},
			{
					// D
					{ { R.drawable.act_d_0_0, R.drawable.act_d_0_1,
							R.drawable.act_d_0_2 },
							{ R.drawable.act_d_1_0, R.drawable.act_d_1_1,
									R.drawable.act_d_1_2 },
							{ R.drawable.act_d_2_0, R.drawable.act_d_2_1,
									R.drawable.act_d_2_2 },
							{ R.drawable.act_d_3_0, R.drawable.act_d_3_1 },
							{ R.drawable.act_d_4_0, R.drawable.act_d_4_1,
									R.drawable.act_d_4_2 },
							{ R.drawable.act_d_5_0, R.drawable.act_d_5_1 } },
					// E
					{ { R.drawable.act_e_0_0, R.drawable.act_e_0_1,
							R.drawable.act_e_0_2 }, 
							{ R.drawable.act_e_1_0, R.drawable.act_e_1_1},
							{ R.drawable.act_e_2_0, R.drawable.act_e_2_1,
											R.drawable.act_e_2_2 },
									{ R.drawable.act_e_3_0, R.drawable.act_e_3_1 }, 
									{ R.drawable.act_e_4_0, R.drawable.act_e_4_1 },
									{ R.drawable.act_e_5_0, R.drawable.act_e_5_1,R.drawable.act_e_5_2  },
									},
					// F
					{ { R.drawable.act_f_0_0, R.drawable.act_f_0_1,
									R.drawable.act_f_0_2 }, 
									{ R.drawable.act_f_1_0, R.drawable.act_f_1_1 ,
										R.drawable.act_f_1_2 }, 
									{ R.drawable.act_f_2_0, R.drawable.act_f_2_1 ,
											R.drawable.act_f_2_2},
									{ R.drawable.act_f_3_0, R.drawable.act_f_3_1,
													R.drawable.act_f_3_2  }, 
									{ R.drawable.act_f_4_0, R.drawable.act_f_4_1,
														R.drawable.act_f_4_2 }, 
									{ R.drawable.act_f_5_0, R.drawable.act_f_5_1,
															R.drawable.act_f_5_2 } ,
									{ R.drawable.act_f_6_0, R.drawable.act_f_6_1,
								        R.drawable.act_f_6_2,R.drawable.act_f_6_3  }, 
																											
									{ R.drawable.act_f_7_0, R.drawable.act_f_7_1 ,
											R.drawable.act_f_7_2 }}
					  },

	};

	// 当前显示动作项的下标
	int itemIndex;

	/**
	 * Picks the outer group of allActions and the matching slice of ActionListActivity.actItemText
	 * and actTitle; only 0 and 1 are valid indices into allActions, and being static it outlives
	 * this activity.
	 */
	public static int selectIndex = 0;

	// 用来向前翻和向后翻设置内容
	ImageView preView, nextView;
	// 当前显示的动作项
	ImageView currentView;
	// 动作图片切换，向前或向后刷
	ViewFlipper vf;
	// 向前和向后按钮
	Button liftButton, rightButton;

	// 循环下标和上一次选中的圆点下标
	int i = 1, prevSelectIndex;
	/**
	 * One TextView dot per frame of the current item, rebuilt by setSelectButtons; it is null when
	 * the item has fewer than two frames, and setSelectButton checks for that before touching it.
	 */
	TextView selects[];

	LinearLayout listLayout;
	ListView actListView;
	TextView actItemInfoTextView;
	TextView actNameTextView;
	CheckBox actInfoCheckBox;
	ScrollView actinfowindows;
	CheckBox listvCheckBox;

	TranslateAnimation upAnim;
	TranslateAnimation downAnim;

	/**
	 * Item names per action, filled by initActNameText only for the current action; its three
	 * slots follow ActionListActivity.currentActionIndex.
	 */
	String[][] actNames = new String[3][];

	Handler playAnimationHandler = null;
	Timer playAnimationTimer = null;

	/**
	 * Seconds between auto-play steps for each SetActivity.animationModeIndex: the timer ticks
	 * once a second and advances on every 3rd, 6th or 9th counted tick.
	 */
	int[] dutations = new int[] { 3, 6, 9 };

	LinearLayout selectLayout;

	/**
	 * Resets to the first frame of the current item. The dots are rebuilt first, because
	 * setSelectButton reads the new selects array and sets the arrows from it; only then is the
	 * image shown.
	 */
	private void setItem() {
		itemIndex = 0;
		prevSelectIndex = 0;
		setSelectButtons(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex].length);
		setSelectButton(0);
		setShowFrame();
	}

	/**
	 * Both frame views live in the flipper, and currentView starts as preView and from then on
	 * names the one on screen. setItem at the end shows or hides the arrow buttons, so initButton
	 * must already have run.
	 */
	private void initView() {
		preView = (ImageView) findViewById(R.id.prevview);
		nextView = (ImageView) findViewById(R.id.nextview);
		vf = (ViewFlipper) findViewById(R.id.flipper);
		currentView = preView;
		vf.setOnTouchListener(new View.OnTouchListener() {
			// X of the last ACTION_DOWN, compared with the X where the touch ends.
			float oldTouchValue = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					oldTouchValue = event.getX();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					// A touch released within the top 60 pixels is consumed without changing the
					// frame.
					if (event.getY() < 60) {
						return true;
					}
					float currentX = event.getX();
					// A horizontal move of more than 100 pixels counts as a swipe. Moving right,
					// for example down at x=50 and up at x=200, goes back one frame, and moving
					// left goes forward. Smaller moves fall through and change nothing.
					if (oldTouchValue < currentX - 100) {
						prevShowFrame();
						return false;
					} else if (oldTouchValue > currentX + 100) {
						nextShowFrame();
						return false;
					}
					break;
				}
				return true;
			}
		});
		setItem();

	}

	/**
	 * Replaces the image of the visible view in place, with no flip animation; used when jumping
	 * to a frame through setItem or a dot.
	 */
	private void setShowFrame() {
		currentView
				.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
		System.gc();
	}

	/**
	 * Steps back one frame, clamping at 0: on the first frame itemIndex goes back to 0 and nothing
	 * animates.
	 */
	private void prevShowFrame() {
		try {
			itemIndex--;
			if (itemIndex < 0) {
				itemIndex = 0;
				return;
			}
			// The old frame leaves to the right while the new one enters from the left, matching
			// the direction of a rightward swipe.
			vf.setOutAnimation(Animatoines.outToRightAnimation());
			vf.setInAnimation(Animatoines.inFromLeftAnimation());
			// The view not on screen receives the new frame before the flip, so the old frame
			// stays visible while it animates out; currentView is then switched to the newly shown
			// view.
			if (currentView == preView) {
				nextView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showNext();
				currentView = nextView;
			} else {
				preView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showPrevious();
				currentView = preView;
			}
			setSelectButton(itemIndex);
			System.gc();
		} catch (Exception e) {

		}
	}

	/**
	 * Steps forward one frame, clamping at the last index. For example, on frame 2 of a
	 * three-frame item the increment to 3 is undone and nothing animates.
	 */
	private void nextShowFrame() {
		try {
			itemIndex++;
			if (itemIndex >= allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex].length) {
				itemIndex = allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex].length - 1;
				return;
			}
			vf.setOutAnimation(Animatoines.outToLeftAnimation());
			vf.setInAnimation(Animatoines.inFromRightAnimation());
			if (currentView == preView) {

				nextView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showNext();
				currentView = nextView;
			} else {
				preView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showPrevious();
				currentView = preView;
			}
			setSelectButton(itemIndex);
			System.gc();
		} catch (Exception e) {

		}
	}

	/**
	 * Auto-play step driven by the timer's handler. Unlike nextShowFrame it wraps: after the last
	 * frame of a three-frame item, itemIndex 3 becomes 0, and the flip still slides leftward.
	 * Items with a single frame are skipped entirely.
	 */
	private void playNextShowFrame() {
		try {
			if (allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex].length < 2) {
				return;
			}
			itemIndex++;
			if (itemIndex >= allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex].length) {
				itemIndex = 0;
			}
			
			System.gc();
			vf.setOutAnimation(Animatoines.outToLeftAnimation());
			vf.setInAnimation(Animatoines.inFromRightAnimation());
			if (currentView == preView) {

				nextView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showNext();
				currentView = nextView;
			} else {
				preView.setImageResource(allActions[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex][itemIndex]);
				vf.showPrevious();
				currentView = preView;
			}
			setSelectButton(itemIndex);
		} catch (Exception e) {

		}
	}

	/**
	 * The arrow buttons step frames the same way swipes do; the button with id h starts
	 * HomeActivity and finishes this activity.
	 */
	private void initButton() {
		liftButton = (Button) findViewById(R.id.liftButton);
		rightButton = (Button) findViewById(R.id.rightButton);
		liftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prevShowFrame();
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextShowFrame();
			}
		});
		Button home = (Button) findViewById(R.id.h);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActionAcitivity.this,
						HomeActivity.class));
				finish();
			}
		});
	}

	/**
	 * Window flags are set before setContentView. The timer starts here but first fires after
	 * three seconds, by which point the views below exist. initUpAndDownAnimation precedes
	 * initListvCheckBox because checking the box runs showListView on listLayout, and initButton
	 * precedes initView because setItem uses the arrow buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		startPlayAnimation();
		initDate();
		setContentView(R.layout.actionactivity);

		// A smart banner is appended to mainLayout after the layout is inflated, then loaded with
		// a default request.
		AdView adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		// initActNameText attaches the click listener to this list, so the list must be obtained
		// first.
		actListView = ActionListActivity.getActionList(this);
		initUpAndDownAnimation();
		initListvCheckBox();
		initActNameText();
		showActAbout();
		initButton();
		initView();
		ImageView adImageView = (ImageView) findViewById(R.id.homecontact);
		// Tapping this image opens an external page through an ACTION_VIEW intent.
		adImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://market.android.com/details?id=androidcap.myyoga&feature=search_result")));
			}
		});
	appListbutton();
	}

	// 是否显示动作介绍
	private void showActAbout() {
		// The info panel's visibility follows the checkbox directly; onKeyDown unchecks it to
		// close the panel.
		actInfoCheckBox = (CheckBox) findViewById(R.id.actinfo);
		actinfowindows = (ScrollView) findViewById(R.id.actinfowindows);
		actInfoCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							actinfowindows.setVisibility(View.VISIBLE);
						} else {
							actinfowindows.setVisibility(View.GONE);
						}
					}
				});
	}

	// 设置底下圆点，代表动作项的个数
	private void setSelectButtons(int size) {
		// Rebuilds the row of dots for a new item. prevSelectIndex is reset because the old index
		// may be past the end of the new, shorter array.
		prevSelectIndex = 0;
		if (selectLayout == null) {
			selectLayout = (LinearLayout) findViewById(R.id.seletlayout);
		}
		selectLayout.removeAllViews();
		if (size < 2) { // 如果只有一个就不显示
			selects = null;
			liftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			return;
		} else {
			selects = new TextView[size];
		}

		// The first and last dots get end-cap backgrounds and the rest the middle one. The last
		// dot is created before the loop but added after it, so the row stays in order. With size
		// 2 the loop does not run; with size 4 it builds dots 2 and 3.
		selects[0] = new TextView(this);
		selects[0].setBackgroundResource(R.drawable.a_s_l_f);
		selects[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectButton(0);
				prevSelectIndex = 0;
				itemIndex = 0;
				setShowFrame();
			}
		});
		selectLayout.addView(selects[0]);
		selects[0].setGravity(Gravity.CENTER);
		selects[0].setTextColor(Color.WHITE);
		selects[0].setText("1");
		selects[selects.length - 1] = new TextView(this);
		selects[selects.length - 1].setBackgroundResource(R.drawable.a_s_r_f);
		// The loop counter is the field i, so each listener copies it into id when it is created;
		// reading i at click time would give selects.length - 1 for every dot.
		for (i = 1; i < selects.length - 1; i++) {
			selects[i] = new TextView(this);
			selects[i].setBackgroundResource(R.drawable.a_s_m_f);
			selects[i].setGravity(Gravity.CENTER);
			selects[i].setTextColor(Color.WHITE);
			selects[i].setText("" + (i + 1));
			selects[i].setOnClickListener(new View.OnClickListener() {
				int id = i;

				@Override
				public void onClick(View v) {
					setSelectButton(id);
					itemIndex = id;
					setShowFrame();
				}
			});
			selectLayout.addView(selects[i]);
		}
		// setSelectButton stores the last index in prevSelectIndex, which then becomes itemIndex,
		// so this dot shows the last frame.
		selects[selects.length - 1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectButton(selects.length - 1);
				itemIndex = prevSelectIndex;
				setShowFrame();
			}
		});
		selectLayout.addView(selects[selects.length - 1]);
		selects[selects.length - 1].setGravity(Gravity.CENTER);
		selects[selects.length - 1].setTextColor(Color.WHITE);
		selects[selects.length - 1].setText("" + selects.length);
	}

	/**
	 * Moves the highlight. The old dot gets back the unselected background for its position, then
	 * the new dot gets the selected one. The arrows follow the position: the left one is invisible
	 * on the first frame, the right one on the last, both visible in between. Does nothing
	 * when the item has a single frame.
	 */
	private void setSelectButton(int index) {
		if (selects != null) {
			if (prevSelectIndex == 0) {
				selects[0].setBackgroundResource(R.drawable.a_s_l_f);
			} else if (prevSelectIndex == selects.length - 1) {
				selects[prevSelectIndex]
						.setBackgroundResource(R.drawable.a_s_r_f);
			} else {
				selects[prevSelectIndex]
						.setBackgroundResource(R.drawable.a_s_m_f);
			}
			if (index == 0) {
				rightButton.setVisibility(View.VISIBLE);
				liftButton.setVisibility(View.INVISIBLE);
				selects[0].setBackgroundResource(R.drawable.a_s_l_t);
			} else if (index == selects.length - 1) {
				liftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.INVISIBLE);
				selects[index].setBackgroundResource(R.drawable.a_s_r_t);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				liftButton.setVisibility(View.VISIBLE);
				selects[index].setBackgroundResource(R.drawable.a_s_m_t);
			}

			// Remembered so the next call knows which dot to reset; setItem, setSelectButtons and
			// the first dot's listener also set it directly.
			prevSelectIndex = index;
		}
	}

	// 初始化动作项的名字
	private void initActNameText() {
		// Fills the header, the item name and the item description from ActionListActivity's
		// static tables for the current indices.
		TextView titlt = (TextView) findViewById(R.id.nametext);
		titlt.setText(ActionListActivity.homeTitle[ActionListActivity.currentActionIndex]);
		actItemInfoTextView = (TextView) findViewById(R.id.actItemInfo);
		actItemInfoTextView.setText(ActionListActivity.actItemText[selectIndex][ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex]);
		// The resource id of the names array sits at actTitle[selectIndex][action][0]; the loaded
		// array is then indexed by item position.
		actNames[ActionListActivity.currentActionIndex] = getResources()
				.getStringArray(
						ActionListActivity.actTitle[selectIndex][ActionListActivity.currentActionIndex][0]);
		actNameTextView = (TextView) findViewById(R.id.actTextName);
		actNameTextView
				.setText(actNames[ActionListActivity.currentActionIndex][ActionListActivity.currentActItemIndex]);
		// Picking an item updates both texts, makes it the current item, rebuilds the dots and
		// frame through setItem, and closes the list by unchecking its box, which runs
		// closeListView.
		actListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						actItemInfoTextView
								.setText(ActionListActivity.actItemText[selectIndex][ActionListActivity.currentActionIndex][position]);
						actNameTextView
								.setText(actNames[ActionListActivity.currentActionIndex][position]);
						ActionListActivity.currentActItemIndex = position;
						setItem();
						listvCheckBox.setChecked(false);
					}
				});
	}

	private void initListvCheckBox() {
		listvCheckBox = (CheckBox) findViewById(R.id.actlist);
		listvCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							showListView();
						} else {
							closeListView();
						}
					}
				});
		// Checking the box here fires the listener, so the list opens with its slide-down
		// animation as soon as the screen appears.
		listvCheckBox.setChecked(true);
		LinearLayout titlelayout = (LinearLayout) findViewById(R.id.titlelayout);
		// Tapping the title bar toggles the same checkbox, so it also opens or closes the list.
		titlelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listvCheckBox.isChecked()) {
					listvCheckBox.setChecked(false);
				} else {
					listvCheckBox.setChecked(true);
				}
			}
		});
	}

	//设置列表向下和向上滑动的动画
	private void initUpAndDownAnimation() {
		listLayout = (LinearLayout) findViewById(R.id.listView);
		// Slides the list from one full height of itself above its place down into position over
		// 700 ms.
		downAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  -1.0f, Animation.RELATIVE_TO_SELF, 0);
		downAnim.setInterpolator(this,android.R.anim.accelerate_interpolator);
		downAnim.setDuration(700);
		
		// The reverse slide; the list becomes invisible only when this ends, so it stays visible
		// during the motion.
		upAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,  0,Animation.RELATIVE_TO_SELF,  -1.0f);
		upAnim.setInterpolator(this,android.R.anim.accelerate_interpolator);
		upAnim.setDuration(700);
		upAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				listLayout.setVisibility(View.INVISIBLE);
			}
		});
	}

	//显示列表
	private void showListView() {
		assert listLayout != null;
		// The list is made visible before animating, because the end of upAnim left it invisible.
		listLayout.setVisibility(View.VISIBLE);
		listLayout.startAnimation(downAnim);
	}
	
	//隐藏列表
	private void closeListView() {
		assert actListView != null;
		// Visibility is cleared later by upAnim's end listener.
		listLayout.startAnimation(upAnim);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 8, 10, 5 and 11 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 8, Menu.NONE, R.string.MoreApps)
				.setIcon(android.R.drawable.ic_menu_gallery)
				.setAlphabeticShortcut('M');
		menu.add(Menu.NONE, 10, Menu.NONE, R.string.set)
				.setIcon(android.R.drawable.ic_menu_preferences)
				.setAlphabeticShortcut('S');
		menu.add(Menu.NONE, 5, Menu.NONE, R.string.about_Name)
				.setIcon(android.R.drawable.ic_menu_help)
				.setAlphabeticShortcut('C');
		menu.add(Menu.NONE, 11, Menu.NONE, R.string.exit)
				.setIcon(android.R.drawable.ic_menu_close_clear_cancel)
				.setAlphabeticShortcut('E');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other id is ignored but still reported as handled.
		switch (item.getItemId()) {
		case 5:
			StartActivity.displayAbout(this);
			break;
		case 8:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://apps.example/products.php")));
			break;
		case 10:
			startActivity(new Intent(this, SetActivity.class));
			break;
		case 11:
			StartActivity.showExitWindows(this);
			break;
		}
		return true;
	}

	// 当动作项有多个图片时每间隔一定时间切换图片，从而使动作看起来像是慢动作
	public void startPlayAnimation() {
		// Repeated calls create neither a second handler nor a second timer. The handler is built
		// on the main thread in onCreate, so handleMessage and playNextShowFrame run there, where
		// views may be changed, while TimerTask.run runs on the timer's own thread.
		if (playAnimationHandler == null) {
			playAnimationHandler = new Handler() {
				public void handleMessage(Message msg) {
					playNextShowFrame();
					super.handleMessage(msg);
				}
			};
		}
		if (playAnimationTimer == null) {
			playAnimationTimer = new Timer();
			playAnimationTimer.schedule(new TimerTask() {
				// Counts only the seconds during which SetActivity.isAnimationPlay is true, so
				// pausing freezes the count rather than resetting it.
				int ticks = 0;
				@Override
				public void run() {
					if (!SetActivity.isAnimationPlay)
						return;
					ticks++;
					// With the default mode 1 the divisor is 6: ticks 6, 12 and 18 each post one
					// message, which gives one frame every six seconds.
					if (ticks % dutations[SetActivity.animationModeIndex] == 0) {
						playAnimationHandler.sendEmptyMessage(0);
					}
				}
			}, 3000, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// Without this cancel the timer thread would keep posting frame steps after the activity
		// is gone.
		playAnimationTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Writes the three SetActivity settings to the stretch preferences, each in its own commit;
	 * initDate reads them back with the same keys.
	 */
	private void saveDate() {
		SharedPreferences settings = getSharedPreferences(
				"stretch", MODE_PRIVATE);
		settings.edit()
				.putInt("SetActivity.animationModeIndex",
						SetActivity.animationModeIndex).commit();
		settings.edit().putInt("SetActivity.timeIndex", SetActivity.timeIndex)
				.commit();
		settings.edit()
				.putBoolean("SetActivity.isAnimationPlay",
						SetActivity.isAnimationPlay).commit();
	}

	/**
	 * Restores the settings. When nothing has been saved, auto-play is off, timeIndex is 0 and
	 * animationModeIndex is 1, which gives six-second steps.
	 */
	private void initDate() {
		SharedPreferences settings = getSharedPreferences(
				"stretch", MODE_PRIVATE);
		SetActivity.isAnimationPlay = settings.getBoolean(
				"SetActivity.isAnimationPlay", false);
		SetActivity.timeIndex = settings.getInt("SetActivity.timeIndex", 0);
		SetActivity.animationModeIndex = settings.getInt(
				"SetActivity.animationModeIndex", 1);
	}
	
	
	private void appListbutton() {
		// Clicking the button with id c calls HomeActivity.showAppListWindows with this activity.
		Button appListButton = (Button) findViewById(R.id.c);
		appListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.showAppListWindows(ActionAcitivity.this);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one layer at a time: first the open list, then the info panel. Only when
		// both are hidden does it save the settings, reset the static action and item indices to 0
		// and return to HomeActivity. The back key is always consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listLayout.getVisibility() == View.VISIBLE)
				listvCheckBox.setChecked(false);
			else if (actinfowindows.getVisibility() == View.VISIBLE) {
				actInfoCheckBox.setChecked(false);
			} else {
				saveDate();
				ActionListActivity.currentActionIndex = 0;
				ActionListActivity.currentActItemIndex = 0;
				startActivity(new Intent(this,HomeActivity.class));
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
