/*
 * Shows a full-screen numeric keypad popup for editing one order value, and turns each key tap
 * into a string event for one registered listener. The constructor inflates the layout, binds
 * every key image, and gives each key a click handler that passes a key name to the listener when
 * one is set; the popup does no arithmetic on the entered value itself. Closing with the cancel
 * icon, tapping above the panel, and confirming all set AllSanpDate.IsPositive back to true and
 * NumInputadapter back to 1. setNumListener should be called before the user starts tapping,
 * because with no listener a tap only does those resets or the sign toggle.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;

/**
 * 订单编辑弹窗
 */
public class OrderDetailsPopu extends PopupWindow {
	/**
	 * Root of the inflated layout; it is used for every view lookup, as the popup content and as
	 * the surface that catches taps outside the panel.
	 */
	private View mMenuView;
	public ImageView img;//图片
	public ImageView cancel;//关闭

	public TextView tv1;//商品名称
	public TextView tv2;//输入数量名称
	public TextView tv3;
	public TextView tv4;
	public ImageView NumPositive;//正号
	public ImageView NumNegative;//负号

	public LinearLayout ll_tv3;
	public LinearLayout ll_tv4;

	/**
	 * Kept so the toast calls in the check helpers below can reach string resources.
	 */
	private Context context;

	public ImageView NumOne;
	public ImageView NumTow;
	public ImageView NumThree;
	public ImageView NumFour;
	public ImageView NumFive;
	public ImageView NumSix;
	public ImageView NumServer;
	public ImageView NumEight;
	public ImageView NumNight;
	public ImageView NumZero;
	public ImageView Numdian;
	public ImageView NumStay;

	public ImageView NumClear;
	public ImageView NumDelete;
	public ImageView NumLess;
	public ImageView NumAdd;
	public ImageView NumSuer;



	/**
	 *
	 * @param context
	 * @param Identification 标识
	 * @param Name 名称
	 * @param strtv4 tv4显示的文本
	 */
	public OrderDetailsPopu(Activity context,String Identification,String Name,String strtv4) {
		super(context);
		this.context=context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.orderdetailspopu, null);
		// Rescales the inflated view tree for the current screen before any child is looked up or
		// shown.
		ScreenAdapterTools.getInstance().loadView(mMenuView);
		cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
		NumOne = (ImageView) mMenuView.findViewById(R.id.NumOne);
		NumFour = (ImageView) mMenuView.findViewById(R.id.NumFour);
		NumServer = (ImageView) mMenuView.findViewById(R.id.NumServer);

		Numdian = (ImageView) mMenuView.findViewById(R.id.Numdian);
		NumStay = (ImageView) mMenuView.findViewById(R.id.NumStay);
		NumTow = (ImageView) mMenuView.findViewById(R.id.NumTow);
		NumFive = (ImageView) mMenuView.findViewById(R.id.NumFive);
		NumEight = (ImageView) mMenuView.findViewById(R.id.NumEight);

		NumZero = (ImageView) mMenuView.findViewById(R.id.NumZero);
		NumClear = (ImageView) mMenuView.findViewById(R.id.NumClear);
		NumThree = (ImageView) mMenuView.findViewById(R.id.NumThree);
		NumSix = (ImageView) mMenuView.findViewById(R.id.NumSix);
		NumNight = (ImageView) mMenuView.findViewById(R.id.NumNight);

		NumDelete = (ImageView) mMenuView.findViewById(R.id.NumDelete);
		NumLess = (ImageView) mMenuView.findViewById(R.id.NumLess);
		NumAdd = (ImageView) mMenuView.findViewById(R.id.NumAdd);
		NumSuer= (ImageView) mMenuView.findViewById(R.id.NumSuer);

		NumPositive = (ImageView) mMenuView.findViewById(R.id.NumPositive);
		NumNegative = (ImageView) mMenuView.findViewById(R.id.NumNegative);


		img = (ImageView) mMenuView.findViewById(R.id.img);
		tv1 = (TextView) mMenuView.findViewById(R.id.tv1);
		// The Name argument goes straight into the title, so its text is shown exactly as the
		// caller passed it.
		tv1.setText(Name);
		tv2 = (TextView) mMenuView.findViewById(R.id.tv2);
		// Identification must not be null, because equals is called on it; any value other than
		// num, price or payprice leaves tv2 with the text from the layout.
		if(Identification.equals("num")){
			tv2.setText("下单数量");
		}else
			if(Identification.equals("price")){
			tv2.setText("商品价格");
		}else
			if(Identification.equals("payprice")){
			tv2.setText("支付金额");
		}
		tv4 = (TextView) mMenuView.findViewById(R.id.tv4);
		// strtv4 is shown in tv4 unchanged; ll_tv3 and ll_tv4 are only bound here, so callers can
		// hide or show those rows through the public fields.
		tv4.setText(strtv4);
		ll_tv4 = (LinearLayout) mMenuView.findViewById(R.id.ll_tv4);
		ll_tv3 = (LinearLayout) mMenuView.findViewById(R.id.ll_tv3);


		// Closing order: the listener hears cancel first, then the shared AllSanpDate fields are
		// reset, and only then is the popup dismissed, so the listener still sees the old values
		// while it handles the event.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("cancel");
				}
				AllSanpDate.IsPositive=true;
				AllSanpDate.NumInputadapter=1;
				OrderDetailsPopu.this.dismiss();
			}
		});

		// Confirm tells the listener and resets the shared fields, but unlike cancel it does not
		// dismiss the popup; closing after confirm is left to the listener.
		NumSuer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumSuer");
				}
				AllSanpDate.IsPositive=true;
				AllSanpDate.NumInputadapter=1;
			}
		});

		// The digit, decimal point, clear, delete, add and less keys each send only their own
		// name, such as NumOne; building the entered number from these events is the listener's
		// job.
		NumOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumOne");
				}
			}
		});

		NumTow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumTow");
				}
			}
		});

		NumThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumThree");
				}
			}
		});

		NumFour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumFour");
				}
			}
		});

		NumFive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumFive");
				}
			}
		});

		NumSix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumSix");
				}
			}
		});

		NumServer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumServer");
				}
			}
		});

		NumEight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumEight");
				}
			}
		});

		NumNight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumNight");
				}
			}
		});

		NumZero.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumZero");
				}
			}
		});

		Numdian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("Numdian");
				}
			}
		});

		NumStay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumStay");
				}
			}
		});

		NumClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumClear");
				}
			}
		});

		NumDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumDelete");
				}
			}
		});

		NumAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumAdd");
				}
			}
		});

		NumLess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onnumListener!=null){
					onnumListener.onClick("NumLess");
				}
			}
		});

		// NumPositive and NumNegative share one slot: a tap hides the tapped image and shows the
		// other, so exactly one of them is visible after each tap.
		NumNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onnumListener != null) {
					onnumListener.onClick("NumPositive");
				}
				NumPositive.setVisibility(View.VISIBLE);
				NumNegative.setVisibility(View.GONE);
			}
		});

		NumPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onnumListener != null) {
					onnumListener.onClick("NumNegative");
				}
				NumPositive.setVisibility(View.GONE);
				NumNegative.setVisibility(View.VISIBLE);
			}
		});



		//设置弹窗的View
		this.setContentView(mMenuView);
		//设置弹窗的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹窗的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		//设置弹窗可点击
		this.setFocusable(true);
		//设置弹窗动画效果
		this.setAnimationStyle(R.style.AppTheme);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		//设置弹窗的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// Touches on the dimmed area above the panel close the popup. For example, if
			// pop_layout starts 400 px from the top, a finger lifted at y = 250 dismisses it and
			// one lifted at y = 500 does not.
			public boolean onTouch(View v, MotionEvent event) {

				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				// Only the release counts, so a press that starts above the panel and ends inside
				// it still closes the popup.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {

						AllSanpDate.IsPositive=true;
						AllSanpDate.NumInputadapter=1;
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root view, not only those
				// that end in a dismiss.
				return true;
			}
		});

	}

	/**
	 * The single callback for all key events; it may be null, which is why every handler checks it
	 * before calling.
	 */
	private PopuNumber.OnNumListener onnumListener;

	public void setNumListener(PopuNumber.OnNumListener onnumListener){
		this.onnumListener = onnumListener;
	}
	public interface OnNumListener{
		void onClick(String str);
	}

	/**
	 * Checks an entered quantity: an empty string or a lone minus sign gives false and shows the
	 * Inventory2BToast message, and any other text gives true. For example, "" gives false, "-"
	 * gives false, and "5" or "12" give true.
	 */
	private Boolean NumberOfSubmissions(String num) {

		boolean NumberOfSubmissions = true;

		if (num.equals("")) {
			NumberOfSubmissions = false;
			BToast.showText(context,context.getResources().getString(R.string.Inventory2BToast), AllSanpDate.BToastTime,"no");
		}

		// This second check runs even after the empty case, but an empty string has length 0, so
		// it cannot undo that false.
		if (num.length() == 1) {
			if (num.equals("-")) {
				NumberOfSubmissions = false;
				BToast.showText(context,context.getResources().getString(R.string.Inventory2BToast), AllSanpDate.BToastTime,"no");
			} else {
				NumberOfSubmissions = true;
			}
		}

		return NumberOfSubmissions;
	}


	/**
	 * Returns true as soon as it finds a decimal point in the text, scanning from the left. For
	 * example, "3.5" gives true at index 1, and "35" or "" give false.
	 */
	private boolean Dian(String text) {

		char[] c = text.toCharArray();

		boolean dian = false;

		for (int i = 0; i < c.length; i++) {

			if (("" + c[i]).equals(".")) {

				dian = true;
				break;
			}
		}
		return dian;
	}


}
