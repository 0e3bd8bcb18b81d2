/*
 * Shows the checkout screen for the cart stored in preferences. It prefills the buyer form from
 * the last saved buyer details, lists the cart rows, and shows the cart sum, shipping and grand
 * total. Tapping the place-order button validates the form, saves the buyer details, attaches them
 * to the order and posts the serialized order to the server behind a non-cancelable loading
 * dialog. On success the order is appended to the stored history, the pending order data is
 * removed and the thank-you screen opens in a fresh task. On failure the dialog switches to an
 * error message with an OK button.
 */
package com.prilato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilato.adapters.CheckoutRowAdapter;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.Order;
import com.prilato.model.UserOrder;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.PrefUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class CheckoutActivity extends BaseActivity {

	/**
	 * The cart being checked out, loaded from preferences in enterActivity; it must be non-null
	 * with a non-empty cart for the screen to stay open.
	 */
	Order orderMain;

	LinearLayout yourOrderLayout;
	TextView yourOrderTotalTxt;
	TextView placeOrderBtn;

	TextView titleDialogTxt, whiteItemTxt;
	AVLoadingIndicatorView loadingDialogView;

	EditText fullNameET, mailET, phoneET, zipCodeET, cityET, addressET;
	TextView detailsOrderTxt;
	TextView termsTxt;

	/**
	 * Cart total at or above which shipping is free; it is read from the launching intent and is 0
	 * when the extra is absent, so then any non-negative total ships free.
	 */
	int freeShippingLimit;

	/**
	 * Returns false, which makes onCreate finish the activity, when there are no extras or no
	 * stored order with at least one cart item.
	 */
	private boolean enterActivity(Bundle b) {
		if (b == null)
			return false;

		freeShippingLimit = b.getInt(UnitClass.intentFreeShipping, 0);

		orderMain = PrefUtil.getOrderOrNull(baseContext);
		if (orderMain == null || orderMain.getCartList().isEmpty())
			return false;

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkout);

		if (!enterActivity(getIntent().getExtras())) {
			finish();
			return;
		}

		ImageView backBtn = findViewById(R.id.backBtn);

		yourOrderLayout = findViewById(R.id.yourOrderLayout);
		yourOrderTotalTxt = findViewById(R.id.yourOrderTotalTxt);
		placeOrderBtn = findViewById(R.id.placeOrderBtn);

		fullNameET = findViewById(R.id.fullNameET);
		mailET = findViewById(R.id.mailET);
		phoneET = findViewById(R.id.phoneET);
		zipCodeET = findViewById(R.id.zipCodeET);
		cityET = findViewById(R.id.cityET);
		addressET = findViewById(R.id.addressET);
		detailsOrderTxt = findViewById(R.id.detailsOrderTxt);
		termsTxt = findViewById(R.id.termsTxt);

		// Runs after every EditText field is looked up, since it writes into them.
		fillOutEditTexts();

		// Order
		int shipCost = orderMain.getCalculatedTotal() < freeShippingLimit ? 250 : 0;
		// Shipping is 250 only when the cart total is below the limit: with a limit of 3000, a
		// total of 2500 gives 250 and a grand total of 2750, while a total of exactly 3000 gives
		// 0.
		String detailsMsg = "• Iznos korpe: " + ConverterUtil.formatPrice(orderMain.getCalculatedTotal())
				+ "\n• Poštarina: " + ConverterUtil.formatPrice(shipCost)
				+ "\n• PDV je uračunat u cenu";
		detailsOrderTxt.setText(detailsMsg);

		yourOrderTotalTxt.setText("Sve ukupno: " + ConverterUtil.formatPrice(orderMain.getCalculatedTotal() + shipCost));

		// Rows are inflated one by one from the adapter into a plain LinearLayout, so clearing it
		// first keeps rows from being added twice.
		yourOrderLayout.removeAllViews();

		CheckoutRowAdapter checkoutRowAdapter = new CheckoutRowAdapter(this, orderMain.getCartList());
		for (int i = 0 ; i < checkoutRowAdapter.getCount(); i++) {
			View listItem = checkoutRowAdapter.getView(i, null, yourOrderLayout);
			yourOrderLayout.addView(listItem);
		}

		placeOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearEditTextFocus();

				String fullName = fullNameET.getText().toString().trim();
				String mail = mailET.getText().toString().trim();
				String phone = phoneET.getText().toString().trim();
				String zipCode = zipCodeET.getText().toString().trim();
				String city = cityET.getText().toString().trim();
				String address = addressET.getText().toString().trim();

				// Every field must be non-empty after trimming; otherwise a toast is shown and
				// nothing is saved.
				if (fullName.length() <= 0 || mail.length() <= 0 || phone.length() <= 0 ||
						zipCode.length() <= 0 || city.length() <= 0 || address.length() <= 0) {
					showToast("Popunite sva polja");
					return;
				}

				UserOrder userOrder = new UserOrder(fullName, mail, phone, zipCode, city, address);
				if (getUserMain() != null)
					userOrder.setUserId(getUserMain().getId());
				// Buyer details are stored before the email check, so even a rejected email is
				// prefilled on the next visit by fillOutEditTexts.
				PrefUtil.putObjectAsString(baseContext, UnitClass.orderUserPref, userOrder);

				// The email must be longer than three characters and match the platform email
				// pattern.
				boolean isEmail = mail.length() > 3 && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
				if (!isEmail) {
					showToast("Unesite validnu email adresu");
					return;
				}

				// The order gets the buyer details before saveOrderTask serializes it, and the
				// dialog opens first so its views exist when the server result arrives.
				orderMain.updateOrder(userOrder);
				openLoadingDialog();
				saveOrderTask();
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		termsTxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UnitClass.openWebPage(CheckoutActivity.this, "https://www.quizapp.example/shop/uslovi");
			}
		});

		PushDownAnim.setPushDownAnimTo(placeOrderBtn, backBtn, termsTxt);
	}

	/**
	 * Builds the loading dialog into alertDialogMain and keeps its title, spinner and OK views in
	 * fields, so the callback in saveOrderTask can switch it to the error state; the OK button
	 * starts hidden and only closes the dialog.
	 */
	private void openLoadingDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
		@SuppressLint("InflateParams")
		View dialogView = View.inflate(this, R.layout.dialog_loading, null);

		titleDialogTxt = dialogView.findViewById(R.id.titleTxt);
		loadingDialogView = dialogView.findViewById(R.id.loadingView);
		whiteItemTxt = dialogView.findViewById(R.id.cancelTxt);
		LinearLayout noInternetLayout = dialogView.findViewById(R.id.playAloneTxt);
		LinearLayout shareDialogLayout = dialogView.findViewById(R.id.shareDialogTxt);

		titleDialogTxt.setText("Čuvanje porudžbine...");
		whiteItemTxt.setText("OK");
		whiteItemTxt.setVisibility(View.GONE);
		noInternetLayout.setVisibility(View.GONE);
		shareDialogLayout.setVisibility(View.GONE);

		whiteItemTxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelAlertDialog();
			}
		});

		// Neither back presses nor outside touches can dismiss it, so the user waits for the
		// server result.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setView(dialogView);
		alertDialogMain = dialogBuilder.create();
		alertDialogMain.show();
		alertDialogMain.setCanceledOnTouchOutside(false);

		// The dialog window is available once show() has run; it is then stretched to full width
		// with wrap-content height over a transparent background.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(Objects.requireNonNull(alertDialogMain.getWindow()).getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertDialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogMain.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Sends the whole order as one string parameter to the order endpoint; the listener receives
	 * the server response.
	 */
	private void saveOrderTask() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderMain", ConverterUtil.toString(orderMain));

		new ServerTask(baseActivity, ServerUtil.Php.id, "orderMerch.php", params)
				.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
					@Override
					public void onPostExecute(ServerResponse result) throws JSONException {
						super.onPostExecute(result);

						// On failure the order stays unsent and the dialog shows a red bold
						// message with the OK button, leaving the filled form in place for another
						// attempt.
						if (result.isSuccess()) {
							cancelAlertDialog();
							finishOrder();
						} else {
							titleDialogTxt.setText("Greška! Proverite internet konekciju i pokušajte ponovo.");
							titleDialogTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
							titleDialogTxt.setTypeface(titleDialogTxt.getTypeface(), Typeface.BOLD);
							titleDialogTxt.setTextColor(getColor(R.color.redSoftColor));
							whiteItemTxt.setVisibility(View.VISIBLE);
							loadingDialogView.hide();
						}
					}
				});
	}

	/**
	 * Appends the sent order to the stored history list and drops the pending order data. It then
	 * opens the thank-you screen with NEW_TASK and CLEAR_TASK, which removes this screen and those
	 * below it, so back cannot return to checkout.
	 */
	private void finishOrder() {
		List<Order> oldOrders = PrefUtil.getOrderHistory(baseContext);
		oldOrders.add(orderMain);
		PrefUtil.putObjectAsString(baseContext, UnitClass.prefOrderHistoryList, oldOrders);

		PrefUtil.removeSecurePref(baseContext, UnitClass.prefOrderData);

		Intent intent = new Intent(this, ThankYouActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public boolean onSupportNavigateUp(){
		onBackPressed();
		return true;
	}

	/**
	 * Hides the keyboard and removes focus from every form field; it runs before the fields are
	 * read and whenever the screen pauses.
	 */
	private void clearEditTextFocus() {
		UnitClass.hideKeyboard(this);
		fullNameET.clearFocus();
		mailET.clearFocus();
		phoneET.clearFocus();
		zipCodeET.clearFocus();
		cityET.clearFocus();
		addressET.clearFocus();
	}

	/**
	 * Restores the buyer details saved by an earlier attempt; a missing or invalid stored string
	 * leaves the fields empty, and malformed JSON is only logged.
	 */
	private void fillOutEditTexts() {
		String orderJson = PrefUtil.getString(baseContext, UnitClass.orderUserPref);
		if (!CheckUtil.isStringOk(orderJson))
			return;

		try {
			UserOrder userOrder = new UserOrder(orderJson);
			fullNameET.setText(userOrder.getFullName());
			mailET.setText(userOrder.getMail());
			phoneET.setText(userOrder.getPhone());
			zipCodeET.setText(userOrder.getZipCode());
			cityET.setText(userOrder.getCity());
			addressET.setText(userOrder.getAddress());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		clearEditTextFocus();
	}

}
